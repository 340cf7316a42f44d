/*
 * A static table of enemy definitions, read from the database stream and looked up by index. Each
 * entry holds a hidden flag, a score, an image name, hit points, speed, width and a type byte.
 */
package com.jalvivio.config;

import java.io.DataInputStream;

public final class Enemy
{
	/**
	 * 分数
	 */
	private int score;
	/**
	 * 生命
	 */
	private int hp;
	/**
	 * 速度
	 */
	private int speed;
	/**
	 * 图片编号
	 */
	private String image;
	/**
	 * 宽
	 */
	private int width;
	/**
	 * 类型
	 */
	private int type;
	/**
	 * 是否隐藏
	 */
	private boolean hidden;
	/**
	 * 敌机
	 */
	private static Enemy[] enemies;
	/**
	 * 返回指定ID的敌机
	 * 
	 * @param index
	 *          ID
	 * @return 敌机
	 */
	public static Enemy get(final int index)
	{
		return enemies[index];
	}

	public static void load(final DataInputStream in)
	{
		try
		{
			int n = in.readShort();
			enemies = new Enemy[n];
			for (int i = 0; i < n; i++)
			{
				enemies[i] = new Enemy();
				// Each entry is read in this order: a boolean hidden flag, a short score, a
				// short-prefixed UTF-8 image name, three ints for hp, speed and width, and a byte
				// type. The literal name "Null" becomes a null image, so callers of getImage must
				// handle null.
				enemies[i].hidden = in.readBoolean();
				enemies[i].score = in.readShort();
				byte[] b = new byte[in.readShort()];
				in.readFully(b);
				String name = new String(b, "UTF-8");
				enemies[i].image = name.equals("Null") ? null : name;
				enemies[i].hp = in.readInt();
				enemies[i].speed = in.readInt();
				enemies[i].width = in.readInt();
				enemies[i].type = in.readByte();
			}
		}
		catch (Exception e)
		{
			System.out.println("read enemy error!");
		}
	}

	public final int getScore()
	{
		return score;
	}

	public final String getImage()
	{
		return image;
	}

	public final boolean isHidden()
	{
		return hidden;
	}

	public final int getHp()
	{
		return hp;
	}

	public final int getSpeed()
	{
		return speed;
	}

	public final int getWidth()
	{
		return width;
	}

	public final int getType()
	{
		return type;
	}
}
