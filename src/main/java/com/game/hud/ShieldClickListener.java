/*
 * Forwards each press on the HUD shield button to HudOverlay.onShieldClicked at touch down,
 * returning true to claim the touch.
 */
package com.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShieldClickListener extends ClickListener
{
  final HudOverlay hudOwner;

  ShieldClickListener(HudOverlay hud)
  {
    this.hudOwner = hud;
  }

  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
  {
    HudOverlay.onShieldClicked();
    return true;
  }
}
