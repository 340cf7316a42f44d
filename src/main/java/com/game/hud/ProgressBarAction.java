/*
 * Scene2d action step, run through a DelegateAction, that animates the boss progress bar over a
 * fixed 2-second cycle. During the first second it sweeps the clip open over the icon, and during
 * the second it swaps in the background and sweeps again. At the end of a cycle it may use tool 15
 * on round 12, or open popup type 0 when the player has no shields and nothing else is open. Every
 * call that reaches the full duration resets elapsed and returns true.
 */
package com.game.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;
import com.game.app.core.engine.ClipGroup;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.GameState;

final class ProgressBarAction
  implements ActorStep
{
  final HudOverlay hud;
  private final float duration;
  private final ClipGroup progressBar;
  float elapsed;

  ProgressBarAction(HudOverlay hud, ClipGroup progressBar)
  {
    this.hud = hud;
    this.duration = 2.0F;
    this.progressBar = progressBar;
  }

  // First half of the cycle reveals the icon in the bar, second half reveals the background.
  @Override
  public final boolean step(float delta, Actor actor)
  {
    boolean cycleDone = false;
    this.elapsed += delta;
    if (this.elapsed <= this.duration / 2.0F)
    {
      if (this.hud.progressIcon.getParent() != this.progressBar)
      {
        this.hud.progressEdge.setVisible(true);
        this.hud.progressIcon.setVisible(true);
        this.hud.progressIcon.setPosition(0.0F, 0.0F);
        HudOverlay.refreshProgressIcons();
        this.progressBar.addActor(this.hud.progressIcon);
      }
      // The clip grows linearly across the first second: at elapsed 0.5 s, the width is 0.5 *
      // width / 1, which is half the bar.
      this.progressBar.setClip(0.0F, 0.0F, this.elapsed * this.progressBar.getWidth() / (this.duration / 2.0F), this.progressBar.getHeight());
    }
    else
    {
      if (this.hud.progressIcon.getParent() == this.progressBar)
      {
        this.hud.progressIcon.setPosition(66.0F, 47.0F);
        this.hud.progressContainer.addActor(this.hud.progressIcon);
        this.progressBar.addActor(this.hud.progressBackground);
        // swapActor trades the icon's and bar's slots in the container, so the bar, now holding
        // the background, draws over the icon.
        this.hud.progressContainer.swapActor(this.hud.progressIcon, this.progressBar);
      }
      // The second sweep restarts from 1 px: at elapsed 1.5 s, the clip is again half the bar's
      // width.
      this.progressBar.setClip(0.0F, 0.0F, Math.max((this.elapsed - this.duration / 2.0F) * this.progressBar.getWidth() / (this.duration / 2.0F), 1.0F), this.progressBar.getHeight());
    }
    if (this.elapsed >= this.duration)
    {
      this.elapsed = 0.0F;
      // On round 12 the reward tool is used only if no popup, pause or gift panel is present.
      // Either way the cycle reports done.
      if (GameState.getRound() == 12)
      {
        if ((HudOverlay.popupGroup == null) && (!StageManager.isPaused()) && (HudOverlay.giftPanel == null))
        {
          StageManager.setActive(true);
          SoundManager.pauseAll();
          RewardManager.useTool(15);
          cycleDone = true;
        }
        else
        {
          cycleDone = true;
        }
      }
      else
      {
        if ((GameState.getShieldCount() > 0) || (HudOverlay.popupGroup != null) || (StageManager.isPaused()) || (HudOverlay.giftPanel != null))
        {
          cycleDone = true;
        }
        else
        {
          // Makes showPopup build the dialog for type 0 even when premium is off, instead of
          // falling through to a tool id.
          HudOverlay.pendingPopup = true;
          HudOverlay.showPopup(0);
          StageManager.setActive(true);
          SoundManager.pauseAll();
          cycleDone = true;
        }
      }
    }
    return cycleDone;
  }
}
