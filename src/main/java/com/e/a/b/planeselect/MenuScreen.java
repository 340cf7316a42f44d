/*
 * show loads four atlases, applies the sound setting and builds two layers. topGroup holds the
 * background, three panels that slide in from the left and the tap listener. bottomGroup holds the
 * logo parts and two particle effects. All motion comes from scene2d actions, so update is empty.
 * dispose clears the ui layer and unloads the menu atlases.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.app.Game;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.Layer;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.SoundManager;
import com.game.app.core.engine.StageManager;
import com.game.app.engine.actors.effects.EffectFactory;
import com.e.a.layout.actions.DelegateAction;
import com.jalvivio.config.GameState;
import com.jalvivio.config.UiDialogs;

/**
 * Title screen. It loads the menu atlases, sets up music and runs the intro slide-in and logo
 * animations. A tap on the top layer moves on to the main menu.
 */
public final class MenuScreen extends BaseScreen 
{
	@Override
	public void update() 
	{
		
	}

	@Override
	public void show() 
	{
		// uiAtlas goes into MainMenuScreen's static field, and dispose below does not unload
		// ui/ui_public.pack.
		MainMenuScreen.uiAtlas = AssetLoader.loadAtlas("ui/ui_public.pack");
		openAtlas = AssetLoader.loadAtlas("ui/open.pack");
		openBgAtlas = AssetLoader.loadAtlas("ui/openbg.pack");
		menuAtlas = AssetLoader.loadAtlas("ui/menu.pack");
		UiDialogs.initPlaneGroup();
		if (Game.stageCache != null) {
			// The cached setting is stored negated; when Game.stageCache is null, the value
			// already in GameState is used.
			GameState.setSoundOn(!Game.stageCache.isSoundEnabled());
		}
		if (GameState.isSoundOn()) {
			SoundManager.pauseAll();
			SoundManager.muteAll();
		} else {
			SoundManager.setMusic("bgm_menu.ogg");
			SoundManager.resumeMusic();
		}
		Image background = new Image(this.openBgAtlas.findRegion("001"));
		StageManager.addActor2(LayerType.ui, background);
		this.topGroup = new Layer();
		this.bottomGroup = new Layer();
		this.topGroup.addActor(background);
		Image open1 = new Image(this.openAtlas.findRegion("001"));
		// Each panel starts just off the left edge, at x = -width, and slides to x = 0.
		open1.setPosition(-open1.getWidth(), 150.0F);
		// open1 waits 0.7 s and lands at (0, 180) at 1.2 s; open2 and open3 land at 1.5 s and 1.8
		// s. With screenHeight 800, their targets are y 432 and 392.
		open1.addAction(slideIn(0.7F, 180.0F));
		Image open2 = new Image(this.openAtlas.findRegion("002"));
		open2.setPosition(-open2.getWidth(), 260.0F);
		open2.addAction(slideIn(1.0F, Game.screenHeight - 368));
		Image open3 = new Image(this.openAtlas.findRegion("003"));
		open3.setPosition(-open3.getWidth(), 240.0F);
		open3.addAction(slideIn(1.3F, Game.screenHeight - 408));
		// The panels are added in reverse, so open1 is drawn last, on top of the other two.
		this.topGroup.addActor(open3);
		this.topGroup.addActor(open2);
		this.topGroup.addActor(open1);
		this.topGroup.addListener(new StartButtonListener(this));
		StageManager.addActor2(LayerType.ui, this.topGroup);
		this.bottomGroup.setPosition(25.0F, 27.0F);
		this.bottomGroup.setActive(false);
		Image logo12 = new Image(this.menuAtlas.findRegion("logo012"));
		logo12.setPosition(0.0F, 1.0F);
		// Alpha 0 hides each logo part until its fadeIn. logo12 fades in from 0.7 s while moving
		// 100 px right over 0.2 s, and logo11 fades in at 0.5 s.
		logo12.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		logo12.addAction(Actions.sequence(Actions.delay(0.7F), Actions
				.parallel(Actions.fadeIn(0.1F), Actions.moveTo(100.0F, 0.0F,
						0.2F))));
		Image logo11 = new Image(this.menuAtlas.findRegion("logo011"));
		logo11.setPosition(-1.0F, -1.0F);
		logo11.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		logo11.addAction(Actions.sequence(Actions.delay(0.5F),
				Actions.fadeIn(0.1F)));
		EffectFactory logoEffect = com.game.hud.StageManager
				.findParticle("ui_logo");
		EffectFactory guangyunEffect = com.game.hud.StageManager
				.findParticle("ui_guangyun");
		// Only the glow effect gets enableLoop; the logo effect is not set to loop here.
		guangyunEffect.enableLoop();
		DelegateAction logoDelegate = UiDialogs
				.createTimedEffect(logoEffect, 240.0F, 400.0F, null, 0.0F);
		Image logo6 = new Image(this.menuAtlas.findRegion("logo006"));
		logo6.setPosition(-198.0F, 38.0F);
		// logo6 bounces from x -198 to 64 and logo7 from 458 to 198, both over 0.5 s with no
		// delay. The sound and effect actions added next run alongside these moves, not after
		// them.
		logo6.addAction(Actions.moveTo(64.0F, 38.0F, 0.5F,
				Interpolation.bounceOut));
		logo6.addAction(UiDialogs.playSoundAction("logo.ogg"));
		logo6.addAction(logoDelegate);
		Image logo7 = new Image(this.menuAtlas.findRegion("logo007"));
		logo7.setPosition(458.0F, 20.0F);
		logo7.addAction(Actions.moveTo(198.0F, 20.0F, 0.5F,
				Interpolation.bounceOut));
		logo7.addAction(UiDialogs.createTimedEffect(guangyunEffect, 295.0F, 120.0F, null, 0.0F));
		// logo12 and logo11 are added first, so logo6 and logo7 draw over them.
		this.bottomGroup.addActor(logo12);
		this.bottomGroup.addActor(logo11);
		this.bottomGroup.addActor(logo6);
		this.bottomGroup.addActor(logo7);
		Group touchGroup = new Group();
		// after the intro, show the "touch to continue" effect and hide the layer
		this.bottomGroup.addAction(Actions.sequence(Actions.delay(1.2F),
				DelegateAction.create(new TouchContinueAction(this,
						touchGroup)), Actions.delay(0.01F),
				Actions.visible(false)));
		StageManager.addActor2(LayerType.ui, this.bottomGroup);
		UiDialogs.showPlaneGroup();
	}

	Layer bottomGroup;
	TextureAtlas menuAtlas;
	TextureAtlas openAtlas;
	TextureAtlas openBgAtlas;
	TextureAtlas payAtlas;
	Layer topGroup;
	/**
	 * Waits delay seconds, then moves to (0, targetY) over 0.5 s with exp5In easing, slow at first
	 * and fast at the end.
	 */
	private static Action slideIn(float delay, float targetY) {
		return Actions.sequence(Actions.delay(delay),
				Actions.moveTo(0.0F, targetY, 0.5F, Interpolation.exp5In));
	}

	@Override
	public void dispose() 
	{
		// Clearing the layer first leaves no actor holding regions from the atlases unloaded
		// below.
		StageManager.clearLayer(LayerType.ui);
		AssetLoader.unload("ui/open.pack");
		AssetLoader.unload("ui/openbg.pack");
		AssetLoader.unload("ui/menu.pack");
		if (payAtlas != null) {
			AssetLoader.unload("ui/pay.pack");
		}
		Game.setStep(-1);
	}
}
