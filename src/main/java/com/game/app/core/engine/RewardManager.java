/*
 * Drives in-game purchases. A reward type enters through requestReward or useTool, and both map it
 * to a table index. The outcome is reported through status, which RewardUpdater reads to call
 * grantReward or showPurchaseFailed. The parallel tables are indexed by that reward index: type 6
 * is shifted by the selected upgrade, and types 13 and 14 are folded onto 12 for lookups.
 * grantReward applies the goods to GameState and the HUD, marks one-time purchases in
 * claimedFlags, adds the price to a running total and saves; readState and writeState persist
 * those flags and the total.
 */
package com.game.app.core.engine;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.app.Game;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.GameState;
import com.jalvivio.config.UiDialogs;
import com.e.a.b.planeselect.LoadingScreen;
import com.e.a.b.planeselect.MainMenuScreen;
import com.e.a.b.planeselect.PlaneWheelScreen;
import com.e.a.b.planeselect.EvaluationScreen;
import com.e.a.b.planeselect.PlaneUnlockScreen;
import com.e.a.b.planeselect.Switchable;
import com.e.a.b.planeselect.StrengthenScreen;
import com.game.hud.StageManager;
import com.game.hud.HudOverlay;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * All state is static, so isPending allows at most one request to be waiting at a time.
 */
public final class RewardManager {
	
	public static int dialogCode;
	
	/**
	 * Reward type of the latest accepted request; grantReward and showPurchaseFailed switch on it,
	 * and requestReward leaves it unchanged while a request is pending.
	 */
	public static int currentRewardType;
	
	/**
	 * Running sum of the costs of every grant; zero means nothing priced has been granted yet,
	 * which case 15 treats as the first purchase. It is saved as a short, so it round-trips only
	 * within -32768..32767.
	 */
	private static int totalCost;
	
	/**
	 * One-time purchase marks, indexed by reward index; grants set them for 0, 1, 6 to 11 and 16,
	 * and a set flag makes requestReward grant at once. Its length fixes the save format, since
	 * readState and writeState loop over every entry.
	 */
	public static boolean[] claimedFlags = new boolean[20];
	
	public static boolean enabled = true;
	
	public static boolean premiumEnabled;
			
	/**
	 * Rows 0 to 15 follow the reward index; this array and the three code tables below have no row
	 * 16, unlike costs and the tables at the end.
	 */
	public static final String[] rewardDescriptions = {
		"开启高级功能,赠送必杀*1, 量子护盾*1, 宝石*1000",
		"提前开启机甲魔神",
		"获得必杀X5",
        "获得量子护盾X5",
        "玩家原地复活，并额外获得两条生命",
        "宝石x10000",
        "宝石转化回收功能升到满级5级",
        "僚机支援功能升到满级5级",
        "粒子光炮功能升到满级5级",
        "变身攻击功能升到满级5级",
        "量子护盾功能升到满级5级",
        "必杀功能升到满级5级",
        "宝石5万必杀10护盾10生命1",
        "宝石5万必杀10护盾10生命1",
        "宝石5万必杀10护盾10生命1",
        "宝石15万必杀15护盾15生命3"
	};
	
	/**
	 * Rows 12 to 14 carry the same code, matching the fold of 13 and 14 onto 12.
	 */
	public static final String[] productIds = {
		"PAYCODE_01", 	//  0 开启高级功能
		"PAYCODE_02", 	//  1 获取战机
        "PAYCODE_03", 	//  2 获取必杀x5
        "PAYCODE_04", 	//  3 获取护盾x5
        "PAYCODE_05", 	//  4 获取3条生命
        "PAYCODE_06", 	//  5 宝石礼包
        "PAYCODE_07", 	//  6 宝石转化变为5级
        "PAYCODE_08", 	//  7 僚机支援变为5级
        "PAYCODE_09", 	//  8 粒子光炮变为5级
        "PAYCODE_10", 	//  9 变身攻击变为5级
        "PAYCODE_11", 	// 10 量子护盾变为5级
        "PAYCODE_12", 	// 11 必杀变为5级
        "PAYCODE_13", 	// 12 超值礼包
        "PAYCODE_13", 	// 13 超值礼包
        "PAYCODE_13", 	// 14 超值礼包
        "PAYCODE_14", 	// 15 土豪金礼包
    };
	
	public static final String[] orderIds = {
		"ORDERCODE_01",		//  0 开启高级功能
		"ORDERCODE_02", 		//  1 获取战机
        "ORDERCODE_03", 		//  2 获取必杀x5
        "ORDERCODE_04", 		//  3 获取护盾x5
        "ORDERCODE_05", 		//  4 获取3条生命
        "ORDERCODE_06", 		//  5 宝石礼包
        "ORDERCODE_07", 		//  6 宝石转化 变为5级
        "ORDERCODE_08", 		//  7 僚机支援变为5级
        "ORDERCODE_09", 		//  8 粒子光炮变为5级
        "ORDERCODE_10", 		//  9 变身攻击变为5级
        "ORDERCODE_11", 		// 10 量子护盾变为5级
        "ORDERCODE_12", 		// 11 必杀变为5级
        "ORDERCODE_13", 		// 12 超值礼包
        "ORDERCODE_13", 		// 13 超值礼包
        "ORDERCODE_13", 		// 14 超值礼包
        "ORDERCODE_14", 		// 15 土豪金礼包
	};
	
	public static final String[] channelIds = {
		"CHANNELCODE_01",		//  0 开启高级功能
		"CHANNELCODE_02", 	//  1 获取战机
        "CHANNELCODE_03", 	//  2 获取必杀x5
        "CHANNELCODE_04", 	//  3 获取护盾x5
        "CHANNELCODE_05", 	//  4 获取3条生命
        "CHANNELCODE_06", 	//  5 宝石礼包
        "CHANNELCODE_07", 	//  6 宝石转化 变为5级
        "CHANNELCODE_08", 	//  7 僚机支援变为5级
        "CHANNELCODE_09", 	//  8 粒子光炮变为5级
        "CHANNELCODE_10", 	//  9 变身攻击变为5级
        "CHANNELCODE_11", 	// 10 量子护盾变为5级
        "CHANNELCODE_12", 	// 11 必杀变为5级
        "CHANNELCODE_13", 	// 12 超值礼包
        "CHANNELCODE_13", 	// 13 超值礼包
        "CHANNELCODE_13", 	// 14 超值礼包
        "CHANNELCODE_14", 	// 15 土豪金礼包
    };
	
	static{
		// Fully qualified because the imported hud StageManager has the same simple name; this
		// registers RewardUpdater under the key messageUpdate when the class loads.
		com.game.app.core.engine.StageManager.setUpdater("messageUpdate", new RewardUpdater());
	}
	
	/**
	 * -1 idle, -2 waiting on a request from requestReward, 1 set by markReady and 0 by markIdle;
	 * RewardUpdater turns 1 into grantReward and 0 into showPurchaseFailed, and both reset it to
	 * -1.
	 */
	public static int status = -1;
	
	public static void requestReward(int type_) {
		
		// A second request while one is pending is dropped, which keeps currentRewardType fixed
		// for the result handler.
		if(isPending()){
			
			return;
		}
		
		status = -2;
		
		currentRewardType = type_;
		
		// Upgrade purchases share type 6 and pick their row by the selected upgrade, e.g.
		// selectedIndex 3 gives index 9.
		int index = type_ == 6 ? type_ + StrengthenScreen.selectedIndex : type_;
		
		// gift packs 13 and 14 share the entry of 12
		if(index > 12 && index < 15){
			
			index = 12;
		}
		
		// Already-claimed one-time rewards are granted again without going through stageCache.
		if(claimedFlags[index]){
			
			grantReward();
			
		}else{
			
			// With no stageCache the reward is granted at once; otherwise setLevel receives the
			// table index and status stays -2 until markReady or markIdle changes it.
			if(Game.stageCache == null){
				
				grantReward();
				
			}else{
				
				Game.stageCache.setLevel(index);
			}
		}
	}
	
	/**
	 * Applies the goods of currentRewardType, shows a toast and saves; it is reached directly from
	 * requestReward or from RewardUpdater once status is 1.
	 */
	public static void grantReward() {
		
		// Cleared first so isPending turns false and RewardUpdater does not call this a second
		// time.
		status = -1;
		
		if(Game.stageCache != null){
			
			Switchable cache = Game.stageCache;
			
			String[] labels = buttonLabels;
			
			int type = currentRewardType;
		}
		
		// Read before this grant's price is added: on the first grant totalCost is 0, so isFree is
		// true; after a 300 gem pack it is 300 and later grants see false.
		boolean isFree = totalCost <= 0;
		
		// Not folded for 13 and 14 as in requestReward; costs has its own rows 13 and 14, at 150
		// each.
		int index = currentRewardType == 6 ? currentRewardType + StrengthenScreen.selectedIndex : currentRewardType;
		
		totalCost += costs[index];
		
		String msg = "";
		
		// Switches on the type, not the index, so all upgrade rows arrive as case 6 and rely on
		// StrengthenScreen.selectedIndex still holding the value used at request time.
		switch (currentRewardType) {
			case 0: {
				
				applyBaseReward();
				
				claimedFlags[currentRewardType] = true;
				
				msg = "成功开启高级功能！获得新战机和所有模式!\n获得必杀X1,护盾X1,宝石X1000";
				
				break;
			}
			case 1: {
				
				msg = "成功获得机甲魔神！";
				
				UiDialogs.showMessage("恭喜您，\n成功获得机甲魔神!", (byte) 1);
				
				claimedFlags[currentRewardType] = true;
				
				PlaneUnlockScreen.unlocked[3] = false;
				
				Achievement.unlock(8);
				
				break;
			}
			case 2: {
				
				GameState.setBombCount(GameState.getBombCount() + 8);
				
				// Shrinks the popup over 0.1 s and queues its removal, the same as in
				// playRewardEffect and showPurchaseFailed.
				HudOverlay.popupGroup.addAction(Actions.scaleTo(0f, 0f, 0.1f));
				
				HudOverlay.popupGroup.addAction(HudOverlay.wrapRemoveAction(HudOverlay.popupGroup));
				
				msg = "成功获得必杀X8！";
				
				break;
			}
			case 3: {
				
				msg = "成功获得护盾X8！";
					
				HudOverlay.popupGroup.addAction(Actions.scaleTo(0f, 0f, 0.1f));
				
				HudOverlay.popupGroup.addAction(HudOverlay.wrapRemoveAction(HudOverlay.popupGroup));
				
				GameState.setShieldCount(GameState.getShieldCount() + 8);
				
				break;
			}
			case 4: {
				
				msg = "成功获得生命X3";
				
				// Sets lives to exactly 3 rather than adding, then revives the player through
				// respawn and loseLife, hides the dimmer and resumes music.
				GameState.setLives(3);
				
				HudOverlay.refreshProgressIcons();
				
				StageManager.getPlayer().respawn();
				
				StageManager.getPlayer().loseLife();
				
				Achievement.unlock(7);
				
				HudOverlay.dimmer.setVisible(false);
				
				SoundManager.resumeMusic();
				
				HudOverlay.rewardMode = 1;
				break;
			}
			case 5: {
				
				msg = "成功获得宝石X50000";
				
				GameState.addCoins(50000);
				
				StrengthenScreen.instance.showGemPopup(0f, 0f);
				
				break;
			}
			case 6: {
				
				msg = "强化成功!";
				
				StrengthenScreen.instance.upgradeMax(StrengthenScreen.selectedIndex);
				
				// Marks the specific upgrade row, so a later request for the same upgrade is
				// granted without going through stageCache.
				claimedFlags[StrengthenScreen.selectedIndex + 6] = true;
				
				break;
			}
			case 12:{
				
				msg = "成功获得超值礼包！\n获得必杀X10,护盾X10,生命X1";
				
				if(Game.step == 7){
					
					HudOverlay.refreshProgressIcons();
				}
				
				// A dead player is revived instead of getting the extra life; either way, bombs,
				// shields and 50000 coins follow.
				if(!StageManager.getPlayer().isAlive()){
					
					StageManager.getPlayer().respawn();
					
					StageManager.getPlayer().loseLife();
					
					Achievement.unlock(7);
					
					HudOverlay.popupGroup.addAction(Actions.scaleTo(0f, 0f, 0.1f));
					
					HudOverlay.dimmer.setVisible(false);
					
					SoundManager.resumeMusic();
					
				}else{
					
					GameState.setLives(GameState.getLives() + 1);
				}
				
				Achievement.unlock(7);
				
				GameState.setBombCount(GameState.getBombCount() + 10);
				
				GameState.setShieldCount(GameState.getShieldCount() + 10);
				
				GameState.addCoins(50000);
				
				break;
			}
			case 13:{
				
				msg = "成功获得超值礼包！\n获得必杀X10,护盾X10,生命X1";
				
				GameState.setLives(GameState.getLives() + 1);
				
				HudOverlay.refreshProgressIcons();
				
				GameState.setBombCount(GameState.getBombCount() + 10);
				
				GameState.setShieldCount(GameState.getShieldCount() + 10);
				
				GameState.addCoins(50000);
				
				if(HudOverlay.giftPanel != null){
					
					HudOverlay.giftPanel.addAction(Actions.sequence(
							Actions.scaleTo(0f, 0f, 0.3f, Interpolation.elasticOut),
							HudOverlay.wrapRemoveAction(HudOverlay.giftPanel)));
				}
				
				HudOverlay.popupGroup.addAction(HudOverlay.wrapRemoveAction(HudOverlay.popupGroup));
				
				break;
			}
			case 14:{
				
				msg = "成功获得超值礼包！\n获得必杀X10,护盾X10,生命X1";
				
				GameState.setLives(GameState.getLives() + 1);
				
				Achievement.unlock(7);
				
				GameState.setBombCount(GameState.getBombCount() + 10);
				
				GameState.setShieldCount(GameState.getShieldCount() + 10);
				
				GameState.addCoins(50000);
				
				if(StrengthenScreen.instance != null){
					
					StrengthenScreen.instance.showGemPopup(0f, 0f);
				}
				
				break;
			}	
			case 15:{
				
				msg = "成功获得土豪金礼包！\n获得宝石X150000,必杀X16,护盾X16,生命X3";
				
				GameState.setBombCount(GameState.getBombCount() + 16);
				
				GameState.setShieldCount(GameState.getShieldCount() + 16);
				
				GameState.addCoins(150000);
				
				GameState.setLives(GameState.getLives() + 3);
				
				// Outside step 7 with a StrengthenScreen present, the break below leaves the
				// switch early, skipping the resume, the icon refresh and the first-purchase
				// unlock.
				if(Game.step != 7){
					
					if(HudOverlay.giftPanel != null){
						
						HudOverlay.giftPanel.addAction(Actions.sequence(
								Actions.scaleTo(0f, 0f, 0.3f, Interpolation.elasticOut),
								HudOverlay.wrapRemoveAction(HudOverlay.giftPanel)));
					}
					
					// on the gem screen the pack is only shown, the battle is not resumed
					if(StrengthenScreen.instance != null){
						
						StrengthenScreen.instance.showGemPopup(0f, 0f);
						
						break;
					}
				}
				
				StageManager.setPaused(false);
				
				SoundManager.resumeMusic();
				
				HudOverlay.refreshProgressIcons();
				
				// the first purchase also unlocks the mech fighter
				if(isFree){
					
					// isFree reflects totalCost before this pack's 300 was added, so this branch
					// runs only when no earlier grant has been charged.
					UiDialogs.showMessage("恭喜您，\n成功获得机甲魔神!", (byte) 4);
					
					claimedFlags[1] = true;
					
					PlaneUnlockScreen.unlocked[3] = false;
					
					Achievement.unlock(8);
				}
				
				break;
			}
			case 16:{
				
				msg = "成功获得新手礼包！\n获得宝石X2888,必杀X1,护盾X1";
				
				GameState.setBombCount(GameState.getBombCount() + 1);
				
				GameState.setShieldCount(GameState.getShieldCount() + 1);
				
				GameState.addCoins(2888);
				
				// Flag 16 is the value isSpecialClaimed reports.
				claimedFlags[currentRewardType] = true;
				
				if(MainMenuScreen.rookieGiftButton != null){
					
					MainMenuScreen.rookieGiftButton.setVisible(false);
				}
				
				break;
			}
			default:
				break;
		}
		
		// Types without a case leave msg empty.
		UiDialogs.showToast(msg);
		
		// Persists claimedFlags and totalCost, together with the rest of the game state, after
		// every grant.
		SaveStore.save();
	}
	
	/**
	 * Signals success; RewardUpdater then calls grantReward.
	 */
	public static void markReady(){
		
		status = 1;
	}
	
	/**
	 * Signals failure; RewardUpdater then calls showPurchaseFailed.
	 */
	public static void markIdle(){
		
		status = 0;
	}
	
	/**
	 * Must read exactly what writeState wrote, in the same order: one boolean per flag, then a
	 * short.
	 */
	public static void readState(DataInputStream stream) throws IOException {
		
		for(int i = 0; i < claimedFlags.length; i++){
			
			claimedFlags[i] = stream.readBoolean();
		}
		
		// readShort sign-extends, so the total comes back in -32768..32767.
		totalCost = stream.readShort();
	}
	
	public static void writeState(DataOutputStream stream) throws IOException {
		
		for(int i = 0; i < claimedFlags.length; i++){
			
			stream.writeBoolean(claimedFlags[i]);
		}
		
		// writeShort keeps only the low 16 bits of totalCost.
		stream.writeShort(totalCost);
	}
	
	/**
	 * Plays only the cancel-side UI for a type; it neither clears status nor grants anything, and
	 * for type 14 it offers the type-5 gem pack through useTool.
	 */
	public static void playRewardEffect(int type_) {
		
		switch (type_) {
			case 2: {
				
				HudOverlay.popupGroup.addAction(Actions.scaleTo(0f, 0f, 0.1f));
				
				HudOverlay.popupGroup.addAction(HudOverlay.wrapRemoveAction(HudOverlay.popupGroup));
				
				break;
			}
			case 3: {
				
				HudOverlay.popupGroup.addAction(Actions.scaleTo(0f, 0f, 0.1f));
				
				HudOverlay.popupGroup.addAction(HudOverlay.wrapRemoveAction(HudOverlay.popupGroup));
				
				break;
			}
			case 4: {
				
				UiDialogs.showMessage("挑战关卡失败！", (byte) 3);
				
				break;
			}
			case 12: {
				
				HudOverlay.showPopup(2);
				
				break;
			}
			case 13: {
				
				if(HudOverlay.giftPanel != null){
					
					HudOverlay.giftPanel.addAction(Actions.sequence(
							Actions.scaleTo(0f, 0f, 0.3f, Interpolation.elasticOut),
							HudOverlay.wrapRemoveAction(HudOverlay.giftPanel)));
				}
				
				HudOverlay.popupGroup.addAction(HudOverlay.wrapRemoveAction(HudOverlay.popupGroup));
				
				break;
			}
			case 14: {
				
				useTool(5);
				
				break;
			}
			case 15:{
				
				// The battle is resumed only when Game.step is 7.
				if(Game.step == 7){
					
					StageManager.setPaused(false);
					
					SoundManager.resumeMusic();
				}
				
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * Resets status, undoes the per-type UI as playRewardEffect does (with an extra message for
	 * type 0) and shows a failure toast; nothing is granted or saved.
	 */
	public static void showPurchaseFailed(){
		
		status = -1;
		
		switch (currentRewardType) {
			case 0: {
				
				UiDialogs.showMessage("开启高级功能失败！", (byte) 2);
				
				break;
			}
			case 2: {
				
				HudOverlay.popupGroup.addAction(Actions.scaleTo(0f, 0f, 0.1f));
				
				HudOverlay.popupGroup.addAction(HudOverlay.wrapRemoveAction(HudOverlay.popupGroup));
				
				break;
			}
			case 3: {
				
				HudOverlay.popupGroup.addAction(Actions.scaleTo(0f, 0f, 0.1f));
				
				HudOverlay.popupGroup.addAction(HudOverlay.wrapRemoveAction(HudOverlay.popupGroup));
				
				break;
			}
			case 4: {
				UiDialogs.showMessage("挑战关卡失败！", (byte) 3);
				break;
			}
			case 12:{
				
				HudOverlay.showPopup(2);
				
				break;
			}
			case 13:{
				
				if(HudOverlay.giftPanel != null){
					
					HudOverlay.giftPanel.addAction(Actions.sequence(
							Actions.scaleTo(0f, 0f, 0.3f, Interpolation.elasticOut),
							HudOverlay.wrapRemoveAction(HudOverlay.giftPanel)));
				}
				
				HudOverlay.popupGroup.addAction(HudOverlay.wrapRemoveAction(HudOverlay.popupGroup));
				
				break;
			}
			case 14:{
				
				// Failing the type-14 pack offers the type-5 gem pack instead.
				useTool(5);
				
				break;
			}	
			case 15:{
				
				if(Game.step == 7){
					
					StageManager.setPaused(false);
					
					SoundManager.resumeMusic();
				}
				break;
			}
			default:
				break;
		}
		
		UiDialogs.showToast("购买失败！");
	}
	
	/**
	 * Navigates away from the current screen for steps 1 and 5, then adds 1000 coins, one bomb and
	 * one shield; grantReward case 0 is its caller here.
	 */
	public static void applyBaseReward() {
		
		switch (Game.step) {
			case 1: {
				
				LoadingScreen.openLoading(1, MainMenuScreen.instance);
				
				break;
			}
			case 5: {
				
				EvaluationScreen.returning = false;
				
				PlaneUnlockScreen.instance.showScreen(Game.createEvaluationScreen());
				
				break;
			}
			default:
				break;
		}
				
		GameState.addCoins(1000);
		
		GameState.addBomb();
		
		GameState.addShield();
	}
	
	/**
	 * Entry point for a paid item: it resolves the row as requestReward does and opens the pay
	 * dialog with that row's dialog number and price, passing the unfolded type on so the result
	 * handler sees the original type.
	 */
	public static void useTool(int index_){
				
		if(isPending()){
			
			return;
		}
		
		int index = index_;
		
		if(index_ == 6){
			
			index = index_ + StrengthenScreen.selectedIndex;
		}
		
		// gift packs 13 and 14 share the entry of 12
		if(index > 12 && index < 15){
			
			index = 12;
		}
		
		// Every entry in toolIndexMap is 0 or more, so as the table stands the pay dialog is
		// always shown; only a negative entry would request directly.
		int dialogIndexOnce = toolIndexMap[index];
		
		if(dialogIndexOnce < 0){
			
			requestReward(index_);
			
		}else{
			
			// For example, type 6 with selectedIndex 3 gives row 9, dialog 12 and price 20; type
			// 14 folds to row 12, dialog 4 and price 150.
			UiDialogs.showPayDialog(dialogIndexOnce, costs[index], index_);
		}
	}
	
	/**
	 * Acts on Game.step alone; steps without a case do nothing.
	 */
	public static void showAdvancedOption(){
		
		switch (Game.step) {
			case 1: {
				
				UiDialogs.showToast("尚未开启高级功能！");
				
				break;
			}
			case 2: {
				
				PlaneWheelScreen.instance.reset();
				
				break;
			}
			case 3: {
				
				EvaluationScreen.returning = false;
				
				break;
			}
			case 5: {
				
				EvaluationScreen.returning = false;
				
				PlaneUnlockScreen.instance.showScreen(Game.createEvaluationScreen());
				
				break;
			}
			case 8: {
				
				EvaluationScreen.instance.showScreen(Game.createMainMenuScreen());
				
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * True once the novice pack, type 16, has been granted.
	 */
	public static boolean isSpecialClaimed(){
		
		return claimedFlags[16];
	}
	
	//**************** private ****************//
	
	private static boolean isPending(){
		
		// Only -2 counts as pending; a status of 1 or 0 still waiting for RewardUpdater lets a new
		// request through.
		return status == -2;
	}

	/**
	 * Price per reward index, with 17 rows; rows 13 and 14 repeat row 12's 150, so grantReward can
	 * index them unfolded.
	 */
	public static final int[] costs = {
			
		50, 60, 30, 30, 30, 100, 20, 20, 20, 20, 20, 20, 150, 150, 150, 300, 1
	};
	
	public static final String[] itemCodes = {
		"014", // 开启高级功能,赠送必杀*1, 量子护盾*1, 宝石*1000
		"015", // 获得魔神机甲
		"003", // 获得必杀+8
		"004", // 获得量子护盾+8
		"002", // 获得3条生命,重新开始
        "005", // 获得50000宝石 
        "008", // 宝石转化回收功能升级到满级5级
        "011", // 僚机支援功能升级到满级5级
        "009", // 粒子光炮功能升级到满级5级
        "012", // 变身攻击功能升级到满级5级
        "010", // 量子护盾功能升级到满级5级
        "013", // 必杀攻击功能升级到满级5级
        "006", // 超值礼包: 获得50000宝石, 必杀X10,盾牌X10,生命X1
        "006", // 超值礼包: 获得50000宝石, 必杀X10,盾牌X10,生命X1
        "006", // 超值礼包: 获得50000宝石, 必杀X10,盾牌X10,生命X1
        "007", // 土豪金礼包: 获得150000宝石, 必杀X16,盾牌X16,生命X3
        "001", // 新手礼包
	};
	
	public static final String[] buttonLabels = {
		"开启高级功能", //  0 开启高级功能
		"机甲魔神",	   //  1 获取战机
		"补给必杀",    //  2 获取必杀x5
		"补给护盾",    //  3 获取护盾x5
		"立即复活",    //  4 获取3条生命
		"宝石礼包",    //  5 宝石礼包
		"宝石转化一键满级", //  6 宝石转化 变为5级
		"僚机支援一键满级", //  7 僚机支援变为5级
		"粒子光炮一键满级", //  8 粒子光炮变为5级
		"变身攻击一键满级", //  9 变身攻击变为5级
		"量子护盾一键满级", // 10 量子护盾变为5级
		"必杀攻击一键满级", // 11 必杀变为5级
		"超值礼包",   // 12 超值礼包
		"超值礼包",   // 13 超值礼包
		"超值礼包",   // 14 超值礼包
		"土豪金礼包",  // 15 土豪金礼包
		"新手礼包",   // 16 新手礼包
	};
	
	public static final String[] toolIds = {
		"TOOL14", // 开启高级功能,赠送必杀*1, 量子护盾*1, 宝石*1000
		"TOOL15", // 获得魔神机甲
		"TOOL3", // 获得必杀+8
		"TOOL4", // 获得量子护盾+8
		"TOOL2", // 获得3条生命,重新开始
        "TOOL5", // 获得50000宝石 
        "TOOL8", // 宝石转化回收功能升级到满级5级
        "TOOL11", // 僚机支援功能升级到满级5级
        "TOOL9", // 粒子光炮功能升级到满级5级
        "TOOL12", // 变身攻击功能升级到满级5级
        "TOOL10", // 量子护盾功能升级到满级5级
        "TOOL13", // 必杀攻击功能升级到满级5级
        "TOOL6", // 超值礼包: 获得50000宝石, 必杀X10,盾牌X10,生命X1
        "TOOL6", // 超值礼包: 获得50000宝石, 必杀X10,盾牌X10,生命X1
        "TOOL6", // 超值礼包: 获得50000宝石, 必杀X10,盾牌X10,生命X1
        "TOOL7", // 土豪金礼包: 获得150000宝石, 必杀X16,盾牌X16,生命X3
        "TOOL1", // 新手礼包
    };
	
	/**
	 * Maps a folded reward index to the dialog number passed to UiDialogs.showPayDialog; rows 12
	 * to 14 share dialog 4.
	 */
	public static final int[] toolIndexMap = {
			
		7,	// 0 开启高级功能
		8,  // 1 获取战机
		0,  // 2 获取必杀x5
		1,  // 3 获取护盾x5
		2,  // 4 获取3条生命
		3,  // 5 宝石礼包
		9,  // 6 宝石转化 变为5级
		10, // 7 僚机支援变为5级
		11, // 8 粒子光炮变为5级
		12, // 9 变身攻击变为5级
		13, // 10 量子护盾变为5级
		14, // 11 必杀变为5级
		4,  // 12 超值礼包
		4,  // 13 超值礼包
		4,  // 14 超值礼包
		5,  // 15 土豪金礼包
		6,  // 16 新手礼包
	};
}
