/*
 * A static table of bullet definitions, read once from the database stream by load and then looked
 * up by index with get. Each entry carries a type, name, speed, power, size, piercing and homing
 * flags, and a range.
 */
package com.jalvivio.config;

import java.io.DataInputStream;

public final class Bullet
{
	/**
	 * 子弹类型
	 */
	private int type;
	/**
	 * 速度
	 */
	private int speed;
	/**
	 * 威力
	 */
	private int power;
	/**
	 * 宽度
	 */
	private int width;
	/**
	 * 高度
	 */
	private int height;
	/**
	 * 名称
	 */
	private String name;

	private boolean piercing;

	private boolean homing;

	private int range;
	/**
	 * 子弹引用
	 */
	private static Bullet[] bullets;

	/**
	 * 获取指定index子弹
	 * 
	 * @param index
	 *          索引
	 * @return 子弹
	 */
	public static Bullet get(final int index)
	{
		return bullets[index];
	}

	public static void load(final DataInputStream in)
	{
		try
		{
			// Each entry is read in this order: a byte type, a short-prefixed UTF-8 name, four
			// shorts for speed, power, width and height, two booleans for piercing and homing, and
			// one short range. A failed read is only printed, so bullets may hold null slots.
			int n = in.readShort();
			bullets = new Bullet[n];
			for (int i = 0; i < n; i++)
			{
				bullets[i] = new Bullet();
				bullets[i].type = in.readByte();
				byte[] b = new byte[in.readShort()];
				in.readFully(b);
				bullets[i].name = new String(b, "UTF-8");
				bullets[i].speed = in.readShort();
				bullets[i].power = in.readShort();
				bullets[i].width = in.readShort();
				bullets[i].height = in.readShort();
				bullets[i].piercing = in.readBoolean();
				bullets[i].homing = in.readBoolean();
				bullets[i].range = in.readShort();
			}
		}
		catch (Exception e)
		{
			System.out.println("read bullet error!");
		}
	}

	public final int getType()
	{
		return type;
	}

	public final int getSpeed()
	{
		return speed;
	}

	public final int getPower()
	{
		return power;
	}

	public final int getWidth()
	{
		return width;
	}

	public final int getHeight()
	{
		return height;
	}

	public final String getName()
	{
		return name;
	}

	public final boolean isPiercing()
	{
		return piercing;
	}

	public final int getRange()
	{
		return range;
	}
}
