/*
 * Screen where the player picks one of four planes on a rotating wheel, with a clipped live
 * preview of the chosen plane. show loads the atlases and builds the panels, platform, wheel and
 * buttons. After that, listeners, timed actions and RotateToPlaneAction move the wheel through
 * rotateWheel and commit the choice through refreshSelected and showEffect. The selection lives in
 * static fields that the listener classes read, and update cycles the preview's weapon levels
 * while the wheel is settled.
 */
package com.e.a.b.planeselect;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.game.app.Game;
import com.game.app.engine.actors.ColorRect;
import com.e.a.layout.actions.DelegateAction;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.ButtonFactory;
import com.game.app.core.engine.ClipGroup;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.SaveStore;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Upgrade;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;
import com.talvodor.ui.plane.PlayerPlane;
import com.game.hud.StageManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Sort;

import java.util.Comparator;

public final class PlaneWheelScreen extends BaseScreen {
	static Comparator sortComparator;
	static float[] tempHsv = new float[3];
	/**
	 * Wheel angle in degrees, kept in [0, 360) by rotateWheel; plane k faces front at 90 + 90k, so
	 * plane 3 faces front at 0.
	 */
	static float rotation;
	TextureAtlas uiAtlas, menuAtlas, supplyAtlas;
	Group decorGroup, bottomPanel, topPanel;
	ClipGroup effectGroup;
	Image planeImage; // lock overlay over the centered plane
	float lastPanX;
	Image centerImage;
	Image[] planeImages;
	Group wheelGroup, platformGroup;
	Image platformImage;
	com.game.app.engine.actors.effects.EffectFactory chooseTextEffect;
	/**
	 * Both arrays are indexed by plane id. The platform names must match the "0" + (10 + id) names
	 * that RotateToPlaneAction builds.
	 */
	String[] platformRegionNames = { "010", "011", "012", "013" }, planeRegionNames = { "015", "016", "017", "018" };
	String[] rankKeys = new String[] { Tip.rank1.getText(), Tip.rank2.getText(), Tip.rank6.getText(), Tip.rank10.getText() };
	float idleTimer = 0;
	/**
	 * Static, so it survives between screen instances. show clears it and BackClickListener sets
	 * it to block a second exit.
	 */
	static boolean leaving;
	/**
	 * snappedPlane is the slot the wheel is turning to, and selectedPlane is the plane committed
	 * when the turn ends; the two differ while a snap runs.
	 */
	public static int selectedPlane, snappedPlane;
	/**
	 * Set by the constructor and cleared by dispose; refreshSelection reaches the screen through
	 * it.
	 */
	public static PlaneWheelScreen instance;

	public PlaneWheelScreen() {
		instance = this;
	}

	// difference between two angles, wrapped when it exceeds 180 degrees
	public static float shortestAngle(float fromAngle, float toAngle) {
		// Java's remainder keeps the sign of the dividend, so the raw difference lies in (-360,
		// 360) and is then folded into [-180, 180]. Example: from 350 to 10 gives -340, which
		// folds to 20.
		float result = (toAngle - fromAngle) % 360;

		if (Math.abs(result) <= 180)
			return result;

		return result < 0 ? 360 + result : (result - 360);
	}

	/**
	 * True for plane 0, and for plane 3 once reward flag 1 is claimed. Also true for any plane not
	 * flagged in PlaneUnlockScreen.unlocked, unless its id is above 1 and above the player's
	 * minimum level.
	 */
	static boolean isUnlocked(int id) {
		if (((id == 3 && RewardManager.claimedFlags[1]))
				|| (id == 0) || (!PlaneUnlockScreen.unlocked[id] && !(Upgrade.getMinLevel() < id && id > 1)))
			return true;
		return false;
	}

	/**
	 * With reward flag 1 claimed, every plane is selectable. Otherwise a plane must be unflagged
	 * in PlaneUnlockScreen.unlocked and pass isUnlocked.
	 */
	static boolean isSelectable(int id) {
		if (RewardManager.claimedFlags[1])
			return true;
		if (!PlaneUnlockScreen.unlocked[id] && isUnlocked(id)) {
			return true;
		}
		return false;
	}

	/**
	 * When true, StartClickListener opens the pay screen instead of starting play.
	 */
	static boolean canBuyPlane() {
		return !RewardManager.claimedFlags[0] && selectedPlane != 0 && selectedPlane != 3
				&& GameState.getRound() > 1;
	}

	public static float getRotation() {
		return rotation;
	}

	/**
	 * Must run after show has created the groups, the images, the planeImages array and
	 * sortComparator, since rotateWheel uses all of them.
	 */
	private void initLayout() {
		platformImage = new Image(uiAtlas.findRegion(platformRegionNames[selectedPlane]));
		platformImage.setPosition(190, 920);
		platformGroup.addActor(platformImage);
		platformGroup.setPosition(0, 20);
		// The platform slides down 370 units over one second, then bobs 5 units up and down
		// forever, once every 1.4 seconds.
		platformGroup.addAction(sequence(
			UiDialogs.playSoundAction("platrate.ogg"),
			moveBy(0, -370, 1f),
			forever(sequence(
				moveBy(0, 5, .7f),
				moveBy(0, -5, .7f)
			))
		));
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, platformGroup);

		wheelGroup.addActor(centerImage);

		for (int i = 0; i < planeImages.length; i++) {
			planeImages[i] = new Image(uiAtlas.findRegion(planeRegionNames[i]));
			planeImages[i].setOrigin(planeImages[i].getWidth() / 2, planeImages[i].getHeight() / 2);
			// The x set here is replaced by the rotateWheel call below, which places each plane on
			// the circle.
			planeImages[i].setPosition(480 / 4 - planeImages[i].getWidth() / 2, 490 - planeImages[i].getHeight() / 2);

			wheelGroup.addActor(planeImages[i]);
		}
		// The wheel stays hidden for 1.2 seconds and fades in over 0.3; the gesture listener
		// ignores input while this action runs.
		wheelGroup.setColor(1, 1, 1, 0);
		wheelGroup.addAction(sequence(delay(1.2f), alpha(1, 0.3f)));
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, wheelGroup);
		wheelGroup.addListener(new PlaneSelectGestureListener(this));
		// Turns the stored plane to the front; plane 2, for example, gives 270 degrees.
		rotateWheel(90 + 90 * selectedPlane);

		wheelGroup.addActor(planeImage);

		Group buttonGroup = new Group();
		buttonGroup.setPosition(0, Game.screenHeight - 60);

		Button button = ButtonFactory.createButton(uiAtlas.findRegion("006"));
		button.setPosition(5, 192);
		button.addListener(new BackClickListener(this, button));
		buttonGroup.addActor(button);

		button = ButtonFactory.createButton(uiAtlas.findRegion("005"));
		button.setPosition(300, 164);
		button.addListener(new StartClickListener(this, button));
		buttonGroup.addActor(button);
		buttonGroup.addAction(moveBy(0, -192, 0.9f));
		UiDialogs.addBigButtonEffect(button, buttonGroup);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, buttonGroup);
		UiDialogs.addPromoButton(buttonGroup);
	}

	/**
	 * Applies selectedPlane to the preview plane at weapon level 0 with full health, and restarts
	 * the idle timer through the static instance.
	 */
	private static void refreshSelection() {
		GameState.setLevel(selectedPlane);
		PlayerPlane pp = StageManager.getPlayer();

		GameState.setWeaponLevel(0);
		instance.idleTimer = 0;
		GameState.resetLevelCap();
		pp.setupPlane(selectedPlane);

		pp.setControllable(true);
		pp.setHealth(100);
		pp.reloadWeapons();
		StageManager.clearHighLayer();
	}

	/**
	 * The lock overlay is opaque for a plane that isUnlocked rejects and transparent otherwise.
	 */
	private void updateLockedTint() {
		if (isUnlocked(selectedPlane)) {
			planeImage.setColor(1, 1, 1, 0);
		} else {
			planeImage.setColor(1, 1, 1, 1);
		}
	}

	@Override
	public final void show() {
		if(!PlaneUnlockScreen.unlocked[3]) {
			Achievement.get(8).unlockNow();
		}
		Game.setStep(2);
		decorGroup = new Group();
		bottomPanel = new Group();
		topPanel = new Group();
		platformGroup = new Group();
		wheelGroup = new Group();
		// Both slots start at the stored level, so the wheel opens settled on the last chosen
		// plane.
		snappedPlane = selectedPlane = GameState.getLevel();
		System.out.println("planeID::"+selectedPlane);
		uiAtlas = AssetLoader.getAtlas("ui/select_plane.pack");
		menuAtlas = AssetLoader.getAtlas("ui/menu_bg.pack");
		supplyAtlas = AssetLoader.getAtlas("ui/supply.pack");
		planeImages = new Image[planeRegionNames.length];
		Image wheelBack = new Image(AssetLoader.getAtlas("ui/ui_public.pack").findRegion("014"));
		centerImage = wheelBack;
		planeImage = new Image(uiAtlas.findRegion("014"));
		updateLockedTint();
		centerImage.setOrigin(centerImage.getWidth() / 2, centerImage.getHeight() / 2);
		planeImage.setOrigin(planeImage.getWidth() / 2, planeImage.getHeight() / 2);
		wheelBack.setPosition(240 - centerImage.getWidth() / 2, 490 - centerImage.getHeight() / 2);
		planeImage.setPosition(240 - planeImage.getWidth() / 2, 490 - planeImage.getHeight() / 2);
		sortComparator = new PlaneComparator(this);

		Image bgImage = new Image(menuAtlas.findRegion("001"));
		bgImage.setPosition(0, 0);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, bgImage);
		Image cloud = new Image(uiAtlas.findRegion("003"));
		cloud.setScaleX(-1);
		cloud.setPosition(0, 0);
		cloud.addAction(moveBy(17, 0, 0.9f));
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, cloud);
		cloud = new Image(uiAtlas.findRegion("003"));
		cloud.setPosition(480, 0);
		cloud.addAction(moveBy(-17, 0, 0.9f));
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, cloud);

		Image bottomBack = new Image(uiAtlas.findRegion("001"));
		bottomBack.setPosition(0, -168);
		bottomPanel.addActor(bottomBack);
		topPanel.setPosition(0, Game.screenHeight);
		topPanel.addActor(new Image(uiAtlas.findRegion("002")));

		Image ropes = new Image(uiAtlas.findRegion("004"));
		ropes.setPosition(5, -158);
		bottomPanel.addActor(ropes);

		bottomPanel.addAction(moveBy(0, 168, 0.9f));
		topPanel.addAction(moveBy(0, -192, 0.9f));
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, topPanel);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, bottomPanel);

		Image shadow = new Image(uiAtlas.findRegion("007"));
		shadow.setOrigin(shadow.getWidth() / 2, shadow.getHeight() / 2);
		shadow.setPosition(25, 124);
		shadow.setScale(0);
		shadow.addAction(scaleTo(1, 1, 0.9f));
		decorGroup.addActor(shadow);

		Image border = new Image(uiAtlas.findRegion("019"));
		border.setOrigin(border.getWidth() / 2, border.getHeight() / 2);
		border.setPosition(35, 130);
		border.setScale(.1f);
		border.addAction(scaleTo(1, 1, 0.9f));
		decorGroup.addActor(border);

		Image curtain = new Image(uiAtlas.findRegion("008"));
		curtain.setPosition(330, 140);
		// The preview plane is prepared now; after the curtain's 1.2-second shrink,
		// PlaneEffectCallback calls showEffect to fade it in.
		refreshSelection();
		curtain.addAction(sequence(scaleTo(0, 0, 1.2f), DelegateAction.create(new PlaneEffectCallback(this))));
		decorGroup.addActor(curtain);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, decorGroup);

		StageManager.findParticle("ui_plat_smoke").addTo(platformGroup, 240, 985);

		Image pLight = new Image(uiAtlas.findRegion("009"));
		pLight.setPosition(13, 800);
		platformGroup.addActor(pLight);
		StageManager.findParticle("ui_plat_light").addTo(platformGroup, 240, 970);
		initLayout();
		UiDialogs.showPlaneGroup();
		SaveStore.save();
		leaving = false;
	}

	/**
	 * Rebuilds the preview: a ClipGroup over the shadow frame, clipped to a 413 by 238 window,
	 * takes the high, background, scroll and player layers. Adding each layer to the new group
	 * detaches it from any earlier parent, including an older effectGroup.
	 */
	final void showEffect(float delay) {
		if (effectGroup != null) {
			effectGroup.remove();
		}
		effectGroup = new ClipGroup();
		effectGroup.setColor(1, 1, 1, 0);
		effectGroup.setPosition(25, 124);
		effectGroup.setClipArea(10, 5, 413, 238);
		effectGroup.addActor(StageManager.getHighLayer());
		effectGroup.addActor(StageManager.getBackground());
		effectGroup.addActor(StageManager.getScrollLayer());
		effectGroup.addActor(StageManager.getPlayerLayer());
		StageManager.getPlayer().setPosition(216, 150);
		effectGroup.addAction(sequence(delay(delay), fadeIn(.5f)));
		// Must follow any change of selectedPlane, so the preview shows the committed plane.
		refreshSelection();
		decorGroup.addActor(effectGroup);
	}

	/**
	 * The path is computed from the current rotation when the action is created, so create it just
	 * before adding it.
	 */
	final DelegateAction createRotateAction(float targetRot) {
		return DelegateAction.create(new RotateToPlaneAction(this, targetRot));
	}

	@Override
	public final void update() {
		StageManager.resetBulletLayers();
		PlayerPlane player = StageManager.getPlayer();
		player.getOverlay().setPosition(player.getX(), player.getY());

		// The weapon preview runs only while the wheel rests on the committed plane.
		if (snappedPlane == selectedPlane) {

			idleTimer += Gdx.graphics.getDeltaTime();
			// Every 0.8 seconds the preview weapon is raised through GameState.upgradeWeapon. Once
			// it reads 4, the next tick sets it back to 0. Plane 3 keeps its animations at both
			// ends.
			if (idleTimer >= .8f) {

				PlayerPlane pp = StageManager.getPlayer();
				if (GameState.getWeaponLevel() == 4) {
					GameState.setWeaponLevel(0);
					if (selectedPlane != 3) {
						pp.setAnimation("g_13", (byte) 3);
						pp.setBaseAnimation("g_3");
					}
				} else {
					int weaponLevel = GameState.upgradeWeapon();
					if (weaponLevel == 4) {
						if (selectedPlane != 3) {
							pp.setAnimation("g_13");
							pp.setBaseAnimation("g_8");
						}
					}
				}
				pp.refreshWings();
				pp.reloadWeapons();
				idleTimer = 0;
			}
		}
	}

	/**
	 * Places each plane on a circle seen edge-on: plane i sits at lastRotation minus 90i degrees.
	 * Its x offset is 120 times the cosine, and its depth, 120 plus 120 times the sine, runs from
	 * 0 at the back to 240 at the front. Example at 90 degrees: plane 0 has scale 1 and no offset,
	 * plane 1 has scale 0.75 and offset 120, and plane 2 has scale 0.5.
	 */
	public final void rotateWheel(float lastRotation) {
		// Adding 360 before the remainder maps inputs down to -360 to non-negative angles; -20,
		// for example, becomes 340.
		rotation = (360f + lastRotation) % 360f;

		for (int i = 0; i < 4; i++) {
			float sin = MathUtils.sinDeg(lastRotation);
			float spriteWidth = planeImages[i].getWidth();

			float scale = 120 + 120 * sin;
			planeImages[i].setX(240 - spriteWidth / 2 + 120f * MathUtils.cosDeg(lastRotation));
			planeImages[i].setScale(scale / 240 / 2 + .5f);
			// For unflagged planes, brightness runs from 0.2 at the back to 1.2 at the front.
			scale = scale / 240 / 1 + 0.2f;
			// Planes flagged in PlaneUnlockScreen.unlocked stay dark grey whatever their depth.
			if (PlaneUnlockScreen.unlocked[i]) {
				planeImages[i].setColor(0.2f, 0.2f, 0.2f, 1);
			} else {
				planeImages[i].setColor(scale, scale, scale, 1);
			}
			lastRotation = (lastRotation - 90) % 360;
		}

		// Sorting by scale puts the nearest plane last among the children, so it is drawn over the
		// others. The center image and the lock overlay are sorted along with the planes.
		Sort.instance().sort(wheelGroup.getChildren(), sortComparator);
	}

	/**
	 * After this, instance is null, so refreshSelection must not run again.
	 */
	@Override
	public final void dispose() {
		StageManager.getPlayer().refreshWings();
		com.game.app.core.engine.StageManager.clearLayer(LayerType.ui);
		AssetLoader.unload("ui/select_plane.pack");
		AssetLoader.unload("ui/menu_bg.pack");
		AssetLoader.unload("ui/supply.pack");
		Game.setStep(-1);
		chooseTextEffect = null;
		instance = null;
	}

	/**
	 * Runs when a rotation ends. Only when the choice changed does it commit snappedPlane and
	 * place the ui_choose_text particle near the platform; in every case it retints the lock
	 * overlay.
	 */
	final void refreshSelected() {
		if (snappedPlane == selectedPlane) {
			updateLockedTint();
			return;
		}
		selectedPlane = snappedPlane;

		chooseTextEffect = StageManager.findParticle("ui_choose_text");
		chooseTextEffect.addTo(platformGroup, platformImage.getX() + 50, platformImage.getY() + 15);
		updateLockedTint();
	}

	/**
	 * snappedPlane becomes 0 at once, while selectedPlane follows when the turn to 90 degrees
	 * completes.
	 */
	public final void reset() {
		snappedPlane = 0;
		centerImage.setScale(0);
		centerImage.addAction(scaleTo(1, 1, 0.2f));
		wheelGroup.addAction(createRotateAction(90));
	}

	Group dialogGroup;
	ColorRect dimmer;

	/**
	 * Shows a full-screen dimmer at 80% black and a 384 by 262 panel centred on screen, which
	 * grows from scale 0 over 0.2 seconds. Its top-right button takes a StrengthenButtonListener
	 * and its top-left button closes the dialog; both use MainMenuScreen's atlas.
	 */
	final void showConfirmDialog() {
		if (dialogGroup != null) {
			dialogGroup.remove();
		}
		dialogGroup = new Group();
		dimmer = new ColorRect();
		dimmer.setArea(0, 0, 480, Game.screenHeight);
		dimmer.setColor(0, 0, 0, 0.8f);
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, dimmer);

		dialogGroup = new Group();

		dialogGroup.setHeight(262);
		dialogGroup.setWidth(96 * 4);
		dialogGroup.setPosition(240 - dialogGroup.getWidth() / 2, Game.screenHeight / 2 - dialogGroup.getHeight() / 2);
		dialogGroup.setOrigin(dialogGroup.getWidth() / 2, dialogGroup.getHeight() / 2);
		dialogGroup.setScale(0);

		dialogGroup.addActor(new Image(supplyAtlas.findRegion("027")));

		Image dialogImage = new Image(supplyAtlas.findRegion("057"));

		dialogImage.setPosition(dialogGroup.getWidth() / 2 - dialogImage.getWidth() / 2, 5);
		dialogGroup.addActor(dialogImage);

		Image line1 = new Image(uiAtlas.findRegion("018"));
		line1.setPosition(dialogGroup.getWidth() / 2 - line1.getWidth() / 2, 50);
		dialogGroup.addActor(line1);
		dialogGroup.addActor(dialogImage);

		Button button = ButtonFactory.createButton(MainMenuScreen.uiAtlas.findRegion("007"));
		button.setPosition(dialogGroup.getWidth() - button.getWidth() - 10,
				dialogGroup.getHeight() - 5 - button.getHeight());
		button.addListener(new StrengthenButtonListener(this, button));
		dialogGroup.addActor(button);

		button = ButtonFactory.createButton(MainMenuScreen.uiAtlas.findRegion("006"));
		button.setPosition(10, dialogGroup.getHeight() - 5 - button.getHeight());
		button.addListener(new DialogCloseListener(this));
		dialogGroup.addActor(button);

		dialogGroup.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.exp10Out));
		com.game.app.core.engine.StageManager.addActor2(LayerType.ui, dialogGroup);
	}
}
