/*
 * Builds the in-game HUD on the ui layer and keeps it in step with GameState. The HUD holds
 * counters, pause, bomb and shield buttons, a lives row, an energy bar, a boss progress bar, a tip
 * and a dimmer. It also builds the reward popup and the gift panel, whose listeners in this
 * package reach its static fields directly. The atlas paths queued by loadPacks are fetched in
 * setup, and most other methods use the atlases, dimmer and counters that setup creates. Each
 * updateHud call copies values from GameState into the counters and clip widths. The first call
 * that sees a boss bar schedules ProgressBarAction, which sweeps the bar and may open a popup.
 * disposeHud clears the layer and unloads the packs.
 */
package com.game.hud;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.app.Game;
import com.e.a.layout.actions.DelegateAction;
import com.e.a.layout.actions.ShakeAction;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.ButtonFactory;
import com.game.app.core.engine.ClipGroup;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.actors.ColorRect;
import com.game.app.engine.actors.CounterLabel;
import com.game.app.engine.actors.effects.EffectActor;
import com.talvodor.ui.plane.Bomb;
import com.talvodor.ui.plane.PlayerPlane;
import com.talvodor.ui.plane.BossBar;
import com.jalvivio.config.GameState;
import com.jalvivio.config.UiDialogs;
import com.e.a.b.planeselect.MainMenuScreen;

public final class HudOverlay {
	/**
	 * A 480-wide black rect at 0.8 alpha, hidden at first. It is added to the ui layer after the
	 * other HUD actors in setup, and popups and the gift panel make it visible.
	 */
	public static ColorRect dimmer;
	public static CounterLabel bombCounter;
	public static CounterLabel gemCounter;
	public static CounterLabel coinCounter;
	public static CounterLabel shieldCounter;
	/**
	 * True only while showPopup has built its two-choice dialog for a type other than 2. It is
	 * reset at the start of every showPopup call.
	 */
	public static boolean dialogOpen;
	/**
	 * Set to 1 when popup type 2 falls through to RewardManager. Nothing in this class resets it.
	 */
	public static byte rewardMode;
	public static boolean giftPanelOpen;
	static boolean bossBarShown;
	/**
	 * One-shot flag set by ProgressBarAction. It makes the next showPopup build the dialog even
	 * with premium off, and showPopup clears it.
	 */
	static boolean pendingPopup;
	static boolean showProgressBar;
	static Group progressGroup;
	static TextureAtlas pauseAtlas;
	public static Group giftPanel;
	static TextureAtlas playAtlas;
	public static BaseScreen callback;
	static TextureAtlas supplyAtlas;
	public static Group popupGroup;
	public static Group tipGroup;
	private static HudOverlay instance = new HudOverlay();
	/**
	 * Title region for each popup type, indexed directly by showPopup's argument, so valid types
	 * are 0 to 4.
	 */
	static String[] rewardRegions = { "001", "002", "020", "031", "031" };
	ClipGroup energyBar;
	Image energyIcon;
	ClipGroup progressBar;
	Group progressContainer;
	Image progressBackground;
	Image progressIcon;
	Image progressEdge;
	boolean firstUpdate;

	/**
	 * Wraps a CountdownOverlay built on the group into a DelegateAction so it can end an action
	 * sequence. GiftOptionListener appends it after the gift panel's shrink.
	 */
	public static DelegateAction wrapRemoveAction(Group group) {
		return DelegateAction.create(new CountdownOverlay(group));
	}

	/**
	 * Sets Game.step to 7 on every call before returning the one shared instance.
	 */
	public static HudOverlay getInstance() {
		Game.step = 7;
		return instance;
	}

	/**
	 * Either builds an animated two-choice dialog or, when premium is off and no popup is pending,
	 * maps the type to a tool id and calls RewardManager.useTool. In both branches the dimmer is
	 * shown and a new popupGroup replaces the old reference and is added to the ui layer.
	 */
	public static void showPopup(int type) {
		int toolId;
		dialogOpen = false;
		dimmer.setVisible(true);
		popupGroup = new Group();
		popupGroup.setHeight(262.0F);
		popupGroup.setWidth(384.0F);
		// Centres the 384 x 262 group on a 480-wide screen: x = 240 - 192 = 48, and y =
		// screenHeight / 2 - 131.
		popupGroup.setPosition(
				240.0F - popupGroup.getWidth() / 2.0F,
				Game.screenHeight / 2 - popupGroup.getHeight() / 2.0F);
		popupGroup.setOrigin(popupGroup.getWidth() / 2.0F,
				popupGroup.getHeight() / 2.0F);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, popupGroup);
		if ((RewardManager.premiumEnabled) || (pendingPopup)) {
			pendingPopup = false;
			dialogOpen = true;
			popupGroup.setScale(0.0F);
			popupGroup.addActor(new Image(supplyAtlas.findRegion("027")));
			Image indicator = new Image(supplyAtlas.findRegion("030"));
			popupGroup.addActor(indicator);

			Image leftButton = new Image(supplyAtlas.findRegion("028"));
			leftButton.setPosition(27.0F, 50.0F);
			// The selection indicator sits 9 px left of the left choice. SelectLeftListener and
			// SelectRightListener both receive it, so they can move it between the choices.
			indicator.setPosition(leftButton.getX() - 9.0F, leftButton.getY());
			leftButton.addListener(new SelectLeftListener(indicator,
					leftButton));
			popupGroup.addActor(leftButton);

			Image titleImage = new Image(supplyAtlas.findRegion(rewardRegions[type]));
			titleImage.setPosition(popupGroup.getWidth() / 2.0F
					- titleImage.getWidth() / 2.0F, 5.0F);
			popupGroup.addActor(titleImage);
			Image rightBg = new Image(supplyAtlas.findRegion("029"));
			Group rightButton = new Group();
			rightButton.setWidth(rightBg.getWidth());
			rightButton.setHeight(rightBg.getHeight());
			rightButton.setPosition(
					popupGroup.getWidth() - rightButton.getWidth() - 37.0F,
					70.0F);
			rightButton.addListener(new SelectRightListener(indicator,
					rightButton));
			rightButton.addActor(rightBg);
			popupGroup.addActor(rightButton);

			// The right choice's value image follows the type: type 0 uses region "003" and type 4
			// uses "007".
			Image rightValue = new Image(supplyAtlas.findRegion("00"
					+ (type + 3)));
			rightValue.setPosition(
					rightButton.getWidth() / 2.0F - rightValue.getWidth()
							/ 2.0F, 8.0F);
			rightButton.addActor(rightValue);

			Actor rightHint = new Image(supplyAtlas.findRegion("010"));
			rightHint.setPosition(22.0F, 71.0F);
			rightButton.addActor(rightHint);

			// The counter on the right choice shows 2 for type 2 and 5 for every other type.
			Actor counter = new CounterLabel(MainMenuScreen.uiAtlas
					.findRegion("002"), type == 2 ? 2 : 5,
					-5, (byte) 0);
			counter.setPosition(55.0F, 70.0F);
			rightButton.addActor(counter);

			Button confirmButton = ButtonFactory
					.createButton(MainMenuScreen.uiAtlas.findRegion("007"));
			confirmButton.setPosition(
					popupGroup.getWidth() - confirmButton.getWidth() - 10.0F,
					popupGroup.getHeight() - 5.0F
							- confirmButton.getHeight());
			confirmButton.addListener(new MenuOptionListener(type));
			Button cancelButton = ButtonFactory
					.createButton(MainMenuScreen.uiAtlas.findRegion("006"));
			cancelButton
					.setPosition(
							10.0F,
							popupGroup.getHeight() - 5.0F
									- cancelButton.getHeight());
			cancelButton.addListener(new ActionButtonListener(type));
			// Type 3 offers only the left choice. It is centred with the indicator, the right
			// choice is hidden, and the confirm and cancel buttons trade places.
			if (type == 3) {
				leftButton
						.setPosition(popupGroup.getWidth() / 2.0F
								- leftButton.getWidth() / 2.0F, 50.0F);
				indicator.setPosition(leftButton.getX() - 9.0F,
						leftButton.getY());
				rightButton.setVisible(false);
				float posX = confirmButton.getX();
				float posY = confirmButton.getY();
				confirmButton.setPosition(cancelButton.getX(),
						cancelButton.getY());
				cancelButton.setPosition(posX, posY);
			}
			// Type 2 offers only the right choice. It is centred, the left choice is hidden, the
			// indicator moves 19 px down and left of it, and dialogOpen drops back to false.
			if (type == 2) {
				dialogOpen = false;
				rightButton.setPosition(popupGroup.getWidth() / 2.0F
						- rightButton.getWidth() / 2.0F, 70.0F);
				leftButton.setVisible(false);
				indicator.setPosition(rightButton.getX() - 19.0F,
						rightButton.getY() - 19.0F);
			}
			// The group started at scale 0 around its centre, so the dialog swings out to full
			// size over 0.3 s.
			popupGroup.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F,
					Interpolation.swingOut));
			popupGroup.addActor(confirmButton);
			popupGroup.addActor(cancelButton);
		} else {
			// Map the popup type to the tool id handed to the reward manager
			if (type == 1) {
				toolId = 2;
			} else if (type == 2) {
				toolId = 4;
				rewardMode = 1;
			} else if (type == 3) {
				toolId = 12;
			} else if (type == 4) {
				toolId = 13;
			} else {
				toolId = 3;
			}
			// For example, type 2 gives tool id 4 and sets rewardMode to 1, while type 0 or any
			// unlisted type gives 3.
			RewardManager.useTool(toolId);
		}
	}

	/**
	 * Queues the three ui packs. setup later fetches the same paths with AssetLoader.getAtlas, and
	 * disposeHud unloads them.
	 */
	public static void loadPacks() {
		AssetLoader.load("ui/supply.pack");
		AssetLoader.load("ui/pause.pack");
		AssetLoader.load("ui/play.pack");
	}

	/**
	 * Ignored while a bomb is going off. A spare bomb is spent; with none left, popup
	 * type 1 opens and the game pauses.
	 */
	public static void onBombClicked() {
		SoundManager.playSound("sure.ogg");
		if (!Bomb.isBusy()) {
			// Spending the last bomb after round 1 leaves the count at 0, which is the same rule
			// setup uses to show the tip.
			if (GameState.getBombCount() > 0) {
				if (GameState.getBombCount() == 1) {
					if (GameState.getRound() > 1) {
						tipGroup.setVisible(true);
					}
				}
				GameState.setBombCount(GameState.getBombCount() - 1);

				Bomb.detonate();

				GameState.updateCounters();
			} else {
				// With no bombs left, popup type 1 opens. When premium is off, that type becomes
				// RewardManager tool id 2.
				showPopup(1);
				StageManager.setActive(true);
				SoundManager.pauseAll();
			}
		}
	}

	/**
	 * With a shield in stock, this spends one, hides the level background and shakes the player
	 * plane. It also sets the plane's flash timer to 1, refreshes its shield and spawns the
	 * "useshield" particle at the plane on the crystal layer. With none in stock, it opens popup
	 * type 0 instead.
	 */
	public static void onShieldClicked() {
		SoundManager.playSound("shield.ogg");
		if (GameState.getShieldCount() > 0) {
			GameState.useShield();

			ShakeAction shake = ShakeAction.create(LayerType.sprite);
			PlayerPlane plane = StageManager.getPlayer();

			LevelManager.setBackgroundVisible(false);
			plane.addAction(shake);
			plane.setFlashTimer(1.0F);

			plane.updateShield();

			StageManager.spawnParticle("useshield",
					StageManager.getCrystalLayer(), plane.getX(),
					plane.getY(), false);
		} else {
			StageManager.setActive(true);
			SoundManager.pauseAll();
			showPopup(0);
		}
	}

	/**
	 * Shows the round number in mode 0, otherwise the challenge level, rising under the "mission"
	 * particle.
	 */
	public static void showStageLabel() {
		int posY = Game.screenHeight / 2 - 50;
		Group group = StageManager.getEffectScrollLayer();
		StageManager.spawnParticle("mission", group, 240.0F, posY, false);

		int count;
		if (LevelManager.getGameMode() == 0) {
			count = GameState.getRound();
		} else {
			count = GameState.getChallengeLevel();
		}
		CounterLabel label = new CounterLabel(playAtlas.findRegion("14"), count, -15);
		label.setScale(0.2F);
		label.refresh();
		label.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		// The label starts 150 below the particle point and rises by 150, so it ends level with
		// the particle. With screenHeight 800, the particle is at y 350 and the label moves from
		// 200 to 350.
		posY -= 150;
		label.setPosition(340.0F, posY);
		group.addActor(label);

		// Timeline of 2.2 s: a 0.1 s wait, then 0.5 s of rising, fading in and growing from scale
		// 0.2 to 1. After a 1.1 s hold, it slides 300 px right from x 340 and is removed.
		SequenceAction action = Actions.sequence();
		action.addAction(Actions.delay(0.1F));
		action.addAction(
				Actions.parallel(Actions.moveBy(0.0F, 150.0F, 0.5F, Interpolation.pow3Out),
						Actions.fadeIn(0.5F), Actions.scaleTo(1.0F, 1.0F, 0.5F)));
		action.addAction(Actions.delay(1.1F));
		action.addAction(Actions.moveBy(300.0F, 0.0F, 0.5F));
		action.addAction(Actions.removeActor());

		label.addAction(action);
	}

	/**
	 * Opens only while the stage is not paused and the player still has hp. The panel is
	 * 480 x 415 at y = 150, springs in over 0.3 s, and pauses the stage and sound.
	 */
	public static void toggleGiftPanel() {
		if ((!StageManager.isPaused())
				&& (StageManager.getPlayer().getHp() > 0)) {
			giftPanel = new Group();
			if (giftPanel.getActions().size <= 0) {
				giftPanel.setPosition(0.0F, 150.0F);
				giftPanel.setWidth(480.0F);
				giftPanel.setHeight(415.0F);
				giftPanel.setOrigin(giftPanel.getWidth() / 2.0F,
						giftPanel.getHeight() / 2.0F);
				giftPanel.setScale(0.0F);
				Button closeButton = ButtonFactory
						.createButton(pauseAtlas.findRegion("007"));
				// The close button is centred at the bottom edge of the panel (480 / 2 = 240 minus
				// half its width).
				closeButton.setPosition(
						480.0F / 2 - closeButton.getWidth() / 2.0F, 0.0F);
				closeButton.addListener(new GiftCloseListener(closeButton));
				giftPanel.addActor(closeButton);
				UiDialogs.addEffectAtActor(closeButton, "ui_libao", giftPanel);
				// Five options are stacked 80 px apart from y 100, so their y values are 100, 180,
				// 260, 340 and 420. Each uses region "001" to "005", and its index becomes the
				// GiftOptionListener action type.
				for (int index = 0; index < 5; index++) {
					Button option;
					if (index != 2) {
						option = ButtonFactory.createButton(pauseAtlas.findRegion("00"
								+ (index + 1)));
					} else if (GameState.isSoundOn()) {
						option = ButtonFactory.createButton(pauseAtlas.findRegion("00"
								+ (index + 1)), pauseAtlas.findRegion("00"
								+ (index + 1) + "-2"), pauseAtlas.findRegion("00"
								+ (index + 1) + "-3"), pauseAtlas.findRegion("00"
								+ (index + 1) + "-4"));
					} else {
						// With sound off, the toggle's four images are given in rotated order, so
						// the "-3" and "-4" images take the first two slots.
						option = ButtonFactory.createButton(pauseAtlas.findRegion("00"
								+ (index + 1) + "-3"), pauseAtlas.findRegion("00"
								+ (index + 1) + "-4"), pauseAtlas.findRegion("00"
								+ (index + 1)), pauseAtlas.findRegion("00"
								+ (index + 1) + "-2"));
					}
					option.setPosition(480.0F / 2 - option.getWidth() / 2.0F,
							index * 80 + 100);
					option.addListener(new GiftOptionListener(index, option));
					giftPanel.addActor(option);
				}
				giftPanel.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F,
						Interpolation.elasticOut));
				dimmer.setVisible(true);
				StageManager.setActive(true);
				SoundManager.pauseAll();
				com.game.app.core.engine.StageManager.addActor2(LayerType.ui, giftPanel);
			} else {
				giftPanel.remove();
			}
		}
	}

	/**
	 * Rebuilds the lives row from scratch, one icon per GameState life. It returns early before
	 * setup or after disposeHud, when progressGroup or playAtlas is null.
	 */
	public static void refreshProgressIcons() {
		if ((progressGroup == null) || (playAtlas == null))
			return;
		if (progressGroup.getChildren().size > 0) {
			progressGroup.clear();
		}
		// The row sits at y 50, or at y 80 while a boss bar exists.
		progressGroup.setPosition(10.0F,
				50 + (GameState.getScreen() != null ? 30 : 0));
		for (int index = 0; index < GameState.getLives(); index++) {
			// The icon region follows the level: level 1 gives "023-2". Icons are spaced by their
			// width plus 2 px.
			Image icon = new Image(playAtlas.findRegion("0" + (GameState.getLevel() + 22)
					+ "-2"));
			icon.setPosition(index * (icon.getWidth() + 2.0F), 0.0F);
			icon.setOrigin(icon.getWidth() / 2.0F, icon.getHeight() / 2.0F);
			progressGroup.addActor(icon);
		}
	}

	/**
	 * Nulls playAtlas and the screen so later refreshProgressIcons calls return early, then sets
	 * Game.step to -1.
	 */
	public static void disposeHud() {
		com.game.app.core.engine.StageManager.clearLayer(LayerType.ui);
		AssetLoader.unload("ui/supply.pack");
		AssetLoader.unload("ui/pause.pack");
		AssetLoader.unload("ui/play.pack");
		AssetLoader.clearAll();
		GameState.setScreen(null);
		playAtlas = null;
		Game.setStep(-1);
	}

	/**
	 * Fetches the atlases and creates every HUD actor. The bomb, shield and pause buttons get
	 * their listeners here, and actors are added to the ui layer in drawing order. The progress
	 * actors start hidden, and firstUpdate is set so the first boss frame in updateHud starts the
	 * bar animation.
	 */
	public final void setup(BaseScreen screen) {
		supplyAtlas = AssetLoader.getAtlas("ui/supply.pack");
		pauseAtlas = AssetLoader.getAtlas("ui/pause.pack");
		playAtlas = AssetLoader.getAtlas("ui/play.pack");
		firstUpdate = true;
		progressGroup = new Group();
		StageManager.setActive(false);
		callback = screen;
		Image lifeIcon = new Image(playAtlas.findRegion("10"));
		Image gemIcon = new Image(playAtlas.findRegion("9"));

		Button pauseButton = ButtonFactory.createButton(playAtlas
				.findRegion("13-2"));
		Button bombButton = ButtonFactory.createButton(playAtlas.findRegion("5"));
		Button shieldButton = ButtonFactory.createButton(playAtlas.findRegion("7"));
		// Both counters start from totals held in GameState, and updateHud overwrites them on each
		// call.
		coinCounter = new CounterLabel(playAtlas.findRegion("12"),
				GameState.getTotalDamage(),
				-3);
		gemCounter = new CounterLabel(playAtlas.findRegion("12"),
				GameState.getTotalScore(), -3);
		HudOverlay.bombCounter = new CounterLabel(playAtlas.findRegion("11"),
				GameState.getBombCount(), 0,
				(byte) 0);
		HudOverlay.shieldCounter = new CounterLabel(playAtlas.findRegion("11"),
				GameState.getShieldCount(), 0,
				(byte) 6);
		lifeIcon.setPosition(1.0F, 0.0F);
		coinCounter.setPosition(lifeIcon.getX() + 65.0F, 13.0F);
		gemIcon.setPosition(171.0F, 0.0F);
		gemCounter.setPosition(gemIcon.getX() + 65.0F, 13.0F);
		pauseButton.setPosition(426.0F, 0.0F);
		// The bomb and shield buttons sit 65 below screenHeight, with their counters at
		// screenHeight - 25.
		bombButton.setPosition(6.0F, Game.screenHeight - 65);
		shieldButton.setPosition(383.0F, Game.screenHeight - 65);
		HudOverlay.bombCounter.setPosition(bombButton.getX() + 65.0F, Game.screenHeight
				- 25);
		HudOverlay.shieldCounter.setPosition(shieldButton.getX() + 25.0F,
				Game.screenHeight - 25);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, lifeIcon);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, gemIcon);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, coinCounter);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, gemCounter);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, pauseButton);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, bombButton);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, shieldButton);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, bombCounter);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, shieldCounter);
		pauseButton.addListener(new PauseButtonListener(this, pauseButton));
		bombButton.addListener(new BombClickListener(this));
		shieldButton.addListener(new ShieldClickListener(this));
		dimmer = new ColorRect();
		dimmer.setRect(0.0F, 0.0F, 480.0F, Game.screenHeight);
		dimmer.setColor(0.0F, 0.0F, 0.0F, 0.8F);
		dimmer.setVisible(false);
		// progressIcon and progressBar share position (66, 47), so whichever sits later in
		// progressContainer draws on top. progressBackground stays detached until
		// ProgressBarAction adds it to the bar.
		progressContainer = new Group();
		progressEdge = new Image(playAtlas.findRegion("1"));
		progressEdge.setPosition(11.0F, 46.0F);
		progressEdge.setVisible(false);
		progressBackground = new Image(playAtlas.findRegion("2-2"));
		progressIcon = new Image(playAtlas.findRegion("2"));
		progressIcon.setPosition(66.0F, 47.0F);
		progressIcon.setVisible(false);
		progressBar = new ClipGroup();
		progressBar.setPosition(66.0F, 47.0F);
		progressBar.setWidth(progressBackground.getWidth());
		progressBar.setHeight(progressBackground.getHeight());
		progressBar.setVisible(false);
		progressContainer.addActor(progressIcon);
		progressContainer.addActor(progressBar);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, progressEdge);

		// energyBar is a ClipGroup sized to its image, and updateHud narrows its clip to show the
		// fill.
		energyIcon = new Image(playAtlas.findRegion("3"));
		energyIcon.setPosition(110.0F, Game.screenHeight - 30);

		Image energyImage = new Image(playAtlas.findRegion("4"));
		energyBar = new ClipGroup();
		energyBar.setVisible(false);
		energyBar.setPosition(163.0F, Game.screenHeight - 27);
		energyBar.setWidth(energyImage.getWidth());
		energyBar.setHeight(energyImage.getHeight());
		energyBar.addActor(energyImage);

		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, energyIcon);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, energyBar);
		// Called after progressGroup exists but before it is added, so the lives row is already
		// built when it appears.
		refreshProgressIcons();
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, progressContainer);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, progressGroup);

		// The tip group holds a looping "tishi" particle and image "026" near the bomb button,
		// shown under the same rule onBombClicked applies.
		tipGroup = new Group();
		// Same rule as onBombClicked: the tip shows when no bombs remain after round 1.
		if ((GameState.getBombCount() == 0) && (GameState.getRound() > 1)) {
			tipGroup.setVisible(true);
		} else {
			tipGroup.setVisible(false);
		}
		Image tipImage = new Image(playAtlas.findRegion("026"));
		tipImage.setPosition(3.0F, Game.screenHeight - 105);
		EffectActor tishiEffect = StageManager.findParticle("tishi")
				.attachTo(tipGroup, 33.0F, Game.screenHeight - 32);
		tishiEffect.setLooping(true);
		tipGroup.addActor(tishiEffect);
		tipGroup.addActor(tipImage);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, tipGroup);
		// The dimmer is added last, so it is drawn over the HUD that setup builds. showPlaneGroup
		// runs after everything is in place.
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, dimmer);
		UiDialogs.showPlaneGroup();
	}

	/**
	 * Copies counts into the four counters and decides which bars to show. The boss bar appears
	 * whenever GameState has a screen, and the energy bar whenever screen progress is above 0.
	 */
	public final void updateHud() {
		coinCounter.setValue(GameState.getTotalDamage());
		gemCounter.setValue(GameState.getCoins());
		bombCounter.setValue(GameState.getBombCount());
		shieldCounter.setValue(GameState.getShieldCount());
		bossBarShown = GameState.getScreen() != null;
		showProgressBar = GameState.getScreenProgress() > 0.0F;
		// Energy fill is proportional, with a floor of 1 px. For example, a width of 200, progress
		// 3 and maxGroup 10 give 60.
		float energyWidth = energyBar.getWidth() * GameState.getScreenProgress()
				/ GameState.getMaxGroup();
		if (energyWidth < 1.0F) {
			energyWidth = 1.0F;
		}
		if (bossBarShown) {
			float fill;
			// Runs once per boss appearance. It returns the icon to the container and detaches the
			// background, then starts ProgressBarAction after a 4 s delay. It also rebuilds the
			// lives row at its raised height.
			if (firstUpdate) {
				progressIcon.setPosition(66.0F, 47.0F);
				progressIcon.setVisible(false);
				progressContainer.addActor(progressIcon);
				progressBar.removeActor(progressBackground);
				progressBar.addAction(Actions.sequence(Actions.delay(4.0F),
						DelegateAction.create(new ProgressBarAction(this, progressBar))));
				refreshProgressIcons();
				firstUpdate = false;
			}
			progressBar.setVisible(true);
			BossBar screen = GameState.getScreen();
			// Above the threshold, the clip shows progress from threshold to max. With threshold
			// 50, max 150, value 100 and width 200, the fill is 50 * 200 / 100 = 100.
			if (screen.getValue() > screen.getThreshold()) {
				fill = (screen.getValue() - screen.getThreshold())
						* progressBar.getWidth()
						/ (screen.getMax() - screen
								.getThreshold());
				if (fill < 1.0F) {
					fill = 1;
				}
				progressBar.setClip(0, 0, fill, progressBar.getHeight());
			} else {
				// At or below the threshold, the fill is a fraction of the threshold: a value of
				// 25 with threshold 50 also gives 100 px, with a floor of 1.
				fill = screen.getValue() * progressBar.getWidth() / screen
						.getThreshold();
				if (fill < 1.0F) {
					fill = 1;
				}
				// Below the threshold, the icon is moved inside the clipped bar at (0, 0), so it
				// is clipped with the fill.
				if (progressIcon.getParent() != progressBar) {
					progressIcon.setPosition(0, 0);
					progressBar.addActor(progressIcon);
				}
				progressBar.setClip(0, 0, fill, progressBar.getHeight());
			}
		} else {
			// After a boss phase, this rebuilds the lives row back at y 50 and hides the bar.
			// Resetting firstUpdate lets the next boss restart the animation.
			if (!firstUpdate) {
				refreshProgressIcons();
			}

			progressEdge.setVisible(false);
			progressBar.setVisible(false);
			firstUpdate = true;
		}
		if (showProgressBar) {
			energyIcon.setVisible(true);
			energyBar.setClip(0, 0, energyWidth, energyBar.getHeight());
			energyBar.setVisible(true);
		} else {
			energyIcon.setVisible(false);
			energyBar.setVisible(false);
		}
	}
}
