/*
 * Resolves one frame element for drawing. An image element (type 0) gets its atlas region, and the
 * atlas is loaded and cached on first use. Any other type expands into child nodes taken from the
 * referenced animation at the element's currentFrame tick. Each node belongs to one AnimatedActor
 * and reads its resolver, pack and useTransform setting.
 */
package com.game.app.core.anim;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.game.app.core.engine.AssetLoader;

final class ElementNode {
	int transMode;
	float rotation;
	FrameElement element;
	ElementNode[] children;
	TextureAtlas.AtlasRegion region;
	final AnimatedActor owner;

	public ElementNode(AnimatedActor owner, FrameElement el, boolean copy) {
		this.owner = owner;
		this.transMode = el.transMode;
		this.rotation = el.rotation;

		// A copy is needed when el is the shared result of composeSnapshot, which the next compose
		// overwrites.
		if (copy) {
			element = new FrameElement(el);
		} else {
			element = el;
		}

		switch (el.resType) {
		case 0: // image
			String pack = el.resDir;
			String key = el.resName;

			// A resolver on the actor replaces the element's pack for every image.
			if (owner.atlasResolver != null) {
				pack = owner.atlasResolver.resolve();
			}
			TextureAtlas atlas = (TextureAtlas) AnimatedActor.textureCache.get(pack);
			if (atlas == null) {
				atlas = AssetLoader.loadAtlas(pack + ".pack");
				AnimatedActor.textureCache.put(pack, atlas);
				Array packNames = AnimationLibrary.getPackNames(owner.packName);
				if (!packNames.contains(pack, false))
					packNames.add(pack);
			}
			region = atlas.findRegion(key);
			break;
		default:
			AnimationData data = AnimationLibrary.getAnimation(AnimationLibrary.makeKey(el.resDir, el.resName));
			// currentFrame is a tick, converted to a frame index through the frame delays.
			FrameElement[] elements = data.elements[FrameSequencer.findFrameForTick(data.frames, el.currentFrame)];
			children = new ElementNode[elements.length];
			for (int i = 0; i < elements.length; i++) {
				FrameElement child = elements[i];
				if (owner.useTransform) {
					child = AnimatedActor.composeSnapshot(el, child);
				}
				children[i] = new ElementNode(owner, child, owner.useTransform);
				// Rotation and flip come from the uncomposed child, so drawElement's flip
				// correction uses the child's own values rather than the composed ones.
				children[i].rotation = elements[i].rotation;
				children[i].transMode = elements[i].transMode;
			}
		}
	}
}
