package com.game.app.engine.actors.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.LayerType;

/** One particle effect (.p file): its pool of EffectActors, and the registry of effects by path. */
public class EffectFactory {
	private static final ObjectMap<String, EffectFactory> registry = new ObjectMap<String, EffectFactory>();

	private final String path;
	private final Pool<EffectActor> pool;
	private final Array<EffectActor> live = new Array<EffectActor>();
	ParticleEffect effect;
	private boolean loop;

	/** An effect whose images lie beside the .p file; loaded at once, not registered. */
	public EffectFactory(String effectPath) {
		// The delegated constructor sets up the pool; the prototype is filled in here, so
		// prototype() does not go to AssetLoader.
		this(effectPath, null, 1, 1);
		FileHandle file = Gdx.files.internal(effectPath);
		effect = new ParticleEffect();
		// The effect's images are looked up in the .p file's own directory.
		effect.load(file, file.parent());
	}

	/** An effect queued in AssetLoader with its atlas (AssetLoader.loadEffect); at most max actors live. */
	public EffectFactory(String effectPath, String atlasPack, int initial, int max) {
		path = effectPath;
		pool = new Pool<EffectActor>(initial, max) {
			@Override
			protected EffectActor newObject() {
				// Each actor gets its own copy of the prototype, so emitters run independently;
				// the first obtain needs the asset loaded.
				return new EffectActor(EffectFactory.this, new ParticleEffect(prototype()));
			}
		};
	}

	public static EffectFactory forPath(String path) {
		// Null for a path never registered, or after releaseAll.
		return registry.get(path);
	}

	public static void releaseAll() {
		// Only forgets the factories; their live actors and effects are not released or disposed
		// here.
		registry.clear();
	}

	private ParticleEffect prototype() {
		if (effect == null) {
			// Queued by AssetLoader.loadEffect(path, atlasPack) and loaded by now.
			effect = (ParticleEffect) AssetLoader.get(path, null);
		}
		return effect;
	}

	/** Registers this effect under its path; loop is the default of the actors it spawns. */
	public void register(boolean loop) {
		this.loop = loop;
		registry.put(path, this);
	}

	public void loadNow() {
		prototype();
		register(false);
	}

	public void enableLoop() {
		loop = true;
	}

	/** Actors that may still be spawned before max are live. */
	public int getFree() {
		return pool.max - live.size;
	}

	/** Takes an actor from the pool and starts it at x, y; the caller adds it to a group. */
	public EffectActor spawn(float x, float y) {
		EffectActor actor = pool.obtain();
		// Tracked as live before it starts, so reset and free can find it.
		live.add(actor);
		// The loop default comes from register or enableLoop.
		actor.start(x, y, loop);
		return actor;
	}

	public EffectActor create(float x, float y) {
		return spawn(x, y);
	}

	/** Plays the effect at x, y on screen, in the ui layer. */
	public EffectActor playAt(float x, float y) {
		return spawn(LayerType.ui.getLayer(), x, y);
	}

	public EffectActor spawn(Group group, float x, float y) {
		EffectActor actor = spawn(x, y);
		group.addActor(actor);
		return actor;
	}

	public EffectActor spawnInto(Group group, float x, float y) {
		return spawn(group, x, y);
	}

	public EffectActor attachTo(Group group, float x, float y) {
		return spawn(group, x, y);
	}

	public EffectActor createActor(Group group, float x, float y) {
		return spawn(group, x, y);
	}

	public EffectActor addTo(Group group, float x, float y) {
		return spawn(group, x, y);
	}

	/** Releases every live actor of this effect. */
	public void reset() {
		// Each release takes the actor out of live through free, so the loop ends; the last one is
		// taken to avoid shifting the array.
		while (live.size > 0) {
			live.peek().release();
		}
	}

	public void play() {
		reset();
	}

	public void clear() {
		reset();
	}

	public void dispose() {
		reset();
		// Null when the prototype was never fetched.
		if (effect != null) {
			effect.dispose();
		}
	}

	/** Back to the pool, once. */
	void free(EffectActor actor) {
		// Compared by identity; false for an actor already freed, so it is never pooled twice.
		if (live.removeValue(actor, true)) {
			pool.free(actor);
		}
	}
}
