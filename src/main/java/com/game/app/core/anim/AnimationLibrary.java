/*
 * Parses animation packs from JSON into AnimationData and keeps them in a static registry keyed
 * "pack@name". loadAnimation fills the registry once per pack, and AnimatedActor and ElementNode
 * look entries up by that key. ElementNode records each atlas it loads in the pack's list.
 * unloadAnimation uses that list to release those atlases together with the pack's animations and
 * the pack asset.
 */
package com.game.app.core.anim;

import java.util.Iterator;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.e.a.layout.ActionProvider;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.FileUtils;
import com.game.app.core.engine.StringUtils;

public final class AnimationLibrary {
	/**
	 * Maps "pack@name" keys to AnimationData.
	 */
	private static ObjectMap animations = new ObjectMap();
	/**
	 * Maps a pack name to the atlas names ElementNode has loaded for it.
	 */
	private static ObjectMap packNames = new ObjectMap();

	public static Array getPackNames(String name) {
		return (Array) packNames.get(name);
	}

	private static AnimationContext secondaryRef;

	public static AnimationContext getSecondaryRef() {
		return secondaryRef;
	}

	/**
	 * String.valueOf turns a null pack into "null", so the key is never null: pack "ui" with name
	 * "run" gives "ui@run".
	 */
	protected static String makeKey(String packName, String animationName) {
		return new StringBuilder(String.valueOf(packName)).append("@").append(animationName).toString();
	}

	/**
	 * Splits each script line into arguments. Null or empty input gives null, and lines that
	 * splitArgs rejects are dropped, so the result can be shorter than the input.
	 */
	private static String[][] parseScripts(String[] scripts) {
		if (scripts == null || scripts.length == 0)
			return null;
		Array arr = new Array();
		for (int i = 0; i < scripts.length; i++) {
			String[] re = ActionProvider.splitArgs(scripts[i]);
			if (re != null)
				arr.add(re);
		}
		return (String[][]) arr.toArray(String[].class);
	}

	protected static AnimationData findAnimation(String packName, String animationName) {
		return AnimationLibrary.getAnimation(makeKey(packName, animationName));
	}

	private static AnimationContext primaryRef;

	public static AnimationContext getPrimaryRef() {
		return primaryRef;
	}

	public static void unloadAnimation(String packName) {
		Iterator it = animations.keys().iterator();
		while (it.hasNext()) {
			String n = (String) it.next();
			// Matching on the "pack@" prefix keeps pack "ui" from removing "ui2@run".
			if (n.startsWith(makeKey(packName, ""))) {
				it.remove(); // 1.9.12 maps shift entries on remove: a map remove here would skip the next key
			}
		}
		// The pack must have been loaded, since its atlas list is created by loadAnimation.
		Iterator i = AnimationLibrary.getPackNames(packName).iterator();
		while (i.hasNext()) {
			String pack = (String) i.next();
			AssetLoader.unloadTexture(pack + ".pack");
			System.out.println("animation unload texture _____________ " + pack + ".pack");
		}
		System.out.println("animation unload _____________ " + FileUtils.resolvePath(packName));
		AssetLoader.unloadAsset(packName);
	}

	/**
	 * Linear scan over every stored animation's pack.
	 */
	public static boolean isLoaded(String packName) {
		Iterator it = animations.values().iterator();
		while (it.hasNext()) {
			AnimationData data = (AnimationData) it.next();
			if (data.packName.equals(packName))
				return true;
		}
		return false;
	}

	/**
	 * Returns registry keys in pack@name form, not bare animation names.
	 */
	public static String[] getAnimationNames() {
		return (String[]) animations.keys().toArray().toArray(String.class);
	}

	/**
	 * Does nothing if any animation of the pack is already stored. The pack file is a JSON array
	 * with one object per animation, each holding its frames of elements.
	 */
	public static void loadAnimation(String packName) {
		if (isLoaded(packName))
			return;
		JsonValue root = new JsonReader().parse(FileUtils.readFile(FileUtils.resolvePath(packName) + ".json"));
		for (int i = 0, n = root.size; i < n; i++) {
			JsonValue anim = root.get(i);
			String animationName = anim.getString("name");
			if (animations.containsKey(animationName)) {
				return;
			}
			float aOriginX = anim.getFloat("originX");
			float aOriginY = anim.getFloat("originY");
			float aWidth = anim.getFloat("w");
			float aHeight = anim.getFloat("h");
			String[] aScripts = StringUtils.toStringArray(anim.get("script"));
			JsonValue framesArray = anim.get("frames");
			int framesCount = framesArray.size;
			FrameData[] frames = new FrameData[framesCount];
			FrameElement[][] elements = new FrameElement[framesCount][];
			for (int j = 0; j < framesCount; j++) {
				JsonValue frameObj = framesArray.get(j);
				float frameDelay = frameObj.getFloat("delay");
				JsonValue elementsArray = frameObj.get("elements");
				elements[j] = new FrameElement[elementsArray.size];
				for (int k = 0; k < elementsArray.size; k++) {
					FrameElement[] newElements = elements[j];
					JsonValue elementObj = elementsArray.get(k);
					FrameElement e = new FrameElement(null);
					e.resDir = elementObj.getString("res_dir");
					e.resName = elementObj.getString("res_name");
					e.resType = (byte) elementObj.getInt("res_type");
					// Type 2 elements refer to another animation of this same pack, so their
					// directory is replaced by the pack name.
					if (e.resType == 2)
						e.resDir = packName;
					e.name = elementObj.getString("name");
					e.currentFrame = (short) elementObj.getInt("curFrame");
					e.x = elementObj.getFloat("x");
					e.y = elementObj.getFloat("y");
					e.width = elementObj.getFloat("w");
					e.height = elementObj.getFloat("h");
					e.originX = elementObj.getFloat("originX");
					e.originY = elementObj.getFloat("originY");
					e.scaleX = elementObj.getFloat("scaleX");
					e.scaleY = elementObj.getFloat("scaleY");
					e.rotation = elementObj.getFloat("rotation");
					e.transMode = (byte) elementObj.getInt("transMode");
					// Only the top byte, the alpha, is used when drawing.
					e.argb = elementObj.getInt("argb");
					e.scripts = StringUtils.toStringArray(elementObj.get("script"));
					newElements[k] = e;
				}
				// The delay is truncated to whole steps, so 2.7 becomes 2; its sign decides
				// visibility in FrameSequencer.
				frames[j] = new FrameData((int) frameDelay, parseScripts(StringUtils.toStringArray(frameObj.get("script"))));
			}
			animations.put(makeKey(packName, animationName), new AnimationData(packName, animationName, aOriginX, aOriginY, aWidth, aHeight, parseScripts(aScripts), frames, elements));
			// A fresh, empty atlas list for the pack, which ElementNode fills as actors load
			// atlases.
			packNames.put(packName, new Array());
		}

	}

	protected static AnimationData getAnimation(String name) {
		return (AnimationData) animations.get(name);
	}

}
