/*
 * Holds six upgrade tracks read from the database stream, each with five values and five names.
 * Each track's level is saved and restored as one byte, in array order. Both levelUp and maxOut
 * cap the level at 5 and then call GameState.applyConfig.
 */
package com.jalvivio.config;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 升级
 * 
 */
public final class Upgrade
{
	public static Upgrade[] upgrades;

	private String[] names;
	private int[] values;
	/**
	 * 当前等级
	 */
	private int level;

	public static void load(final DataInputStream in)
	{
		try
		{
			// The leading count short is read and ignored, because the table is fixed at 6 tracks
			// of 5 entries. Each entry is an int value followed by a short-prefixed UTF-8 name.
			in.readShort();
			upgrades = new Upgrade[6];
			for (int i = 0; i < upgrades.length; i++)
			{
				upgrades[i] = new Upgrade();
				for (int j = 0; j < 5; j++)
				{
					upgrades[i].values[j] = in.readInt();
					byte[] b = new byte[in.readShort()];
					in.readFully(b);
					upgrades[i].names[j] = new String(b, "UTF-8");
				}
			}
		}
		catch (Exception e)
		{
			System.err.println("read upgrade error!");
		}
	}

	public static void save(final DataOutputStream out) throws IOException
	{
		for (Upgrade up : upgrades)
		{
			out.writeByte(up.level);
		}
	}

	public static void loadLevels(final DataInputStream in) throws IOException
	{
		for (Upgrade up : upgrades)
		{
			up.level = in.readByte();
		}
	}

	/**
	 * Returns the lowest level across all tracks. For example, levels 2, 5, 1, 3, 4 and 0 give 0.
	 */
	public static int getMinLevel()
	{
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < upgrades.length; i++)
		{
			min = Math.min(upgrades[i].level, min);
		}
		return min;
	}

	// non static code
	public Upgrade()
	{
		names = new String[5];
		values = new int[5];
		level = 0;
	}

	/**
	 * 获取当前等级
	 * 
	 * @return 当前等级
	 */
	public final int getLevel()
	{
		return level;
	}

	/**
	 * 获取属性值
	 * 
	 * @param level
	 *          等级
	 * @return 属性值
	 */
	public final int getValue(int level)
	{
		return values[level];
	}

	/**
	 * 升级
	 * 
	 * @return 是否升级成功
	 */
	public final boolean levelUp()
	{
		if (level < 5)
		{
			level++;
			GameState.applyConfig();
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 直接满级
	 * 
	 * @return 是否升级成功
	 */
	public final boolean maxOut()
	{
		if (level < 5)
		{
			level = 5;
			GameState.applyConfig();
			return true;
		}
		else
		{
			return false;
		}
	}
}
