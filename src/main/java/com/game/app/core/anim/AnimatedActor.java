/*
 * Draws a frame-based animation from AnimationLibrary as a scene2d actor. load looks up the
 * animation and expands each frame's elements into ElementNode trees with their atlas regions. It
 * also builds a FrameSequencer on the stage's fixed step. act advances that sequencer and fires
 * the finish callback. draw composes each element's transform with the actor's own position,
 * scale, rotation and flip before drawing it. The transform helpers write into static scratch
 * objects, and all actors share one static draw region, so each returned snapshot is valid only
 * until the next call.
 */
package com.game.app.core.anim;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.game.app.core.engine.ShapeDrawing;
import com.game.app.core.engine.StageManager;

/**
 * 在舞台上显示动画.
 * <p>
 * 此类是非线程安全的.
 */

public class AnimatedActor extends Actor implements Poolable {

	/**
	 * When set, every actor outlines its scaled bounds in green after drawing its elements.
	 */
	public static boolean debugDraw = false;
	/**
	 * Read by ElementNode while nodes are built and again by draw to pick how children are
	 * composed.
	 */
	public boolean useTransform = false;
	
	/**
	 * Flip bits for the whole actor, 1 horizontal and 2 vertical, combined with each element's
	 * transMode by XOR in composeSnapshot.
	 */
	private byte flipMode;
	ActorCallback listener;

	/**
	 * Atlases keyed by pack name and shared by all actors; ElementNode fills it while nodes are
	 * built.
	 */
	static final ObjectMap textureCache = new ObjectMap();

	/**
	 * Indexed by 0-based frame, then by element order within that frame.
	 */
	private ElementNode[][] nodes;

	/**
	 * The same array as the library's AnimationData frames, not a copy.
	 */
	private FrameData[] frameData;

	/**
	 * Play mode handed to FrameSequencer; 2 loops.
	 */
	private byte playMode = 2;
	private short frameIndex = 0;
	/**
	 * Chooses in act between time-driven update and stepping through advanceFrame.
	 */
	private boolean timeBased = true;

	private FrameSequencer sequencer;

	/**
	 * ElementNode registers each atlas it loads under this pack in the library.
	 */
	String packName;
	NameResolver atlasResolver;

	public AnimatedActor() {
	}

	/**
	 * Field initialisers have already run, so this loads with play mode 2, no resolver, no
	 * listener and useTransform false.
	 */
	public AnimatedActor(String packName, String animationName) {
		load(packName, animationName, playMode, atlasResolver, listener, useTransform);
	}

	/**
	 * Draws one composed element relative to the actor origin, applying the element's alpha, the
	 * node's flip and rotation correction, and the region's packed-rotation flag.
	 */
	private void drawElement(Batch batch, FrameElement src, int transType, float spin, AtlasRegion region) {

		float x = src.x - getOriginX();
		float y = src.y - getOriginY();
		float rotationOriginX = src.originX;
		float rotationOriginY = src.originY;
		float scaleX = src.scaleX;
		float scaleY = src.scaleY;
		float angle = src.rotation;
		float width = src.width;
		float height = src.height;
		int argb = src.argb;

		Color mc = batch.getColor().cpy(); // 1.9.12 returns the batch's live color, 0.9.x a copy
		// argb == -1 means no tint
		boolean tinted = argb != -1;
		if (tinted) {
			float old = mc.a;
			// Only the alpha byte is used: argb 0x80FFFFFF gives 128/255, about 0.5, halving the
			// batch alpha, while the colour bytes are ignored.
			float rate = ((argb & ~0xffffff) >>> 24) / 255f;
			batch.setColor(mc.r, mc.g, mc.b, old * rate);
		}

		byte transmode = src.transMode;
		// For a single-axis flip the node's stored rotation is taken off twice: angle 30 with spin
		// 30 becomes 30 + 360 - 60 = 330.
		if (transType == 1 || transType == 2) {
			angle += 360 - spin - spin;
		}

		// The static region is re-pointed at the atlas region on every draw, so the flips below
		// never touch the atlas's own region. setRegion also resets the texture coordinates, so a
		// flip from an earlier draw does not carry over.
		if (sharedRegion == null)
			sharedRegion = new AtlasRegion(region);
		else {
			sharedRegion.setRegion(region);
			sharedRegion.index = region.index;
			sharedRegion.name = region.name;
			sharedRegion.offsetX = region.offsetX;
			sharedRegion.offsetY = region.offsetY;
			sharedRegion.packedWidth = region.packedWidth;
			sharedRegion.packedHeight = region.packedHeight;
			sharedRegion.originalWidth = region.originalWidth;
			sharedRegion.originalHeight = region.originalHeight;
			sharedRegion.rotate = region.rotate;
			sharedRegion.splits = region.splits;
		}

		switch (transmode) {
		case 1: // flip x
			sharedRegion.flip(true, false);
			break;
		case 2: // flip y
			sharedRegion.flip(false, true);
			break;
		case 3: // flip both
			sharedRegion.flip(true, true);
		}
		
		// An unscaled, unrotated region is drawn at its own size, and the element's width and
		// height are not used.
		boolean noTrans = scaleX == 1 && scaleY == 1 && angle == 0 && !sharedRegion.rotate;
		if (noTrans) {
			batch.draw(sharedRegion, x, y);
		} else if (sharedRegion.rotate) {
			// x, y, originX, originY, width, height, scaleX, scaleY, rotation,
			// clockwise
			batch.draw(sharedRegion, x, y, rotationOriginX, rotationOriginY, width, height, scaleX, scaleY, angle, false);
		} else {
			// x, y, originX, originY, width, height, scaleX, scaleY, rotation
			batch.draw(sharedRegion, x, y, rotationOriginX, rotationOriginY, width, height, scaleX, scaleY, angle);
		}

		// Restores the alpha saved before tinting, so later elements are not dimmed by this one.
		if (tinted) {
			batch.setColor(mc);
		}
	}

	/**
	 * On a missing key nothing changes. Otherwise the nodes, frame data and sequencer are
	 * replaced, and the actor takes its origin, size and name from the animation.
	 */
	private void load(String packName, String animationName, byte playMode, NameResolver resolver, ActorCallback listener, boolean useTransform) {
		this.useTransform = useTransform;
		AnimationData anim = AnimationLibrary.findAnimation(packName, animationName);
		// Prints every loaded key so the existing pack@name pairs can be compared, and leaves the
		// actor as it was.
		if (anim == null) {
			System.err.println("can't find animation [" + packName + " " + animationName + "]\r\n begin");
			String[] names = AnimationLibrary.getAnimationNames();
			for (String name : names) {
				System.err.println(" __________ " + name);
			}
			System.err.println(" __________ end");
			return;
		}
		// packName and the resolver are set before nodes are built because ElementNode reads both
		// from this actor.
		this.playMode = playMode;
		this.listener = listener;
		this.packName = packName;
		this.atlasResolver = resolver;
		FrameElement[][] frameElements = anim.elements;
		this.nodes = new ElementNode[frameElements.length][];
		for (int i = 0; i < frameElements.length; i++) {
			nodes[i] = new ElementNode[frameElements[i].length];
			for (int j = 0; j < frameElements[i].length; j++)
				nodes[i][j] = new ElementNode(this, frameElements[i][j], false);
		}
		this.frameData = anim.frames;
		// Clearing after the nodes are built limits the cache to sharing atlas lookups within one
		// load, so the next load asks AssetLoader again.
		textureCache.clear();

		// The sequencer moves one table entry per fixed stage step, so a frame with delay 3 lasts
		// three steps.
		sequencer = new FrameSequencer(StageManager.getFixedStep(), frameData, playMode);

		sequencer.update(0);
		setOrigin(anim.originX, anim.originY);
		setSize(anim.width, anim.height);
		setName(anim.animName);

		String[][] scripts = anim.scripts;
		AnimationLibrary.getSecondaryRef();

		signedFrame = sequencer.update(0);

		// Table entries are 1-based and signed, so entry -3 gives frame index 2.
		frameIndex = (short) (Math.abs(signedFrame) - 1);
	}

	/**
	 * Static scratch objects shared by every actor: captureState fills the first and
	 * composeSnapshot the second, and each call overwrites the previous result.
	 */
	private static final FrameElement currentSnapshot = new FrameElement(null);
	private static final FrameElement tempSnapshot = new FrameElement(null);

	/**
	 * Describes the actor itself as a parent element, with no tint and the actor's flip bits, so
	 * elements can be composed onto it.
	 */
	private FrameElement captureState() {
		currentSnapshot.x = getX();
		currentSnapshot.y = getY();
		currentSnapshot.width = getWidth();
		currentSnapshot.height = getHeight();
		currentSnapshot.originX = getOriginX();
		currentSnapshot.originY = getOriginY();
		currentSnapshot.rotation = getRotation();
		currentSnapshot.scaleX = getScaleX();
		currentSnapshot.scaleY = getScaleY();
		currentSnapshot.transMode = flipMode;
		currentSnapshot.argb = -1;
		return currentSnapshot;
	}

	/**
	 * 将子元件变换到父元件的坐标系中, 结果写入共享的临时对象.
	 */
	static FrameElement composeSnapshot(FrameElement p, FrameElement c) {
		// Every field of c is read before the matching field of tempSnapshot is written. This lets
		// c be tempSnapshot itself, as draw does when it composes a child twice.
		float parentOriginX = p.originX;
		float parentOriginY = p.originY;
		float childX = c.x;
		float childY = c.y;
		float angle = c.rotation;
		float childScaleX = c.scaleX;
		float childScaleY = c.scaleY;
		// (ox, oy) is the child's rotation origin measured from the parent origin, and baseX/baseY
		// is the parent origin minus the child origin. Example: parent origin (10,10), child at
		// (20,0) with origin (5,5) gives ox 15, oy -5, base (5,5), so cx 20, cy 0.
		float ox = -(parentOriginX + (-childX - c.originX));
		float oy = -(-childY - c.originY + parentOriginY);
		float baseX = childX - ox;
		float baseY = childY - oy;
		float scaleX = p.scaleX;
		float scaleY = p.scaleY;
		// Parent scale stretches that offset and the child's own scale: at scale 2 the example
		// gives ox 30, oy -10, so cx 35, cy -5.
		if (scaleX != 1 || scaleY != 1) {
			ox *= scaleX;
			oy *= scaleY;
			childScaleX *= scaleX;
			childScaleY *= scaleY;
		}

		float rotation = p.rotation;
		float cx;
		float cy;
		// The offset is rotated about the parent origin, and the parent angle is added to the
		// child's angle.
		if (rotation != 0) {
			float cos = MathUtils.cosDeg(rotation);
			float sin = MathUtils.sinDeg(rotation);
			cy = oy * cos + ox * sin + baseY;
			angle += rotation;
			cx = baseX + (ox * cos - oy * sin);
		} else {
			cx = ox + baseX;
			cy = oy + baseY;
		}
		float rotationOriginX = c.originX;
		float rotationOriginY = c.originY;

		float pow = p.width;
		float poh = p.height;

		float childWidth = c.width;
		tempSnapshot.width = childWidth;
		float childHeight = c.height;
		tempSnapshot.height = childHeight;
		byte childMode = c.transMode;
		// the switch value is the parent's flip mode
		switch (childMode ^ (tempSnapshot.transMode = (byte) (p.transMode ^ childMode))) {
		// Mirrors the position and rotation origin across the parent's width and negates the
		// angle.
		case 1:
			rotationOriginX = childWidth - rotationOriginX;
			cx = pow - cx - childWidth;
			angle = 360 - angle;
			break;
		case 2:
			rotationOriginY = childHeight - rotationOriginY;
			cy = poh - cy - childHeight;
			angle = 360 - angle;
			break;
		// Mirrors both axes and leaves the angle alone, since the two negations cancel.
		case 3:
			cy = poh - cy - childHeight;
			cx = pow - cx - childWidth;
			rotationOriginX = childWidth - rotationOriginX;
			rotationOriginY = childHeight - rotationOriginY;
			break;
		}

		tempSnapshot.resDir = c.resDir;
		tempSnapshot.resName = c.resName;
		tempSnapshot.resType = c.resType;

		tempSnapshot.scaleX = childScaleX;
		tempSnapshot.scaleY = childScaleY;
		tempSnapshot.originX = rotationOriginX;
		tempSnapshot.originY = rotationOriginY;
		// The parent's position is added only here, so everything above is relative to the
		// parent's x and y; width and height stay unscaled, with scale carried in scaleX and
		// scaleY.
		tempSnapshot.x = p.x + cx;
		tempSnapshot.y = p.y + cy;
		tempSnapshot.rotation = angle;
		tempSnapshot.argb = c.argb;

		return tempSnapshot;

	}

	/**
	 * 设置当前动画事件监听.
	 * 
	 * @param listener
	 *            监听对象
	 */
	public final void setListener(ActorCallback listener) {
		this.listener = listener;
	}

	/**
	 * 设置当前动画显示对象.
	 * 
	 * @param animationName
	 *            动画名称
	 */
	public final void setAnimation(String animationName) {
		load(packName, animationName, playMode, atlasResolver, listener, useTransform);
	}

	/**
	 * 设置当前动画显示对象.
	 * 
	 * @param animationName
	 *            动画名称
	 * @param playMode
	 *            播放模式
	 */
	public final void setAnimation(String animationName, byte playMode) {
		load(packName, animationName, playMode, atlasResolver, listener, useTransform);
	}

	/**
	 * 设置当前动画显示对象.
	 * 
	 * @param packName
	 *            包名称
	 * @param animationName
	 *            动画名称
	 */
	public final void setAnimation(String packName, String animationName) {
		load(packName, animationName, playMode, atlasResolver, listener, useTransform);
	}

	/**
	 * true toggles the horizontal bit, so two calls restore the original facing; false changes
	 * nothing.
	 */
	public final void setMirrored(boolean flip) {
		if (flip) {
			flipMode ^= 1;
		}
	}

	/**
	 * Last signed, 1-based table entry; a negative value marks a hidden frame that draw skips.
	 */
	private short signedFrame = 1;

	@Override
	public void act(float delta) {
		super.act(delta);
		if (sequencer == null) {
			return;
		}
		// isFinished reflects the current position, so the callback runs on each act while the
		// sequence sits on its end position.
		if (listener != null) {
			if (sequencer.isFinished()) {// 动画结束事件回调
				listener.onFinished(this);
				// The callback may reset the actor, which clears the sequencer.
				if (sequencer == null) {
					return;
				}
			}
		}
		if (timeBased) {// 返回当前动画(元件)帧所在绝对时间轴位置
			signedFrame = sequencer.update(delta);
		} else {
			signedFrame = (short) sequencer.advanceFrame(signedFrame);
		}
		// signedFrame可能小于0
		frameIndex = (short) (Math.abs(signedFrame) - 1);
		// frameChanged reports each new table position once and records it, so this check runs
		// once per position, not once per frame.
		if (sequencer.frameChanged()) {
			short curr = frameIndex;
			if (AnimationLibrary.getPrimaryRef() != null && curr >= 0 && frameData[curr].scripts != null && frameData[curr].scripts.length != 0) {
				String[][] scripts = frameData[curr].scripts;
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (sequencer == null) {
			return;
		}
		// The actor's tint and parentAlpha set the base colour that each element's alpha
		// multiplies.
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Frames with a non-positive delay have negative entries and are not drawn.
		if (signedFrame >= 0) {
			ElementNode[] elements = nodes[frameIndex];
			for (int i = 0; i < elements.length; i++) {
				// A node with children is a nested animation; without them it is a single image.
				boolean subTrans = elements[i].children != null;
				if (!subTrans) {
					FrameElement el;
					if (useTransform) {
						el = composeSnapshot(captureState(), elements[i].element);
					} else {
						FrameElement self = elements[i].element;
						el = composeSnapshot(captureState(), self);
					}
					drawElement(batch, el, elements[i].transMode, elements[i].rotation, elements[i].region);
				} else {
					int argb = elements[i].element.argb;
					// The composite's alpha applies to all its children and is restored once they
					// are drawn.
					Color mc = batch.getColor().cpy();
					boolean tinted = argb != -1;
					if (tinted) {
						float old = mc.a;
						float rate = ((argb & ~0xffffff) >>> 24) / 255f;
						batch.setColor(mc.r, mc.g, mc.b, old * rate);
					}
					ElementNode[] children = elements[i].children;
					for (int j = 0; j < children.length; j++) {
						FrameElement child;
						// With useTransform, ElementNode already stored the children in the
						// parent's space; otherwise they are composed here. Either way the result
						// is then placed onto the actor.
						if (useTransform) {
							child = children[j].element;
						} else {
							child = composeSnapshot(elements[i].element, children[j].element);
						}
						FrameElement el = composeSnapshot(captureState(), child);
						drawElement(batch, el, children[j].transMode, children[j].rotation, children[j].region);
					}
					if (tinted) {
						batch.setColor(mc);
					}
				}
			}
		}

		if (debugDraw) {
			float p_x = (getX() - getOriginX() * getScaleX());
			float p_y = (getY() - getOriginY() * getScaleY());
			float p_width = getWidth() * getScaleX();
			float p_height = getHeight() * getScaleY();
			float p_originX = getOriginX() * getScaleX();
			float p_originY = getOriginY() * getScaleY();
			float rotation = getRotation();
			// A single-axis flip mirrors the outline's rotation.
			float angle = flipMode == 1 || flipMode == 2 ? 360 - rotation : rotation;
			ShapeDrawing.outlineRect(batch, Color.GREEN, p_x, p_y, p_width, p_height, p_originX, p_originY, angle);
		}

	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return super.hit(getOriginX() + x, getOriginY() + y, touchable);
	}

	/**
	 * Restores defaults for reuse from a pool. With the sequencer null, act and draw return early
	 * until load runs again. Clearing the static region affects all actors, and the next draw
	 * recreates it.
	 */
	@Override
	public void reset() {
		this.playMode = 2;
		this.flipMode = 0;
		this.signedFrame = 1;
		this.frameIndex = 0;

		this.timeBased = true;
		sequencer = null;
		listener = null;
		atlasResolver = null;
		AnimatedActor.sharedRegion = null;
		frameData = null;

		packName = null;
		setColor(Color.WHITE);
		setBounds(0, 0, 0, 0);
		setName(null);
	}

	/**
	 * One region reused by every actor's drawElement.
	 */
	private static AtlasRegion sharedRegion = null;

}
