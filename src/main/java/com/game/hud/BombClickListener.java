/*
 * Forwards each press on the HUD bomb button to HudOverlay.onBombClicked at touch down rather than
 * on release, returning true so this listener keeps receiving that touch.
 */
package com.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BombClickListener extends ClickListener
{
  final HudOverlay hudOwner;

  BombClickListener(HudOverlay hud)
  {
    this.hudOwner = hud;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y)
  {
    super.clicked(event, x, y);
  }

  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
  {
    HudOverlay.onBombClicked();
    return true;
  }
}
