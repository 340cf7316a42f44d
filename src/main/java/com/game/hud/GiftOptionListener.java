/*
 * Handles the five option buttons of the gift panel. Each listener carries the index from
 * HudOverlay.toggleGiftPanel's loop as its action type, and it picks the effect on release. The
 * effect can be a dialog, a reward popup, shrinking the panel away, or flipping the sound setting.
 * Every release plays the confirm sound, and buttons other than the sound toggle are tinted gray
 * while held.
 */
package com.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.GameState;
import com.jalvivio.config.UiDialogs;

final class GiftOptionListener extends ClickListener
{
  private final int actionType;
  private final Button button;

  GiftOptionListener(int actionType, Button button)
  {
    this.actionType = actionType;
    this.button = button;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y)
  {
    // Any index not listed below runs no case, but it still plays the sound after the switch.
    switch (this.actionType)
    {
    case 1:
      UiDialogs.showPopup(1);
      break;
    case 3:
      // Popup type 0 goes through the same path as an empty shield: with premium off it becomes
      // RewardManager tool id 3.
      HudOverlay.showPopup(0);
      StageManager.setActive(true);
      HudOverlay.giftPanel.remove();
      HudOverlay.dimmer.setVisible(true);
      break;
    case 0:
      // The panel's origin is its centre, so it collapses to a point over 0.3 s before the wrapped
      // CountdownOverlay step runs on it.
      HudOverlay.giftPanel.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.3F, Interpolation.elasticOut), HudOverlay.wrapRemoveAction(HudOverlay.giftPanel)));
      break;
    case 2:
      // Flips the stored sound flag first, then passes the new value to both the music and the
      // sound-effect mute switches.
      GameState.setSoundOn(!(GameState.isSoundOn()));
      SoundManager.setMusicMuted(GameState.isSoundOn());
      SoundManager.setSoundsMuted(GameState.isSoundOn());
      break;
    case 4:
      HudOverlay.showPopup(1);
      HudOverlay.giftPanel.remove();
      StageManager.setActive(true);
      HudOverlay.dimmer.setVisible(true);
    }
    // Played after the switch, so every option clicks the same way, including the sound toggle
    // just changed.
    SoundManager.playSound("sure.ogg");
    super.clicked(event, x, y);
  }

  // The sound toggle (index 2) keeps its own pressed-state images, so it is not tinted.
  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
  {
    if (this.actionType != 2)
      this.button.setColor(Color.GRAY);
    return super.touchDown(event, x, y, pointer, button);
  }

  @Override
  public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
  {
    if (this.actionType != 2)
      this.button.setColor(Color.WHITE);
    super.touchUp(event, x, y, pointer, button);
  }
}
