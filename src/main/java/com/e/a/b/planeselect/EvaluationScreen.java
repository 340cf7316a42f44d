/*
 * Builds the post-round evaluation screen. On show it loads three atlases, slides the side
 * borders, bars and button row in over half a second, and pops in a stats panel whose kill, coin
 * and damage counters FlyInCallback adds a second later. Depending on unlock flags 6 and 7 it
 * opens one of two story dialogs, sets the level from the round, may save, starts menu music and
 * records step 8. The panelGroup field is shared with FlyInCallback, and both button listeners
 * call switchScreen on this screen.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.app.Game;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;
import com.game.app.engine.actors.CounterLabel;
import com.e.a.layout.actions.DelegateAction;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.ButtonFactory;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.SaveStore;
import com.game.app.core.engine.SoundManager;
import com.game.app.core.engine.StageManager;

public final class EvaluationScreen extends BaseScreen {
	/**
	 * Set by the constructor and cleared by dispose, so it points at the live screen in between.
	 */
	public static EvaluationScreen instance;

	TextureAtlas menuBgAtlas;
	TextureAtlas selectPlaneAtlas;
	TextureAtlas evaluationAtlas;

	Group bottomGroup;
	Group topGroup;

	Group panelGroup;
	Group buttonGroup;
	Group tutorialGroup;
	/**
	 * Picks the counter duration passed to FlyInCallback: 1.5 seconds of counting when true, 0
	 * when false, which makes the counters show their final values on the first frame.
	 */
	public static boolean returning = false;

	/**
	 * Wraps a CountTween in a DelegateAction, so the label counts from zero up to value over
	 * duration seconds.
	 */
	public static Action buildCountAction(CounterLabel label, int value, float duration) {
		return DelegateAction.create(new CountTween(value, duration, label));
	}

	@Override
	public final void show() {
		this.selectPlaneAtlas = AssetLoader.getAtlas("ui/select_plane.pack");
		this.evaluationAtlas = AssetLoader.getAtlas("ui/evaluation.pack");
		this.menuBgAtlas = AssetLoader.getAtlas("ui/menu_bg.pack");
		this.bottomGroup = new Group();
		this.topGroup = new Group();
		Image background = new Image(this.menuBgAtlas.findRegion("001"));
		StageManager.addActor2(LayerType.ui, background);
		Image leftBorder = new Image(this.selectPlaneAtlas.findRegion("003"));
		// Image's origin defaults to its left edge, so the mirrored border is drawn left of x 0
		// and the 17-pixel slide shows only its inner strip. The right border starts at x 480 and
		// slides 17 pixels left to match.
		leftBorder.setScaleX(-1.0F);
		leftBorder.setPosition(0.0F, 0.0F);
		leftBorder.addAction(Actions.moveBy(17.0F, 0.0F, 0.5F));
		StageManager.addActor2(LayerType.ui, leftBorder);
		Image rightBorder = new Image(this.selectPlaneAtlas.findRegion("003"));
		rightBorder.setPosition(480.0F, 0.0F);
		rightBorder.addAction(Actions.moveBy(-17.0F, 0.0F, 0.5F));
		StageManager.addActor2(LayerType.ui, rightBorder);
		Image bottomBg = new Image(this.selectPlaneAtlas.findRegion("001"));
		// Starts 168 pixels below the group, and the group rises by 168, so the bar ends at y 0
		// and the title, placed at -158, ends at y 10.
		bottomBg.setPosition(0.0F, -168.0F);
		this.bottomGroup.addActor(bottomBg);
		Image topBg = new Image(this.selectPlaneAtlas.findRegion("002"));
		// Starts just above the screen and moves down 192, ending at screenHeight - 192.
		this.topGroup.setPosition(0.0F, Game.screenHeight);
		this.topGroup.addActor(topBg);
		Image title = new Image(this.evaluationAtlas.findRegion("001"));
		title.setPosition(5.0F, -158.0F);
		this.bottomGroup.addActor(title);
		this.bottomGroup.addAction(Actions.moveBy(0.0F, 168.0F, 0.5F));
		StageManager.addActor2(LayerType.ui, this.bottomGroup);
		this.topGroup.addAction(Actions.moveBy(0.0F, -192.0F, 0.5F));
		StageManager.addActor2(LayerType.ui, this.topGroup);
		this.buttonGroup = new Group();
		this.buttonGroup.setPosition(0.0F, Game.screenHeight - 60);
		// MainMenuScreen.uiAtlas is not loaded here, so it must already be loaded when this screen
		// is shown.
		Button backButton = ButtonFactory.create(MainMenuScreen.uiAtlas.findRegion("029"));
		backButton.setPosition(300.0F, 168.0F);
		backButton.addListener(new BackClickListener2(this, backButton));
		this.buttonGroup.addActor(backButton);
		UiDialogs.addBigButtonEffect(backButton, this.buttonGroup);
		Button confirmButton = ButtonFactory.create(this.evaluationAtlas.findRegion("006"));
		confirmButton.setPosition(20.0F, 168.0F);
		confirmButton.addListener(new ConfirmClickListener(this, confirmButton));
		this.buttonGroup.addActor(confirmButton);
		// Moves by the same 192 pixels over the same 0.5 seconds as the top bar. A button placed
		// at y 168 in this group, which starts at screenHeight - 60, therefore ends at
		// screenHeight - 84.
		this.buttonGroup.addAction(Actions.moveBy(0.0F, -192.0F, 0.5F));
		UiDialogs.addBigButtonEffect(confirmButton, this.buttonGroup);
		StageManager.addActor2(LayerType.ui, this.buttonGroup);
		this.panelGroup = new Group();
		this.panelGroup.setPosition(25.0F, 250.0F);
		this.panelGroup.setWidth(433.0F);
		this.panelGroup.setHeight(248.0F);
		// With the origin at the panel centre (216.5, 124), the scale from 0 to 1 grows the panel
		// outward from its middle. The zero alpha keeps it hidden until the fade-in starts.
		this.panelGroup.setOrigin(this.panelGroup.getWidth() / 2.0F, this.panelGroup.getHeight() / 2.0F);
		this.panelGroup.setScale(0.0F);
		this.panelGroup.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		Image shadow = new Image(this.selectPlaneAtlas.findRegion("007"));
		DelayAction popDelay = Actions.delay(0.0F);
		// swingOut overshoots a scale of 1 and settles back on it by the end of the 0.3 seconds.
		SequenceAction popAction = Actions.sequence(popDelay, Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.swingOut));
		shadow.setOrigin(shadow.getWidth() / 2.0F, shadow.getHeight() / 2.0F);
		shadow.setPosition(0.0F, 0.0F);
		this.panelGroup.addActor(shadow);
		Image border = new Image(this.selectPlaneAtlas.findRegion("019"));
		border.setOrigin(border.getWidth() / 2.0F, border.getHeight() / 2.0F);
		border.setPosition(10.0F, 6.0F);
		this.panelGroup.addActor(border);
		Image footer = new Image(this.evaluationAtlas.findRegion("002"));
		footer.setPosition(103.0F, -80.0F);
		this.panelGroup.addActor(footer);
		Image killsIcon = new Image(this.evaluationAtlas.findRegion("003"));
		killsIcon.setPosition(72.0F, 55.0F);
		this.panelGroup.addActor(killsIcon);
		Image coinsIcon = new Image(this.evaluationAtlas.findRegion("004"));
		coinsIcon.setPosition(72.0F, 110.0F);
		this.panelGroup.addActor(coinsIcon);
		Image damageIcon = new Image(this.evaluationAtlas.findRegion("005"));
		damageIcon.setPosition(72.0F, 165.0F);
		this.panelGroup.addActor(damageIcon);
		this.panelGroup.addActor(footer);
		// The score labels are added once the panel has popped in; counting is animated only when requested.
		SequenceAction showAction = Actions.sequence(Actions.parallel(Actions.fadeIn(0.1F), popAction, Actions.sequence(popDelay, Actions.delay(1.0F), DelegateAction.create(new FlyInCallback(this, returning ? 1.5F : 0.0F)))));
		// The 0.1-second fade and the 0.3-second pop run alongside a one-second wait, so the
		// counters appear after the panel has settled.
		this.panelGroup.addAction(showAction);
		StageManager.addActor2(LayerType.ui, this.panelGroup);
		// Cleared on every show. It becomes true again here only when the dialog for flag 6 is
		// opened.
		PlaneUnlockScreen.pendingLoad = false;
		if (!GameState.isUnlocked(6)) {
			PlaneUnlockScreen.pendingLoad = true;
			MainMenuScreen.showStoryDialog(this, 6, new String[] { Tip.teach1.getText() }, null);
		}
		// Evaluated after the first dialog call, so it reads flag 6 as it stands at that moment.
		if ((!GameState.isUnlocked(7)) && (GameState.isUnlocked(6))) {
			// Holds a second confirm button for the dialog's content group. Its listener opens
			// StrengthenScreen without setting StrengthenScreen.locked.
			this.tutorialGroup = new Group();
			Button sureButton = ButtonFactory.create(this.evaluationAtlas.findRegion("006"));
			// Places it exactly on the confirm button's final position once the button row has
			// finished sliding, which is screenHeight - 84.
			sureButton.setPosition(20.0F, Game.screenHeight - 84);
			sureButton.addListener(new SureClickListener(this));
			this.tutorialGroup.addActor(sureButton);
			UiDialogs.addBigButtonEffect(sureButton, this.tutorialGroup);
			MainMenuScreen.showStoryDialog(this, 7, new String[] { Tip.teach2.getText() }, this.tutorialGroup);
		}
		// Rounds 2, 7 and 11 set levels 1, 2 and 3; any other round keeps the current level. The
		// back button sends these same rounds to the plane unlock screen.
		if (GameState.getRound() == 2) {
			GameState.setLevel(1);
		} else if (GameState.getRound() == 7) {
			GameState.setLevel(2);
		} else if (GameState.getRound() == 11) {
			GameState.setLevel(3);
		}
		// Saves only once both flags 6 and 7 are unlocked, after the level for this round has been
		// set.
		if ((GameState.isUnlocked(7)) && (GameState.isUnlocked(6)))
			SaveStore.save();
		SoundManager.setMusic("bgm_menu.ogg");
		SoundManager.resumeMusic();
		Game.setStep(8);
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void dispose() {
		// Unloads only the three atlases that show loaded; MainMenuScreen.uiAtlas is left loaded.
		// It also resets the step to -1 and drops the static reference.
		StageManager.clearLayer(LayerType.ui);
		AssetLoader.unload("ui/select_plane.pack");
		AssetLoader.unload("ui/evaluation.pack");
		AssetLoader.unload("ui/menu_bg.pack");
		Game.setStep(-1);
		instance = null;
	}

	public EvaluationScreen() {
		instance = this;
	}
}
