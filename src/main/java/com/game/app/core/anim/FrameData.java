/*
 * One frame's delay in fixed steps, where a negative delay hides the frame, plus its parsed
 * scripts.
 */
package com.game.app.core.anim;

final class FrameData {
	public int delay;
	public String[][] scripts;

	public FrameData(int delay, String[][] scripts) {
		this.delay = delay;
		this.scripts = scripts;
	}

}
