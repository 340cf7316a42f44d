package com.game.app.engine.actors.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Plays one pooled copy of its factory's particle effect, and goes back to the pool when the effect
 * completes. The effect sits at the actor's origin and moves, scales and turns with it; drawn direct,
 * it sits at the actor's place in the parent's coordinates, so particles let go stay where they were
 * emitted.
 */
public class EffectActor extends Group {
	private final EffectFactory owner;
	private final ParticleEffect effect;
	private boolean drawDirect;

	EffectActor(EffectFactory owner, ParticleEffect effect) {
		this.owner = owner;
		this.effect = effect;
		setTouchable(Touchable.disabled);
	}

	void start(float x, float y, boolean loop) {
		// A pooled actor keeps the state of its last use, so everything that may have changed is
		// reset before it plays again.
		clearActions();
		setScale(1f);
		setRotation(0f);
		setVisible(true);
		setTransform(true);
		// Also puts the effect back at the actor's local origin.
		setDrawDirect(false);
		setPosition(x, y);
		restart();
		setContinuous(loop);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The effect advances with the actor; on completion the actor leaves the stage and returns
		// to the pool in the same frame.
		effect.update(delta);
		// Continuous emitters do not complete until finish() allows it; one-shot ones complete
		// once their particles die.
		if (effect.isComplete()) {
			release();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (drawDirect) {
			effect.setPosition(getX(), getY());
		}
		// Direct drawing skips the matrix unless transform is on; then the actor's translation is
		// undone, since the effect is already placed at getX, getY, and only scale and rotation
		// remain.
		boolean matrix = !drawDirect || isTransform();
		if (matrix) {
			applyTransform(batch, drawDirect ? computeTransform().translate(-getX(), -getY(), 0f) : computeTransform());
		}
		effect.draw(batch);
		if (matrix) {
			resetTransform(batch);
		}
	}

	/** Removes the actor and gives it back to its factory's pool; a second call does nothing. */
	public void release() {
		// Off the stage before the pool can hand it out again.
		remove();
		owner.free(this);
	}

	public void recycle() {
		release();
	}

	public void stop() {
		release();
	}

	/** Lets a looping effect run out; it is released when it completes. */
	public void finish() {
		effect.allowCompletion();
	}

	public void setContinuous(boolean loop) {
		for (int i = 0; i < effect.getEmitters().size; i++) {
			effect.getEmitters().get(i).setContinuous(loop);
		}
	}

	public void setLoop(boolean loop) {
		setContinuous(loop);
	}

	public void setLooping(boolean loop) {
		setContinuous(loop);
	}

	public void setActive(boolean loop) {
		setContinuous(loop);
	}

	public void restart() {
		effect.reset();
	}

	public void setEffectPosition(float x, float y) {
		effect.setPosition(x, y);
	}

	public void setDrawDirect(boolean direct) {
		drawDirect = direct;
		if (!direct) {
			// Drawn through the actor's transform, the effect belongs at the local origin.
			effect.setPosition(0f, 0f);
		}
	}

	/** Whether the particles stay where they were emitted (TrackingShot's fireball label). */
	public void setLabelFrozen(boolean frozen) {
		setDrawDirect(frozen);
	}

	public void setLabelShown(boolean shown) {
		setVisible(shown);
	}
}
