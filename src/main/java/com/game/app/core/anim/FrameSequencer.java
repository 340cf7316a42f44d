/*
 * Turns per-frame delays into a table holding one signed, 1-based frame number per fixed step. It
 * maps accumulated time onto that table under a play mode. update moves the position, and
 * frameChanged and isFinished read it afterwards. findFrameForTick answers the same tick-to-frame
 * question without an instance.
 */
package com.game.app.core.anim;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ShortArray;

/**
 * 动画序列管理.
 */
public final class FrameSequencer {

	/**
	 * 动画帧序列索引.
	 */
	private short[] frameIndices;

	private float totalDuration; // 总的帧时间
	private float frameDuration; // 每一帧时间
	private float elapsed; // 动画播放时间

	private byte loopMode = 0; // 循环模式
	private int lastIndex = -1; // 上一次索引
	private int frameIndex; // 当前动画帧索引
	private boolean finished = false; // 动画播放是否完成

	/**
	 * 构造一个新帧序列管理对象.
	 * 
	 * @param frameDuration
	 *            每帧时间
	 * @param frames
	 *            帧数据数组
	 * @param playMode
	 *            播放模式
	 */
	public FrameSequencer(float frameDuration, FrameData[] frames, byte playMode) {
		this.frameDuration = frameDuration;
		this.loopMode = playMode;
		frameIndices = buildFrameIndices(frames);
		totalDuration = frameIndices.length * frameDuration;
	}

	/**
	 * Delays [2,3]: ticks 0-1 give frame 0, ticks 2-4 give frame 1, and tick 5 or beyond gives -1.
	 */
	public static int findFrameForTick(FrameData[] frames, int tick) {
		for (int i = 0, n = 0; i < frames.length; i++) {
			int fc = frames[i].delay;
			int f = 0;
			while (f < Math.abs(fc)) {
				if (n++ == tick) {
					return i;
				}
				f++;
			}
		}
		return -1;
	}

	/**
	 * 创建一个动画帧序列, 每帧按其延时重复, 延时不为正的帧以负索引记录.
	 * 
	 * @param frames
	 *            帧数据数组
	 * @return 动画帧序列
	 */
	private static short[] buildFrameIndices(FrameData[] frames) {
		// Delays [2,-1,0] give [1,1,-2]. A zero delay adds no entry, and numbering from 1 keeps
		// the sign meaningful for the first frame.
		ShortArray indices = new ShortArray();
		for (int i = 0, n = frames.length; i < n; i++) {
			int fc = frames[i].delay;
			for (int f = 0; f < Math.abs(fc); f++) {
				int index = i + 1;
				indices.add(fc > 0 ? index : -index);
			}
		}
		return indices.toArray();
	}

	/**
	 * Steps the 1-based index only when the finished flag is set. Past the end, mode 0 holds the
	 * last entry and mode 2 wraps to 1, while other modes leave it past the end.
	 */
	public final int advanceFrame(int frameIndex) {
		if (finished) {
			finished = false;
			frameIndex++;
			if (frameIndex > frameIndices.length) {
				switch (loopMode) {
				case 0: // 停在最后一帧
					frameIndex = frameIndices.length;
					break;
				case 2: // 循环
					frameIndex = 1;
					break;
				}
			}
		}
		return frameIndex;
	}

	/**
	 * 更新动画时间并返回当前动画帧索引.
	 * 
	 * @param delta
	 *            渲染与渲染之间的时间变化
	 * @return 当前动画帧索引
	 */
	public final short update(float delta) {
		short re = 1;
		short len = (short) frameIndices.length;
		// The position comes from the time before this delta is added, so the result lags one
		// call: with step 0.1 and 0.25 elapsed, the position is 2.
		frameIndex = (int) (elapsed / frameDuration);
		elapsed += delta; // Time accumulates over life of the animation.
		// A single-entry table or negative time always gives entry 1.
		if (len == 1 || frameIndex < 0) {
			return re;
		}
		switch (loopMode) {
		case 0: // 正常播放
			frameIndex = (short) Math.min(len - 1, frameIndex);
			break;
		case 1: // 倒序播放
			frameIndex = (short) Math.max(len - frameIndex - 1, 0);
			break;
		case 2: // 循环
			frameIndex %= len;
			break;
		case 3: // 倒序循环
			frameIndex %= len;
			frameIndex = (short) (len - frameIndex - 1);
			break;
		case 4: // 往返循环
			// The ping-pong period is 2*len-2: with len 4, positions run 0,1,2,3,2,1.
			frameIndex %= len * 2 - 2;
			if (frameIndex >= len) {
				frameIndex = (short) (len - 2 - (frameIndex - len));
			}
			break;
		case 5: // 随机
			frameIndex = (short) MathUtils.random(len - 1);
			break;
		default:
			frameIndex = (short) Math.min(len - 1, frameIndex);
		}
		return frameIndices[frameIndex];
	}

	public final boolean frameChanged() {
		if (lastIndex == frameIndex) {
			return false;
		}
		lastIndex = frameIndex;
		return true;
	}

	/**
	 * 返回当前动画是否完成.
	 * 
	 * @return 动画是否已播放到结束帧
	 */
	public final boolean isFinished() {
		// Reverse modes finish at position 0, ping-pong when it comes back to 1 from above, random
		// never, and the other modes at the last position. lastIndex changes only in frameChanged,
		// so the ping-pong test depends on that call.
		boolean re = false;
		switch (loopMode) {
		case 1:
		case 3:
			if (frameIndex == 0)
				re = true;
			break;
		case 4:
			if (frameIndex == 1 && lastIndex > frameIndex) {
				re = true;
			}
			break;
		case 5:
			break;
		default:
			if (frameIndices.length - 1 == frameIndex)
				re = true;
		}
		return re;
	}

}
