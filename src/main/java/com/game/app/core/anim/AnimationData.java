/*
 * Holds one parsed animation: its pack and name, the origin and size the actor adopts, and parsed
 * scripts. It also holds per-frame delays and the elements drawn in each frame, both indexed by
 * frame.
 */
package com.game.app.core.anim;

final class AnimationData {
	String packName;
	String animName;
	float originX;
	float originY;
	float width;
	float height;
	String[][] scripts;
	FrameData[] frames;
	FrameElement[][] elements;

	public AnimationData(String packName, String animName, float originX, float originY, float width, float height, String[][] scripts, FrameData[] frames, FrameElement[][] elements) {
		this.packName = packName;
		this.animName = animName;
		this.originX = originX;
		this.originY = originY;
		this.width = width;
		this.height = height;
		this.scripts = scripts;
		this.frames = frames;
		this.elements = elements;
	}

}
