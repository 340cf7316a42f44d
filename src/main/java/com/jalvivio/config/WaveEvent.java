/*
 * Parses a plain-text wave script into an array of events. load skips ahead to the first line that
 * starts with '['. From there, every bracketed line starts a new event named by the text inside
 * the brackets. load then hands the reader to parseBody, which reads key=value lines until "- end
 * -" or the end of input. Because parseBody consumes lines from the same reader, load resumes
 * right after each event's body.
 */
package com.jalvivio.config;

import com.badlogic.gdx.files.FileHandle;
import com.game.app.core.engine.Loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * 游戏wave事件
 * 
 */
public final class WaveEvent
{
	private String name;
	/**
	 * 当前事件是否等待上一个事件
	 */
	private boolean waitPrev;
	private int position;
	private int extraX;
	private int extraY;
	private int model;
	/**
	 * 敌机数目
	 */
	private int count;
	private int offsetY;
	private int offsetX;
	/**
	 * 执行当前事件需要的延迟时间
	 */
	private float delay;
	/**
	 * 等待时间
	 */
	private float waitTime;
	/**
	 * 动画名称
	 */
	private String action;

	/**
	 * 解析事件配置信息
	 * 
	 * @param br
	 *          读取器
	 */
	private void parseBody(final BufferedReader br)
	{
		// Any parse error, such as a non-numeric value, prints the trace and ends this body early.
		// Fields already set keep their values.
		try
		{
			while (true)
			{
				// Returning on null ends this body at the end of the file. Lines starting with
				// '-', other than the end marker, are treated as comments and skipped.
				String cs = br.readLine();
				if (cs == null)
					return;
				cs = cs.trim();
				if (cs.equals(""))
					continue;
				if (cs.equals("- end -"))
					break;
				if (cs.charAt(0) == '-')
					continue;
				int index = cs.indexOf("=");
				// Lines without '=' are printed and ignored instead of stopping the parse.
				if (index < 0)
				{
					System.out.println(cs);
					continue;
				}
				String key = cs.substring(0, index).trim();
				String val = cs.substring(index + 1).trim();
				if (key.equals("name"))
				{
					// A name key overrides the bracket name, and the literal "null" clears it.
					this.name = val.equals("null") ? null : val;
					continue;
				}
				if (key.equals("pos"))
				{
					position = Integer.parseInt(val);
					continue;
				}
				if (key.equals(""))
				{
					extraX = Integer.parseInt(val);
					continue;
				}
				if (key.equals(""))
				{
					extraY = Integer.parseInt(val);
					continue;
				}
				if (key.equals("model"))
				{
					model = Integer.parseInt(val);
					continue;
				}
				if (key.equals("num"))
				{
					count = Integer.parseInt(val);
					continue;
				}
				if (key.equals("action"))
				{
					action = val;
					continue;
				}
				if (key.equals("waitPrev"))
				{
					waitPrev = Boolean.parseBoolean(val);
					continue;
				}
				if (key.equals("delay"))
				{
					delay = Float.parseFloat(val);
					continue;
				}
				if (key.equals("waitTime"))
				{
					waitTime = Float.parseFloat(val);
					continue;
				}
				if (key.equals("offX"))
				{
					offsetX = Integer.parseInt(val);
					continue;
				}
				if (key.equals("offY"))
				{
					offsetY = Integer.parseInt(val);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static Loader loader = new WaveEventLoader();

	/**
	 * 读取事件配置表
	 * 
	 * @param file
	 *          文件
	 * @return 事件列表
	 */
	public static WaveEvent[] load(final FileHandle file)
	{
		BufferedReader br;
		try
		{
			br = new BufferedReader(new InputStreamReader(file.read()), 512);
		}
		catch (Exception e)
		{
			// A file that cannot be opened yields null, as does an IOException while reading.
			return null;
		}
		try
		{
			Vector<WaveEvent> events = new Vector<WaveEvent>();
			String cs;
			while ((cs = br.readLine()) != null)
			{
				cs = cs.trim();
				if (cs.equals(""))
					continue;
				if (cs.charAt(0) == '[')
					break;
			}
			// cs holds the first bracketed line here, or null if none was found, in which case an
			// empty array is returned.
			while (cs != null)
			{
				cs = cs.trim();
				// Only lines that both start with '[' and end with ']' open an event, so "[wave1]"
				// gives the name "wave1". Other lines between bodies are skipped.
				if (!cs.equals("") && cs.charAt(0) == '[' && cs.charAt(cs.length() - 1) == ']')
				{
					WaveEvent ev = new WaveEvent();
					ev.name = cs.substring(1, cs.length() - 1);
					ev.parseBody(br);
					events.add(ev);
				}
				cs = br.readLine();
			}
			WaveEvent[] tmp = new WaveEvent[events.size()];
			events.toArray(tmp);
			return tmp;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			try
			{
				br.close();
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
		}
		finally
		{
			try
			{
				if (br != null)
					br.close();
			}
			catch (Exception e)
			{
			}
		}
		return null;
	}

	public final int getPosition()
	{
		return position;
	}

	public final int getExtraX()
	{
		return extraX;
	}

	public final int getExtraY()
	{
		return extraY;
	}

	public final int getModel()
	{
		return model;
	}

	public final boolean isWaitPrev()
	{
		return waitPrev;
	}

	public final float getDelay()
	{
		return delay;
	}

	public final String getAction()
	{
		return action;
	}

	public final int getCount()
	{
		return count;
	}

	public final int getOffsetX()
	{
		return offsetX;
	}

	public final int getOffsetY()
	{
		return offsetY;
	}

	public final float getWaitTime()
	{
		return waitTime;
	}
}
