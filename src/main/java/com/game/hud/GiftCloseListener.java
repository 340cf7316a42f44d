/*
 * Handles the gift panel's close button. Releasing it marks the panel closed, opens reward popup
 * type 4, removes the panel and keeps the dimmer shown. Pressing tints the button gray, and touch
 * up restores white.
 */
package com.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GiftCloseListener extends ClickListener
{
  private final Button button;

  GiftCloseListener(Button button)
  {
    this.button = button;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y)
  {
    HudOverlay.giftPanelOpen = false;
    // When premium is off and no popup is pending, type 4 falls through to RewardManager.useTool
    // with tool id 13.
    HudOverlay.showPopup(4);
    StageManager.setActive(true);
    HudOverlay.giftPanel.remove();
    HudOverlay.dimmer.setVisible(true);
    super.clicked(event, x, y);
  }

  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
  {
    this.button.setColor(Color.GRAY);
    return super.touchDown(event, x, y, pointer, button);
  }

  @Override
  public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
  {
    this.button.setColor(Color.WHITE);
    super.touchUp(event, x, y, pointer, button);
  }
}
