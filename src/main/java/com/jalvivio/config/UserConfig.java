/*
 * A per-player layout table of four configs. Each config holds five groups of four shorts and five
 * comma-separated int lists, both indexed by GameState's level and weapon level. apply pushes the
 * selected pair onto the current player plane.
 */
package com.jalvivio.config;

import com.game.app.core.engine.StringUtils;
import com.game.hud.StageManager;
import com.talvodor.ui.plane.PlayerPlane;

import java.io.DataInputStream;

public final class UserConfig
{
	private static UserConfig[] users;

	private int[][] rects;
	private int[][] coords;

	public static void load(final DataInputStream in)
	{
		try
		{
			in.readShort();
			users = new UserConfig[4];
			for (int i = 0; i < users.length; i++)
			{
				users[i] = new UserConfig();
				// j runs from 0 to 4 inclusive, matching the five rows made in the constructor.
				// The leading count short is ignored.
				for (int j = 0; j <= 4; j++)
				{
					users[i].rects[j][0] = in.readShort();
					users[i].rects[j][1] = in.readShort();
					users[i].rects[j][2] = in.readShort();
					users[i].rects[j][3] = in.readShort();
					byte[] b = new byte[in.readShort()];
					in.readFully(b);
					String desc = new String(b, "UTF-8");
					users[i].coords[j] = Geometry.parseInts(StringUtils.split(desc, ","));
				}
			}
		}
		catch (Exception e)
		{
			System.err.println("read user error!");
		}
	}

	public static int[] getCoords()
	{
		// GameState.getLevel() must be 0 to 3 and getWeaponLevel() must be 0 to 4 to index these
		// arrays.
		return users[GameState.getLevel()].coords[GameState.getWeaponLevel()];
	}

	public static int[] getRects()
	{
		return users[GameState.getLevel()].rects[GameState.getWeaponLevel()];
	}

	public static void apply()
	{
		PlayerPlane player = StageManager.getPlayer();
		player.setRects(getRects());
		player.setBulletTypes(getCoords());
	}

	// non static code
	public UserConfig()
	{
		rects = new int[5][4];
		coords = new int[5][];
	}
}
