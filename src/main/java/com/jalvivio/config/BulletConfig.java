/*
 * Loads bullet emitter settings from sectioned text files into BulletConfig arrays and caches them
 * by file name. prepare and load read a list file and hand each listed file to AssetLoader with
 * the shared BulletConfigLoader, which calls parseFile. build and complete then fetch the parsed
 * arrays into the static cache, which lookup reads. parseFile splits a file into [name] sections
 * and lets each new instance's parseProperties consume that section's key=value lines from the
 * same reader. createAction and the getters expose one section's values.
 */
package com.jalvivio.config;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.FileUtils;
import com.game.app.core.engine.Loader;
import com.e.a.layout.actions.OrbitAction;
import com.game.app.gameplay.entities.common.ActionNode;
import com.game.app.shooter.actor.bullet.BulletType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

/** 子弹发射器配置 */
public final class BulletConfig {
	/** 对应cfg中的section，表示子弹集的名字 */
	protected String sectionName;// 对应cfg中的section

	/**
	 * 子弹类型，cfg中按序号填写
	 */
	protected BulletType bulletType;

	/** 子弹模型 */
	protected int model;
	/**
	 * Returned by getOffsetX and getOffsetY; only values inside a section are stored here.
	 */
	protected float offX, offY;// 子弹偏移量

	/** 同时发射几组子弹 */
	protected int group;
	/** 下一组子弹与上一组的发射间隔 */
	protected float groupWaitTime;
	/** 每组加入的角度差(degree) */
	protected float groupDegreeDelta;

	/** 多组发射时，第一组射出时的速度与角度 */
	protected float speed;
	protected float degree;

	/**
	 * 每组有几颗子弹，
	 * <p>
	 * 改变角度 degreeDelta
	 * <p>
	 * 改变速度speedDelta
	 */
	protected int num; // 每组有几颗子弹，
	protected float waitTime;// 每颗子弹的发射间隔

	/** 第一颗子弹的延迟 */
	protected float delay;
	/** 持续时间 */
	protected float duration;

	/**
	 * Per-bullet angle and speed changes within a group, passed to OrbitAction in createAction.
	 */
	protected float degreeDelta;
	protected float speedDelta;

	/* 以下为发射的子弹所要的参数 */
	/** 每发子弹改变的角度 */
	protected float maxDeltaDegree;
	/** 子弹的下限速度 */
	protected float minSpeed;
	/** 子弹的上限速度 */
	protected float maxSpeed;
	/**
	 * 每发子弹改变的速度
	 */
	protected float deltaSpeed;
	/** 是否有变化 */
	protected boolean deltaSpeedChange = true;
	/** 激光的燃烧时间，即持续多久 */
	protected float burstTime;
	/** 激光穿透屏幕后是否继续向外发射？ */
	protected boolean canThrough;
	protected String shooterPath;// 此子弹集所表现的子弹轨迹

	/**
	 * Raw map from a list entry minus its last three characters to the BulletConfig[] parsed from
	 * that file. If a key appears in both lists, the value from whichever of build or complete ran
	 * last is kept.
	 */
	static HashMap cache = new HashMap();

	/**
	 * build and complete iterate these arrays, so calling either before its reader method throws
	 * NullPointerException.
	 */
	private static String[] userFileList;
	private static String[] rootFileList;

	/**
	 * Queues every file named in user/list.txt, resolved under user/. Must run before
	 * build, which iterates the list stored here.
	 */
	public static void prepare() {
		userFileList = Database.readLines(USER_ROOT_DIR + LIST_FILE);
		for (String s : userFileList) {
			AssetLoader.load(FileUtils.resolve(USER_ROOT_DIR + s), loader);
		}
	}

	public static void build() {
		for (String s : userFileList) {
			// Example: entry "boss1.bc" (8 characters) becomes key "boss1"; an entry shorter than
			// three characters throws StringIndexOutOfBoundsException.
			cache.put(s.substring(0, s.length() - 3), AssetLoader.get(FileUtils.resolve(USER_ROOT_DIR + s), loader));
		}
	}

	/**
	 * Same as prepare for the root list.txt; entries are resolved as written, without the
	 * user/ prefix. Must run before complete.
	 */
	public static void load() {
		rootFileList = Database.readLines(LIST_FILE);
		for (String s : rootFileList) {
			AssetLoader.load(FileUtils.resolve(s), loader);
		}
	}

	public static void complete() {
		for (String s : rootFileList) {
			cache.put(s.substring(0, s.length() - 3), AssetLoader.get(FileUtils.resolve(s), loader));
		}
	}

	static final Loader loader = new BulletConfigLoader();

	static final String USER_ROOT_DIR = "user/";
	static final String LIST_FILE = "list.txt";

	/**
	 * Reads this section's body from the reader parseFile is scanning and stops at end of file or
	 * at "- end -", so parseFile resumes right after it. Unknown keys are ignored, and for a
	 * repeated key the last value wins.
	 */
	private void parseProperties(BufferedReader reader) throws IOException {
		try {
			while (true) {

				String line = reader.readLine();
				if (line == null) {// 文件末端

					break;
				}

				line = line.trim();// 去掉前后控制符
				if (line.equals("")) {// 空行，跳过

					continue;
				}
				if (line.equals("- end -")) {// 本段终点,但是段落还没结束

					break;
				}
				switch (line.charAt(0)) {
				case '-':// 注释

					break;
				default:
					// The split is at the first '='. A line without one gives -1, so substring(0,
					// -1) throws, and the catch below wraps that error.
					int equals = line.indexOf("=");
					String property = line.substring(0, equals).trim();
					String value = line.substring(equals + 1).trim();

					if (property.equals("bulletType")) {
						// The value is a BulletType ordinal: 0 picks the first constant, and a
						// number out of range throws ArrayIndexOutOfBoundsException.
						this.bulletType = BulletType.values()[Integer.parseInt(value)];

					} else if (property.equals("model")) {
						this.model = Integer.parseInt(value);

					} else if (property.equals("offX")) {
						this.offX = Float.parseFloat(value);

					} else if (property.equals("offY")) {
						this.offY = Float.parseFloat(value);

					} else if (property.equals("group")) {
						this.group = Integer.parseInt(value);

					}

					else if (property.equals("num")) {
						this.num = Integer.parseInt(value);

					} else if (property.equals("speed")) {
						this.speed = Float.parseFloat(value);

					} else if (property.equals("speedDelta")) {
						this.speedDelta = Float.parseFloat(value);

					} else if (property.equals("degree")) {
						this.degree = Float.parseFloat(value);

					} else if (property.equals("degreeDelta")) {
						this.degreeDelta = Float.parseFloat(value);

					} else if (property.equals("groupDegreeDelta")) {
						this.groupDegreeDelta = Float.parseFloat(value);

					} else if (property.equals("waitTime")) {
						this.waitTime = Float.parseFloat(value);

					} else if (property.equals("groupWaitTime")) {
						this.groupWaitTime = Float.parseFloat(value);

					}

					else if (property.equals("delay")) {
						this.delay = Float.parseFloat(value);

					} else if (property.equals("duration")) {
						this.duration = Float.parseFloat(value);

					}

					else if (property.equals("maxDeltaDegree")) {
						this.maxDeltaDegree = Float.parseFloat(value);

					} else if (property.equals("minSpeed")) {
						this.minSpeed = Float.parseFloat(value);

					} else if (property.equals("maxSpeed")) {
						this.maxSpeed = Float.parseFloat(value);

					} else if (property.equals("deltaSpeed")) {
						this.deltaSpeed = Float.parseFloat(value);

					} else if (property.equals("deltaSpeedChange")) {
						// Only "true" in any letter case parses as true; if the key is left out,
						// the default true is kept.
						this.deltaSpeedChange = Boolean.parseBoolean(value);

					} else if (property.equals("burstTime")) {
						this.burstTime = Float.parseFloat(value);

					} else if (property.equals("canThrough")) {
						this.canThrough = Boolean.parseBoolean(value);

					} else if (property.equals("shooterPath")) {
						// The literal text null clears the path instead of being stored as a
						// string.
						if (value.equals("null"))
							value = null;
						this.shooterPath = value;

					}

				}
			}
		} catch (RuntimeException ex) {
			// The one call site sets sectionName first, so number and index errors from a file
			// come out wrapped with their section name.
			if (sectionName == null)
				throw ex;
			throw new RuntimeException("Error parsing data: " + sectionName, ex);
		}

	}

	/** 填充所有配置项 */
	public static BulletConfig[] parseFile(FileHandle file) {
		// Uses the platform default charset; the finally block closes this shared reader on every
		// exit.
		BufferedReader reader = new BufferedReader(new InputStreamReader(file.read()), 512);
		BulletConfig[] configArray;
		try {

			// On success the body runs once and leaves at the break below. An IOException in the
			// leading scan is printed, and the scan restarts from the reader's current position.
			while (true) {
				String line;
				try {
					line = reader.readLine();

					// Stops at the first line starting with '[' and leaves that line in line for
					// the section loop.
					while (line != null) {
						line = line.trim();
						if (line.startsWith("[")) {// 找到段落

							break;
						}
						// 段落前的全局项，只校验数值格式
						int equals = line.indexOf("=");
						if (equals >= 0) {
							String property = line.substring(0, equals).trim();
							String value = line.substring(equals + 1).trim();
							// The value is parsed and discarded, so a NumberFormatException
							// escapes parseFile uncaught.
							if (property.equals("offX")) {
								Float.parseFloat(value);
							} else if (property.equals("offY")) {
								Float.parseFloat(value);
							}
						}
						line = reader.readLine();
					}
				} catch (IOException ex) {
					ex.printStackTrace();
					continue;
				}

				Vector configs = new Vector();

				while (line != null) {
					line = line.trim();
					if (!line.equals("")) {
						// A header needs '[' first and ']' last. Any other line between sections
						// is skipped, including a '[' line that ended the leading scan.
						if (line.charAt(0) == '[' && line.charAt(line.length() - 1) == ']') {
							BulletConfig config = new BulletConfig();
							config.sectionName = line.substring(1, line.length() - 1);
							// After this call, the next readLine returns the line that follows the
							// section.
							config.parseProperties(reader);
							configs.add(config);

						}

					}
					line = reader.readLine();
				}

				// A file with no sections yields an empty array, not null.
				configArray = new BulletConfig[configs.size()];
				configs.toArray(configArray);
				break;
			}
		} catch (IOException ex) {
			throw new GdxRuntimeException("读取文件错误:  " + file, ex);
		} finally {
			try {
				reader.close();
			} catch (IOException ignored) {
			}
		}
		return configArray;
	}

	public static BulletConfig[] lookup(String name) {
		// Returns null for a name that was never cached.
		return (BulletConfig[]) cache.get(name);
	}

	/**
	 * 生成发射子弹用的OrbitAction
	 */
	public final OrbitAction createAction(ActionNode actionNode) {
		// Speed, degree, the speed and angle limits and the laser settings are not passed here;
		// they are read through the getters.
		return OrbitAction.create(actionNode, group, groupWaitTime, groupDegreeDelta, num, waitTime, degreeDelta,
				speedDelta, delay);
	}

	// *****************************getter**********************************

	public final float getOffsetX() {

		return offX;
	}

	public final float getOffsetY() {

		return offY;
	}

	public final BulletType getBulletType() {

		return bulletType;
	}

	public final int getLayer() {

		return model;
	}

	public final String getShooterPath() {

		return shooterPath;
	}

	public final float getSpeed() {

		return speed;
	}

	public final float getMaxSpeed() {

		return maxSpeed;
	}

	public final float getMinSpeed() {

		return minSpeed;
	}

	public final float getDeltaSpeed() {

		return deltaSpeed;
	}

	public final float getDegree() {

		return degree;
	}

	public final float getMaxDeltaDegree() {

		return maxDeltaDegree;
	}

	public final float getDuration() {

		return duration;
	}

	public final boolean isCanThrough() {

		return canThrough;
	}

	public final float getBurstTime() {

		return burstTime;
	}

	public final boolean isDeltaSpeedChange() {

		return deltaSpeedChange;
	}

}
