/*
 * Acts on RewardManager.status when update is called: 0 shows the purchase failure and 1 grants
 * the reward; update always returns false.
 */
package com.game.app.core.engine;

final class RewardUpdater implements FrameUpdater{
	
	@Override
	public boolean update(float delta){
		
		switch (RewardManager.status) {
			case 0: {
				
				RewardManager.showPurchaseFailed();
				
				break;
			}
			case 1: {
				
				RewardManager.grantReward();
				
				break;
			}
			default:
				break;
		}
		
		return false;
	}
}
