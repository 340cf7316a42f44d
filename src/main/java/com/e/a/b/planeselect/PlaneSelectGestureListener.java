/*
 * Drives the plane wheel by touch. Panning spins the wheel one degree per pixel of horizontal
 * drag, and release snaps it to the nearest of four plane slots through an animated rotation.
 * Every handler does nothing while wheelGroup still runs an action, which covers a snap in
 * progress and also the wheel's fade-in after show. The selected plane is committed later, when
 * RotateToPlaneAction finishes.
 */
package com.e.a.b.planeselect;

import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.GameState;
import com.jalvivio.config.UiDialogs;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PlaneSelectGestureListener extends ActorGestureListener {
	final PlaneWheelScreen screen;

	PlaneSelectGestureListener(PlaneWheelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void fling(InputEvent event, float velocityX, float velocityY, int button) {
		super.fling(event, velocityX, velocityY, button);
	}

	@Override
	public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		if (this.screen.wheelGroup.getActions().size <= 0) {
			// Dragging right lowers the angle; the center image and the lock overlay stay hidden
			// until release brings them back.
			this.screen.rotateWheel(PlaneWheelScreen.rotation - deltaX);
			this.screen.lastPanX = x;
			this.screen.centerImage.setScale(0);
			this.screen.planeImage.setColor(1, 1, 1, 0);
			super.pan(event, x, y, deltaX, deltaY);
		}

	}

	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
		if (this.screen.wheelGroup.getActions().size <= 0) {
			if (this.screen.chooseTextEffect != null) {
				// Clears the particle that refreshSelected placed for the previous choice.
				this.screen.chooseTextEffect.clear();
			}

			super.touchDown(event, x, y, pointer, mouseButton);
		}

	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
		if (this.screen.wheelGroup.getActions().size <= 0) {
			float minRot = 360.0F;
			int bestRot = 0;
			int targetRot = 90;

			// snap to the nearest of the four plane slots
			for(int i = 0; i < 4; ++i) {
				float offset;
				if (Math.abs(offset = PlaneWheelScreen.shortestAngle(PlaneWheelScreen.rotation, targetRot)) < Math.abs(minRot)) {
					PlaneWheelScreen.snappedPlane = i;
					bestRot = targetRot;
					minRot = offset;
				}

				targetRot = (targetRot + 90) % 360;
			}

			this.screen.centerImage.addAction(Actions.scaleTo(1, 1, 0.2F));
			if (PlaneUnlockScreen.unlocked[PlaneWheelScreen.snappedPlane] && PlaneWheelScreen.snappedPlane != 3) {
				this.screen.planeImage.addAction(Actions.fadeIn(0.3F));
				UiDialogs.showToast(this.screen.rankKeys[PlaneWheelScreen.snappedPlane]);
			}

			// Plane 3, when not selectable, opens the confirm dialog after round 1 and otherwise
			// only shows its tip.
			if (PlaneWheelScreen.snappedPlane == 3 && !PlaneWheelScreen.isSelectable(PlaneWheelScreen.snappedPlane)) {
				if (GameState.getRound() > 1) {
					this.screen.showConfirmDialog();
				} else {
					UiDialogs.showToast(this.screen.rankKeys[PlaneWheelScreen.snappedPlane]);
				}
			}

			this.screen.wheelGroup.addAction(this.screen.createRotateAction((float)bestRot));
			SoundManager.playSound("select.ogg");
			super.touchUp(event, x, y, pointer, mouseButton);
		}

	}
}
