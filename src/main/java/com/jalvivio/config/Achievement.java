/*
 * Holds the achievement table read from the database stream. load builds one shared static array
 * of entries, each with a name, a description, a reward type and an amount. loadState and save
 * then read and write the progress flags for each entry. load must run before any other static
 * method, since each one walks or indexes that array. unlock shows an animation only on the first
 * unlock, and claim grants the reward once and logs it.
 */
package com.jalvivio.config;

import com.game.app.service.stats.Analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 成就
 * 
 */
public final class Achievement
{

	private String desc, name;

	/**
	 * An entry counts as claimable only while unlocked is true and claimed is false, which is
	 * exactly what countClaimable checks.
	 */
	private boolean unlocked, claimed;
	/**
	 * 奖励类型
	 */
	private int type, amount;

	private static Achievement[] achievements;

	public static int count()
	{
		return achievements.length;
	}

	public static Achievement get(int index)
	{
		return achievements[index];
	}

	public static void load(final DataInputStream in)
	{
		try
		{
			// Each entry is stored as a short-prefixed UTF-8 name, then a short-prefixed UTF-8
			// description, then one byte of reward type and one short of amount. A read failure is
			// only printed, which leaves the array partly filled.
			int n = in.readShort();
			achievements = new Achievement[n];
			for (int i = 0; i < n; i++)
			{
				achievements[i] = new Achievement();
				byte[] b = new byte[in.readShort()];
				in.readFully(b);
				achievements[i].name = new String(b, "UTF-8");
				b = new byte[in.readShort()];
				in.readFully(b);
				achievements[i].desc = new String(b, "UTF-8");
				achievements[i].type = in.readByte();
				achievements[i].amount = in.readShort();
			}
		}
		catch (Exception e)
		{
			System.out.println("read achieve error!");
		}
	}

	/**
	 * Writes unlocked and then claimed for each entry. loadState must read them back in the same
	 * order and for the same entry count.
	 */
	public static void save(final DataOutputStream out) throws IOException
	{
		for (Achievement achieve : achievements)
		{
			out.writeBoolean(achieve.unlocked);
			out.writeBoolean(achieve.claimed);
		}
	}

	/**
	 * 解锁对应成就
	 * 
	 * @param index
	 *          成就
	 */
	public static void unlock(final int index)
	{
		if (!achievements[index].unlocked)
		{
			achievements[index].unlocked = true;
			UiDialogs.showPlaneAnimation(index);
		}
	}

	public static void loadState(final DataInputStream in) throws IOException
	{
		for (Achievement achieve : achievements)
		{
			achieve.unlocked = in.readBoolean();
			achieve.claimed = in.readBoolean();
		}
	}

	/**
	 * 统计解锁的成就数
	 * 
	 * @return 总数
	 */
	public static int countUnlocked()
	{
		int unlock = 0;
		for (Achievement achieve : achievements)
		{
			if (achieve.unlocked)
			{
				unlock++;
			}
		}
		return unlock;
	}

	/**
	 * 统计可领取奖励的成就数
	 * 
	 * @return 总数
	 */
	public static int countClaimable()
	{
		int unclaim = 0;
		for (int i = 0; i < achievements.length; i++)
		{
			if (achievements[i].unlocked && !achievements[i].claimed)
			{
				unclaim++;
			}
		}
		return unclaim;
	}

	public final String getName()
	{
		return name;
	}

	public final String getDesc()
	{
		return desc;
	}

	public final boolean isUnlocked()
	{
		return unlocked;
	}
	
	public final void unlockNow(){
		unlocked = true;
	}

	public final boolean isClaimed()
	{
		return claimed;
	}

	public final void claim()
	{
		if (!claimed)
		{
			claimed = true;
			// n stays 1 for item rewards. For crystals it becomes the amount, so a type 0 entry
			// with amount 50 logs "50".
			int n = 1;
			String reward = getReward();
			switch (type)
			{
			case 0:
				n = amount;
				GameState.addCoins(n);
				break;
			case 3:
				GameState.addShield();
				break;
			case 4:
				GameState.addLife();
				break;
			case 5:
				GameState.addBomb();
				break;
			// Other types return before the log call, with claimed already set.
			default:
				return;
			}
			Analytics.logReward(name, desc, reward, n + "");
		}
	}

	/**
	 * Crystals append the amount to the tip text, types 3 to 5 use a fixed tip, and any other type
	 * gives an empty string.
	 */
	public final String getReward()
	{
		String reward = "";
		switch (type)
		{
		case 0:
			reward = Tip.crystal.getText() + amount;
			break;
		case 3:
			reward = Tip.shield1.getText();
			break;
		case 4:
			reward = Tip.life1.getText();
			break;
		case 5:
			reward = Tip.bomb1.getText();
			break;
		}
		return reward;
	}
}
