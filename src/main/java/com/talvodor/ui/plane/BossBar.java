package com.talvodor.ui.plane;

/** What the HUD's two-stage boss bar reads: hp now, the hp where the second stage starts, full hp. */
public interface BossBar {
	int getValue();

	/**
	 * 0 when no second stage is set.
	 */
	int getThreshold();

	int getMax();
}
