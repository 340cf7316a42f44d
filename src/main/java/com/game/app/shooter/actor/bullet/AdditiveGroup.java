/*
 * Draws its children with additive blending (source alpha, one) so overlapping glows brighten,
 * then restores the usual source-alpha, one-minus-source-alpha blend for whatever draws next.
 */
package com.game.app.shooter.actor.bullet;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class AdditiveGroup extends Group {
	public AdditiveGroup() {
		setTransform(false);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		super.drawChildren(batch, parentAlpha);
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
}
