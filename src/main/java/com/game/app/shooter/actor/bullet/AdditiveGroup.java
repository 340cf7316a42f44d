package com.game.app.shooter.actor.bullet;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class AdditiveGroup extends Group {
	public AdditiveGroup() {
		setTransform(false);
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		batch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		super.drawChildren(batch, parentAlpha);
		batch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
}
