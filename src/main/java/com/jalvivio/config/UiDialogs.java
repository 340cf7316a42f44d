/*
 * Static helpers that build scene2d dialogs, toasts, a plane banner, effect steps and typewriter
 * text, and add them to StageManager layers. Dialog groups and atlases live in static fields, so
 * each show method can remove or reuse the previous group, and the pay screen listeners clear
 * those fields on close. initImages and initPlaneGroup read MainMenuScreen.uiAtlas, and they must
 * run before showMessage and showPlaneGroup use the actors they create.
 */
package com.jalvivio.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.app.Game;
import com.game.app.engine.actors.ColorRect;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.engine.actors.effects.EffectFactory;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.ButtonFactory;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.StageManager;
import com.e.a.layout.actions.DelegateAction;
import com.e.a.b.planeselect.MainMenuScreen;
import com.e.a.b.planeselect.Switchable;

public final class UiDialogs {
	/**
	 * Sequence that queues the plane banner animations. It is replaced when the group has no
	 * running actions.
	 */
	static SequenceAction planeActions;
	static Image planeBadge;
	static Group planeGroup;
	static Label planeLabel;
	static Image messageBox;
	/**
	 * Every label from createLabel uses this font, and a scene2d Label rejects a style without a
	 * font, so this must be assigned before createLabel runs.
	 */
	public static BitmapFont font;
	static Group popupGroup;
	static Image messageArrow;
	static TextureAtlas payAtlas;
	/**
	 * A non-null payGroup means the pay screen is open. Both pay listeners reset this field and
	 * payAtlas to null.
	 */
	static Group payGroup;
	static Group toastGroup;
	static Image messageIcon;

	/**
	 * Wraps the sound step in a DelegateAction so that a sound can sit inside an action sequence.
	 */
	public static Action playSoundAction(String soundName) {
		return DelegateAction.create(new PlaySoundAction(soundName));
	}

	public static Label createLabel(String text, Color color, float fontScale) {
		Label label = new Label(text, new Label.LabelStyle(font, color));
		label.setFontScale(fontScale);
		return label;
	}

	public static DelegateAction createTimedEffect(EffectFactory effect, float x, float y, float scaleX, float scaleY, Group group, float duration) {
		return DelegateAction.create(new TimedEffectAction(group, effect, x, y, scaleX, scaleY, duration));
	}

	/**
	 * Overload that leaves the effect unscaled by passing 1 for both scale factors.
	 */
	public static DelegateAction createTimedEffect(EffectFactory effect, float x, float y, Group group, float duration) {
		return createTimedEffect(effect, x, y, 1.0F, 1.0F, group, duration);
	}

	/**
	 * The banner starts below the visible area at y -90. showPlaneAnimation slides it up to y 5
	 * and back down.
	 */
	public static void initPlaneGroup() {
		planeGroup = new Group();
		Image img1 = new Image(MainMenuScreen.uiAtlas.findRegion("1"));
		planeBadge = new Image(MainMenuScreen.uiAtlas.findRegion("2"));
		planeBadge.setPosition(260.0F, 24.0F);
		planeGroup.addActor(img1);
		planeGroup.addActor(planeBadge);
		planeGroup.setPosition(90.0F, -90.0F);
		planeLabel = createLabel("", Color.WHITE, 1.0F);
		planeLabel.setPosition(66.0F, 30.0F);
		planeGroup.addActor(planeLabel);
	}

	/**
	 * Each call appends a sound and a sequence to the shared planeActions: name the achievement,
	 * slide in for 0.5 s, hold for 1 s, slide out for 0.5 s. Repeated calls therefore play one
	 * after another instead of overlapping. Nothing happens while planeGroup is null.
	 */
	public static void showPlaneAnimation(int achievementIndex) {
		if (planeGroup != null) {
			// A finished action is removed from its actor, so a size of 0 means the old sequence
			// is done and must not be reused.
			if (planeGroup.getActions().size == 0) {
				planeActions = Actions.sequence();
				planeGroup.addAction(planeActions);
			}

			planeActions.addAction(playSoundAction("planebigtosmall.ogg"));
			planeActions.addAction(Actions.sequence(DelegateAction.create(new AchievementNameAction(planeLabel, achievementIndex)), Actions.moveTo(90.0F, 5.0F, 0.5F), Actions.delay(1.0F), Actions.moveTo(90.0F, -90.0F, 0.5F)));
		}
	}

	/**
	 * Cached across calls. While payDialogGroup is non-null, showPayDialog builds nothing.
	 */
	public static TextureAtlas payDialogAtlas = null;
	public static Group payDialogGroup = null;

	/**
	 * p0 chooses the "t" and "s" regions, p1 chooses the "p" region, and p2 goes to both button
	 * listeners. Each part is centred horizontally on the background image img1.
	 */
	public static void showPayDialog(int p0, int p1, int p2) {
		if (payDialogAtlas == null) {
			payDialogAtlas = AssetLoader.loadAtlas("ui/pay_dialog.pack");
		}

		if (payDialogGroup == null) {
			payDialogGroup = new Group();
			ColorRect bg = new ColorRect();
			bg.setColor(0.0F, 0.0F, 0.0F, 0.8F);
			bg.setPosition(0.0F, 0.0F);
			bg.setRect(-300.0F, -200.0F, 1000.0F, 1100.0F);
			payDialogGroup.addActor(bg);
			Group grp2 = new Group();
			payDialogGroup.addActor(grp2);
			grp2.setPosition(5.0F, 17.0F);
			grp2.setOrigin(240.0F, Game.screenHeight / 2);
			TextureRegion region1 = payDialogAtlas.findRegion("bg");
			Image img1 = new Image(region1);
			// Centres the background on the screen and then lowers it by 20 units.
			img1.setPosition((StageManager.getScreenWidth() - img1.getWidth()) / 2.0F, (Game.screenHeight - img1.getHeight()) / 2.0F - 20.0F);
			grp2.addActor(img1);
			Image img2 = new Image(payDialogAtlas.findRegion("t" + p0));
			img2.setPosition(img1.getX() + (img1.getWidth() - img2.getWidth()) / 2.0F, img1.getY() + 15.0F);
			grp2.addActor(img2);
			Image img3 = new Image(payDialogAtlas.findRegion("s" + p0));
			img3.setPosition(img1.getX() + (img1.getWidth() - img3.getWidth()) / 2.0F, img1.getY() + 70.0F);
			grp2.addActor(img3);
			Image img4 = new Image(payDialogAtlas.findRegion("p" + p1));
			img4.setPosition(img1.getX() + (img1.getWidth() - img4.getWidth()) / 2.0F, img1.getY() + 250.0F);
			grp2.addActor(img4);
			Button btn1 = ButtonFactory.create(payDialogAtlas.findRegion("btn_buy"));
			btn1.addListener(new BuyItemListener(btn1, p2));
			// The buy button sits 62 units below the top edge of the background and 2 units left
			// of centre.
			btn1.setPosition(img1.getX() + (img1.getWidth() - btn1.getWidth()) / 2.0F - 2.0F, img1.getY() + img1.getHeight() - 62.0F);
			grp2.addActor(btn1);
			Button btnClose = ButtonFactory.create(payDialogAtlas.findRegion("btn_close"));
			btnClose.addListener(new UseItemListener(btnClose, p2));
			btnClose.setPosition(img1.getX() + img1.getWidth() - btnClose.getWidth(), img1.getY());
			grp2.addActor(btnClose);
			// The inner group grows from scale 0 while fading in. Both actions are added
			// separately, so they run in parallel over 0.3 s.
			grp2.setScale(0.0F);
			grp2.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
			grp2.addAction(Actions.fadeIn(0.3F));
			StageManager.addActor2(LayerType.ui, payDialogGroup);
		}
	}

	public static void addEffectAtActor(Actor actor, String particleName, Group group) {
		addEffectAtActor(actor, particleName, group, 1.0F, 1.0F);
	}

	public static void addEffectAtActor(Actor actor, String particleName, Group group, float scaleX, float scaleY) {
		// The looping particle is spawned at the actor's centre. For example, an actor at (100,
		// 50) sized 40 by 20 gives (120, 60).
		EffectActor effect = com.game.hud.StageManager.findParticle(particleName).spawn(group, actor.getX() + actor.getWidth() / 2.0F, actor.getY() + actor.getHeight() / 2.0F);
		effect.setLoop(true);
		effect.setScaleX(scaleX);
		effect.setScaleY(scaleY);
		group.addActor(effect);
	}

	public static void addPromoButton(Group p0) {
		Actor btnPromo = new Actor();
		// An invisible 120 by 80 hit area whose centre (230, 207) matches the particle position
		// below, so taps on the effect reach BackClickListener.
		btnPromo.setBounds(170.0F, 167.0F, 120.0F, 80.0F);
		com.game.hud.StageManager.spawnParticle("ui_tuhaojin", p0, 230.0F, 207.0F, true);
		btnPromo.addListener(new BackClickListener());
		p0.addActor(btnPromo);
	}

	public static void addBigButtonEffect(Button button, Group group) {
		addBigButtonEffect(button, group, 1.0F);
	}

	/**
	 * Centres a looping big-button particle on the button. Only the vertical scale can be changed
	 * here.
	 */
	private static void addBigButtonEffect(Button button, Group group, float scaleY) {
		EffectActor effect = com.game.hud.StageManager.findParticle("ui_bigbutton").spawn(group, button.getX() + button.getWidth() / 2.0F, button.getY() + button.getHeight() / 2.0F);
		effect.setLoop(true);
		effect.setScaleX(1.0F);
		effect.setScaleY(scaleY);
		group.addActor(effect);
	}

	public static void showMessage(String text, byte type) {
		// Null or empty text does nothing.
		if (text != null && !text.equals("")) {
			final Group grp = new Group();
			ColorRect bg = new ColorRect();
			bg.setRect(-480.0F, -400.0F, 1000.0F, 1500.0F);
			bg.setColor(0.0F, 0.0F, 0.0F, 0.8F);
			grp.addActor(bg);
			// A transparent actor sized 480 by the screen height. It gives the group a touchable
			// area so the listener added last receives taps on the message.
			Actor touchArea = new Actor();

			touchArea.setWidth(480.0F);
			touchArea.setHeight(Game.screenHeight);
			touchArea.setPosition(0.0F, -200.0F);
			grp.addActor(touchArea);
			// The group starts at x 480 and then slides to x 15, moving down by 300, over 0.3 s.
			grp.setPosition(480.0F, (float) (Game.screenHeight - 300));
			// The box and icon grow from their top-right corners after 0.1 s. The label fades in
			// at 0.3 s, once they are full size.
			messageBox.setOrigin(messageBox.getWidth(), messageBox.getHeight());
			messageBox.setScale(0.0F);
			messageBox.addAction(Actions.sequence(Actions.delay(0.1F), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
			messageIcon.setPosition(messageBox.getWidth() - 2.0F, 135.0F);
			messageIcon.setOrigin(messageIcon.getWidth(), messageIcon.getHeight());
			messageIcon.setScale(0.0F);
			messageIcon.addAction(Actions.sequence(Actions.delay(0.1F), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
			messageArrow.setPosition(170.0F, 0.0F);
			// These are shared images from initImages, so a second message moves them out of any
			// earlier message group.
			grp.addActor(messageArrow);
			grp.addActor(messageBox);
			Label lbl = createLabel(text, Color.WHITE, 1.0F);
			lbl.setPosition(25.0F, 48.0F);
			lbl.setColor(1.0F, 1.0F, 1.0F, 0.0F);
			lbl.addAction(Actions.sequence(Actions.delay(0.3F), Actions.fadeIn(0.1F)));
			grp.addActor(lbl);
			grp.addActor(messageIcon);
			grp.addAction(Actions.sequence(Actions.moveTo(15.0F, Game.screenHeight - 600, 0.3F)));
			StageManager.addActor2(LayerType.ui, grp);
			grp.addListener(new MenuActionListener(grp, type));
		}
	}

	/**
	 * Lines are typed one after another, each starting when the previous is complete. Line i sits
	 * at y = firstY + 40 * i. An empty array adds an empty sequence.
	 */
	public static void addTypewriterLines(String[] lines, Color color, Group group, int firstY) {
		SequenceAction action = Actions.sequence();

		for (int i = 0; i < lines.length; ++i) {
			Label lbl = createLabel("", color, 1.2F);
			lbl.setPosition(20.0F, i * 40 + firstY);
			action.addAction(DelegateAction.create(new TypewriterAction(lines[i], lbl)));
			group.addActor(lbl);
		}

		group.addAction(action);
	}

	public static void showPlaneGroup() {
		StageManager.addActor2(LayerType.top, planeGroup);
	}

	static String[] optionRegionIds = new String[] { "002", "005", "008" };
	static String[] buttonRegionIds = new String[] { "001", "006", "007" };

	/**
	 * type picks the message region and is passed to the confirm button. 1 restarts at the intro
	 * screen; any other value exits.
	 */
	public static void showPopup(final int type) {
		if (type == 0 && Game.stageCache != null) {
			Switchable sw = Game.stageCache;
		}

		// Only one popup exists at a time. An earlier one is detached before the new one is built.
		if (popupGroup != null) {
			popupGroup.remove();
		}

		popupGroup = new Group();
		popupGroup.setWidth(262.0F);
		popupGroup.setHeight(122.0F);
		popupGroup.setOrigin(popupGroup.getWidth() / 2.0F, popupGroup.getHeight() / 2.0F);
		popupGroup.setPosition(240.0F - popupGroup.getWidth() / 2.0F, Game.screenHeight / 2 - popupGroup.getHeight() / 2.0F);
		ColorRect bg = new ColorRect();
		bg.setColor(0.0F, 0.0F, 0.0F, 0.8F);
		// Offsetting by minus the group position anchors the dim layer at the stage origin,
		// covering 480 by 848.
		bg.setRect(-popupGroup.getX(), -popupGroup.getY(), 480.0F, 848.0F);
		popupGroup.addActor(bg);
		TextureRegion region1 = MainMenuScreen.uiAtlas.findRegion("6");
		Image img1 = new Image(region1);
		popupGroup.addActor(img1);
		// Region name is type + 4, for example type = 1 gives "5".
		TextureRegion region2 = MainMenuScreen.uiAtlas.findRegion("" + (type + 4));
		Image img2 = new Image(region2);
		img2.setPosition((popupGroup.getWidth() - img2.getWidth()) / 2.0F, 10.0F);
		popupGroup.addActor(img2);
		Button btn1 = ButtonFactory.create(MainMenuScreen.uiAtlas.findRegion("007"));
		// The confirm button sits at the top right with a 10-unit margin. The other button uses
		// btn1's height, so both share one row.
		btn1.setPosition(popupGroup.getWidth() - (btn1.getWidth() + 10.0F), popupGroup.getHeight() - (btn1.getHeight() + 10.0F));
		btn1.addListener(new ExitOrConfirmClickListener(btn1, type));
		popupGroup.addActor(btn1);
		Button btn2 = ButtonFactory.create(MainMenuScreen.uiAtlas.findRegion("006"));
		btn2.setPosition(10.0F, popupGroup.getHeight() - (btn1.getHeight() + 10.0F));
		popupGroup.addActor(btn2);
		btn2.addListener(new CloseButtonListener(btn2));
		popupGroup.setScale(0.0F);
		// elasticIn makes the popup pop out from scale 0 over 0.2 s.
		popupGroup.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F, Interpolation.elasticIn));
		StageManager.addActor2(LayerType.ui, popupGroup);
	}

	public static void showToast(String text) {
		// The previous toast is removed even when the new text is empty, so an empty call just
		// clears it.
		if (toastGroup != null) {
			toastGroup.remove();
		}

		if (text != null && !text.equals("")) {
			float scaleFactor = 1.0F;

			// widen the background for texts longer than ten characters
			if (text.length() > 10) {
				// For example, 25 characters give a factor of 2.5. The x shift below uses the
				// scaled width, so the background stays centred on x 240.
				scaleFactor = text.length() / 10.0F;
			}

			toastGroup = new Group();
			toastGroup.setPosition(240.0F, Game.screenHeight * 5 / 6);
			Image img1 = new Image(MainMenuScreen.uiAtlas.findRegion("7"));
			img1.setScaleX(scaleFactor);
			img1.setX(-img1.getWidth() * scaleFactor / 2.0F);
			toastGroup.addActor(img1);
			toastGroup.setColor(1.0F, 1.0F, 1.0F, 0.0F);
			Label lbl = createLabel(text, Color.WHITE, 1.0F);
			lbl.setPosition(-lbl.getWidth() / 2.0F, 5.0F);

			if (lbl.getHeight() > img1.getHeight()) {
				float heightRatio = lbl.getHeight() / img1.getHeight();
				// The ratio is rounded down and then 1 is added. For example, a 50-unit label on a
				// 30-unit image gives 1.67, which becomes a scale of 2.
				img1.setScaleY((int) heightRatio + 1);
			}

			toastGroup.addActor(lbl);
			// The toast fades in, holds for 2 s, fades out and removes itself. toastGroup still
			// refers to it until the next call.
			toastGroup.addAction(Actions.sequence(Actions.fadeIn(0.2F), Actions.delay(2.0F), Actions.fadeOut(0.2F), Actions.removeActor()));
			StageManager.addActor2(LayerType.ui, toastGroup);
		}
	}

	public static void showPayScreen() {
		// With rewards disabled, no dialog appears and reward type 0 is granted at once. While
		// payGroup is set, repeated calls are ignored.
		if (!RewardManager.enabled) {
			RewardManager.currentRewardType = 0;
			RewardManager.grantReward();
		} else if (payGroup == null) {
			payAtlas = AssetLoader.loadAtlas("ui/pay.pack");
			payGroup = new Group();
			ColorRect bg = new ColorRect();
			bg.setColor(0.0F, 0.0F, 0.0F, 0.9F);
			bg.setPosition(0.0F, 0.0F);
			bg.setRect(-300.0F, -200.0F, 1000.0F, 1100.0F);
			payGroup.addActor(bg);
			payGroup.setPosition(5.0F, 17.0F);
			payGroup.setOrigin(240.0F, Game.screenHeight / 2);
			TextureRegion r1 = payAtlas.findRegion("001");
			Image img1 = new Image(r1);
			payGroup.addActor(img1);
			TextureRegion r3 = payAtlas.findRegion("003");
			Button btn1 = ButtonFactory.create(r3);
			btn1.setPosition(55.0F, 690.0F);
			// The scan effect is spawned here but added after both buttons, so it draws above
			// them.
			EffectActor scanEffect = com.game.hud.StageManager.findParticle("ui_payscan").spawn(payGroup, 240.0F, (float) (Game.screenHeight / 2 - 90));
			scanEffect.setLoop(true);
			btn1.addListener(new PayCloseClickListener(btn1));
			r3 = payAtlas.findRegion("002");
			Button btn2 = ButtonFactory.create(r3);
			btn2.setPosition(img1.getWidth() / 2.0F, 690.0F);
			btn2.addListener(new PayCancelClickListener(btn2));
			payGroup.addActor(btn2);
			payGroup.addActor(btn1);
			payGroup.addActor(scanEffect);
			// The vertical scale of 0.9 flattens the glow around the first button.
			addBigButtonEffect(btn1, payGroup, 0.9F);
			payGroup.setScale(0.0F);
			payGroup.setColor(1.0F, 1.0F, 1.0F, 0.0F);
			payGroup.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
			payGroup.addAction(Actions.fadeIn(0.3F));
			StageManager.addActor2(LayerType.ui, payGroup);
		}
	}

	/**
	 * Needs MainMenuScreen.uiAtlas to be loaded. showMessage dereferences all three images.
	 */
	public static void initImages() {
		messageArrow = new Image(MainMenuScreen.uiAtlas.findRegion("003-2"));
		messageBox = new Image(MainMenuScreen.uiAtlas.findRegion("014"));
		messageIcon = new Image(MainMenuScreen.uiAtlas.findRegion("001"));
	}
}
