/*
 * Positive-button handler for the confirm dialog: grants the reward through RewardManager, then
 * dismisses the dialog.
 */
package com.peltetro.raiden;

import android.content.DialogInterface;

import com.game.app.core.engine.RewardManager;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        RewardManager.grantReward();
        dialog.dismiss();
    }

}
