/*
 * One placed element of a frame: a resource reference (type 0 is an atlas region, other types name
 * an animation drawn at currentFrame), its transform relative to the parent, flip bits and an argb
 * whose alpha byte tints it. Also used as the scratch result of composing transforms.
 */
package com.game.app.core.anim;

final class FrameElement {

	public String resDir;
	public String resName;
	public byte resType;
	public short currentFrame;
	public byte transMode;
	public String[] scripts;
	public String name;
	public float originX;
	public float originY;
	public float x;
	public float y;
	public float width;
	public float height;
	public float scaleX;
	public float scaleY;
	public float rotation;
	public int argb;

	/**
	 * A null source leaves every field at its default; otherwise fields are copied one by one and
	 * the scripts array is shared.
	 */
	public FrameElement(FrameElement other) {
		if (other != null) {
			resDir = other.resDir;
			resName = other.resName;
			resType = other.resType;
			currentFrame = other.currentFrame;
			transMode = other.transMode;
			scripts = other.scripts;
			name = other.name;
			originX = other.originX;
			originY = other.originY;
			x = other.x;
			y = other.y;
			width = other.width;
			height = other.height;
			scaleX = other.scaleX;
			scaleY = other.scaleY;
			rotation = other.rotation;
			argb = other.argb;
		}
	}
}
