/*
 * Loads game data and animation assets. loadDatabase reads a table index of names and end offsets,
 * then passes each named table to the class that parses it, all from one shared stream in index
 * order. Tables with no parser are skipped by offset. The other helpers queue animation assets
 * through AssetLoader with AnimationLoader, unload boss animations and read non-blank text lines.
 * They also hold the action provider that getAction reads, so loadActions must run before
 * getAction.
 */
package com.jalvivio.config;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.app.core.anim.AnimationLibrary;
import com.e.a.layout.ActionProvider;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.FileUtils;
import com.game.app.core.engine.Loader;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * 数据库读取类
 * 
 */
public final class Database
{
	/**
	 * readTables fills these arrays and loadDatabase clears them at its end. The offsets are
	 * cumulative, so a table's size is its offset minus the one before it.
	 */
	static String[] tableNames;
	static int[] tableOffsets;

	private static ActionProvider actions;

	static final Loader loader = new AnimationLoader();

	public static final String[] assetNames = new String[] { "airplane", "airplane2", "airplane3", "baoshi06",
			"baoxian01", "bullet01", "bullet02", "bullet03", "bullet04", "bullet05", "bullet06", "bullet07", "bullet08",
			"bullet09", "bullet10", "bullet11", "bullet12", "bullet13", "bullet14", "bullet15", "bullet16", "bullet17",
			"bullet19", "bullet20", "bullet21", "bullet22", "bullet23", "bullet24", "bullet27", "bullet28", "bullet29",
			"bullet30", "bullet31", "bullet32", "dijiall", "huoli02", "huoli03", "jiaxie04", "jinbi06", "jinbi07", "jinbi08",
			"wing1", "wing2", "wing3", "zhuanhuan05", "" };

	public static final String[] bossNames = new String[] { "boss", "BOSS5", "BOSS2", "BOSS4", "BOSS3", "BOSS6", "boss7",
			"BOSS10", "BOSS8", "BOSS11", "BOSS9", "BOSS12" };

	private static int readTables(DataInputStream dis) throws IOException
	{
		// The index starts with a short that must equal the character 'A'. It is followed by a
		// short count, that many names each prefixed by one unsigned byte length, and that many
		// int offsets. Any other first value returns -1 and leaves the arrays unset.
		char id = (char) dis.readShort();
		if (id == 'A')
		{
			int len = dis.readShort();
			tableNames = new String[len];
			tableOffsets = new int[len];
			for (int i = 0; i < len; i++)
			{
				byte[] b = new byte[dis.read()];
				dis.readFully(b);
				tableNames[i] = new String(b, "UTF-8");
			}
			for (int i = 0; i < len; i++)
			{
				tableOffsets[i] = dis.readInt();
			}
			return len;
		}
		else
		{
			System.out.println("file format error");
			return -1;
		}
	}

	public static void loadBosses()
	{
		String key;
		for (String assetName : bossNames)
		{
			// Boss animations are keyed with a "_2" suffix, so "BOSS5" loads "BOSS5_2".
			// unloadBosses uses the same keys.
			key = assetName + "_2";
			if (!AnimationLibrary.isLoaded(key))
			{
				AssetLoader.load(key, loader);
			}
		}
	}

	public static void loadAssets(final String... assetNames)
	{
		for (String asset : assetNames)
		{
			if (!AnimationLibrary.isLoaded(asset))
			{
				AssetLoader.load(asset, loader);
			}
		}
	}

	public static String[] readLines(final String fileName)
	{
		// Each line is trimmed and blank lines are dropped, so an empty file gives a zero-length
		// array. An IOException gives null.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(FileUtils.resolve(fileName).read()), 512))
		{
			String res[];
			Vector<String> words = new Vector<String>();
			String word;
			while ((word = in.readLine()) != null)
			{
				word = word.trim();
				if (!word.equals(""))
				{
					words.add(word);
				}
			}
			res = new String[words.size()];
			words.toArray(res);
			return res;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static void unloadBosses()
	{
		for (String assetName : bossNames)
		{
			AnimationLibrary.unloadAnimation(assetName + "_2");
		}
	}

	public static void loadActions(final String actionsFile)
	{
		actions = (ActionProvider) AssetLoader.loadSync(FileUtils.resolveLayout(actionsFile), null);
	}

	public static Action getAction(final String actionName)
	{
		return actions.getAction(actionName);
	}

	public static void loadDatabase()
	{
		try
		{
			InputStream file = FileUtils.resolve("").read();
			if (file != null)
			{
				// 读取索引
				DataInputStream in = new DataInputStream(file);
				readTables(in);
				// Each parser consumes its own table's bytes from the shared stream. The order of
				// names in the index must therefore match the order of tables in the stream.
				for (int i = 0; i < tableNames.length; i++)
				{
					if (tableNames[i].equals("bullet"))
					{
						Bullet.load(in);
						continue;
					}
					if (tableNames[i].equals("plane"))
					{
						AnimationData.readEnemies(in);
						continue;
					}
					try
					{
						if (tableNames[i].equals("boss"))
						{
							AnimationData.readBosses(in);
							continue;
						}
						if (tableNames[i].equals("enemy"))
						{
							Enemy.load(in);
							continue;
						}
						if (tableNames[i].equals("upgrade"))
						{
							Upgrade.load(in);
							continue;
						}
						// The achievement table's name is compared against a translated string
						// rather than a fixed name.
						if (tableNames[i].equals(Tip.translate("achieve")))
						{
							Achievement.load(in);
							continue;
						}
						if (tableNames[i].equals("user"))
						{
							UserConfig.load(in);
							continue;
						}
						file.skip(tableOffsets[i] - (i == 0 ? 0 : tableOffsets[i - 1]));
					}
					catch (Exception e)
					{
						System.out.println("read db error!!");
						e.printStackTrace();
					}
				}
				file.close();
				in.close();
				tableNames = null;
				tableOffsets = null;
			}
		}
		catch (Exception e2)
		{
			System.out.println("read db error!!");
			e2.printStackTrace();
		}
	}

}
