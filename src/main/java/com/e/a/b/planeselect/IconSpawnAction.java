/*
 * Step action that runs once when called. It adds a timed particle effect to the screen's preview
 * group for each of the four plane slots still locked, all at the same offset.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalvivio.config.UiDialogs;
import com.e.a.layout.actions.ActorStep;
import com.game.hud.StageManager;

final class IconSpawnAction implements ActorStep {
    final PlaneUnlockScreen screen;
    private final float offsetX;
	private final float offsetY;

    IconSpawnAction(PlaneUnlockScreen screen, float offsetX, float offsetY) {
        this.screen = screen;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
	public final boolean step(float delta, Actor target) {
	    for (int index = 0; index < 4; ++index) {
		    if(!PlaneUnlockScreen.unlocked[index]) {
			    this.screen.previewGroup.addAction(UiDialogs.createTimedEffect(StageManager.findParticle(PlaneUnlockScreen.magicTextures[index]), this.offsetX, this.offsetY, this.screen.previewGroup, 0.0F));
		    }
	    }

	    // The step reports true after a single pass, the same result IntroAnimationAction gives
	    // once it has finished.
	    return true;
    }
}
