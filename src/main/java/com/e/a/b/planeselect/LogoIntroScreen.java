/*
 * Runs the startup as a per-frame state machine: update switches on state, and setState moves to
 * the next stage and resets elapsed, so each stage times itself from zero. The first stage creates
 * the logo and loading widgets in LoadingScreen's static fields and queues atlases and sounds.
 * Later stages wait on AssetLoader, queue the font, music, script and db through the two Loader
 * callbacks, fade LoadingScreen.bar in and out and show a percent counter. The last stage builds
 * the game config in a fixed order and switches LoadingScreen.instance to the title screen.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.app.Game;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.FileUtils;
import com.game.app.core.engine.FrameUpdater;
import com.game.app.core.engine.Loader;
import com.game.app.core.engine.SaveStore;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.actors.CounterLabel;
import com.game.app.engine.actors.effects.EffectFactory;
import com.game.app.service.stats.Analytics;
import com.jalvivio.config.BulletConfig;
import com.jalvivio.config.Database;
import com.jalvivio.config.GameState;
import com.jalvivio.config.UiDialogs;
import com.game.hud.StageManager;
import com.game.shooter.play.objects.items.ItemType;

// Startup sequence: logo, loading progress, then the title screen.
final class LogoIntroScreen implements FrameUpdater
{
	private final int centerY;
	private final Image logo;
	/**
	 * Stage codes: -3 builds, -1 waits for the first assets, 0 fades in, 1 shows progress, and 2
	 * fades out and hands over.
	 */
	byte state;
	float elapsed;
	/**
	 * Both callbacks are made once in the constructor and passed to AssetLoader.load in stage -1.
	 */
	Loader resourceCallback;
	Loader dbCallback;

	LogoIntroScreen(Image logoImage, int yPosition)
	{
		this.logo = logoImage;
		this.centerY = yPosition;
		this.dbCallback = new DbReadyCallback(this);
		this.resourceCallback = new ResourceLoadCallback(this);
		this.state = -3;
		this.elapsed = 0.0F;
	}

	private void setState(byte s)
	{
		this.state = s;
		this.elapsed = 0.0F;
	}

	@Override
	public final boolean update(float delta)
	{
		switch(state)
		{
		case -3:
			// Centres the logo on x = 240 and y = centerY.
			logo.setPosition(240.0F - logo.getWidth() / 2.0F, centerY - logo.getHeight() / 2.0F);
			StageManager.loadLoadingAssets();
			TextureAtlas atlas = AssetLoader.getAtlas("ui/load_num.pack");
			LoadingScreen.spinner = new CounterLabel(atlas.findRegion("3"), "0%", "%", -5, 4);
			LoadingScreen.loadingGroup = new Group();

			// Twenty hidden bars, 4 units apart; green is lowered by 0.57 - 0.03i, so bar 0 loses
			// 0.57 and bar 19 loses 0.0, which gives a colour ramp.
			for(int i = 0; i < 20; ++i)
			{
				Image img = new Image(atlas.findRegion("0"));
				LoadingScreen.loadingGroup.addActor(img);
				img.setPosition(i * 4, 0.0F);
				img.getColor().sub(0.0F, -i * 0.03F + 0.57F, 0.0F, 0.0F);
				img.setVisible(false);
			}

			SoundManager.preloadSound("sg.ogg");
			LoadingScreen.leftImage = new EffectFactory("logo/ui_songge_logo1.p");
			LoadingScreen.rightImage = new EffectFactory("logo/ui_songge_logo2.p");

			for(int i = 0; i < LoadingScreen.atlasNames.length; ++i)
			{
				AssetLoader.loadAtlas(LoadingScreen.atlasNames[i] + ".pack");
			}

			for(String sound : LoadingScreen.soundNames)
			{
				AssetLoader.loadSound(sound);
			}

			LoadingScreen.rootGroup.addActor(logo);
			setState((byte)-1);
			break;
		case -2:
			AssetLoader.update();
			if(elapsed >= 0.1F)
			{
				setState((byte)-1);
				logo.remove();
				AssetLoader.unloadTexture("sp.jpg");
				SoundManager.playSound("sg.ogg");
				LoadingScreen.leftImage.spawn(LoadingScreen.rootGroup, 247.0F, centerY - 40);
				LoadingScreen.rightImage.spawn(LoadingScreen.rootGroup, 240.0F, centerY * 2 - 20);
				LoadingScreen.bar.setColor(Color.BLACK);
			}
			break;
		case -1:
			AssetLoader.update();
			// Holds the logo for at least 2 seconds even if loading finished sooner, then swaps it
			// for the spinner and bars and queues the second batch.
			if(elapsed >= 2.0F && AssetLoader.isFinished())
			{
				logo.remove();
				AssetLoader.unloadTexture("sp.jpg");
				LoadingScreen.bar.setColor(Color.BLACK);
				LoadingScreen.leftImage.dispose();
				LoadingScreen.rightImage.dispose();
				LoadingScreen.leftImage = null;
				LoadingScreen.rightImage = null;
				AssetLoader.unloadSound("sg.ogg");
				setState((byte)0);
				LoadingScreen.rootGroup.addActor(LoadingScreen.spinner);
				LoadingScreen.spinner.setPosition(240.0F, centerY);
				LoadingScreen.rootGroup.addActor(LoadingScreen.loadingGroup);
				LoadingScreen.loadingGroup.setPosition(373.0F, centerY + 55);
				StageManager.spawnParticle("zairu1", LoadingScreen.rootGroup, 240.0F, centerY, false);
				AssetLoader.loadFont("zx.fnt");
				AssetLoader.loadMusic("bgm_menu.ogg");
				AssetLoader.load(FileUtils.assetFile("eScript.json"), resourceCallback);
				StageManager.queueAssets();
				// BulletConfig goes prepare, then load here, then build and complete in stage 2;
				// keep that order.
				BulletConfig.prepare();
				AssetLoader.load(FileUtils.storageFile("db"), dbCallback);
				Database.loadAssets(Database.assetNames);
				BulletConfig.load();
			}
			break;
		case 0:
			if(elapsed < 1.0F)
			{
				// Alpha rises linearly with time: at elapsed 0.5 it is 0.5, and the else branch
				// pins the bar to opaque black.
				LoadingScreen.bar.setColor(0.0F, 0.0F, 0.0F, elapsed / 1.0F);
			}
			else
			{
				setState((byte)1);
				LoadingScreen.background = StageManager.spawnParticle("zairu2", LoadingScreen.rootGroup, 240.0F, centerY, true);
				LoadingScreen.bar.setColor(Color.BLACK);
			}
			break;
		case 1:
			AssetLoader.update();
			// The cast truncates, so 99.9 shows as 99%.
			int progress = (int)AssetLoader.getProgress();
			LoadingScreen.spinner.setText(progress + "%");
			if(AssetLoader.isFinished())
			{
				setState((byte)2);
				LoadingScreen.background.finish();
				StageManager.spawnParticle("zairu3", LoadingScreen.rootGroup, 240.0F, centerY, false);
				SequenceAction sa = Actions.sequence();
				sa.addAction(Actions.delay(0.8F));
				sa.addAction(Actions.removeActor());
				LoadingScreen.spinner.addAction(sa);
				LoadingScreen.loadingGroup.remove();
			}
			break;
		case 2:
			if(elapsed < 1.2F)
			{
				LoadingScreen.bar.setColor(0.0F, 0.0F, 0.0F, 1.0F - elapsed / 1.0F);
			}
			else
			{
				// Runs only after every queued asset has loaded, because stage 1 advances only
				// once AssetLoader.isFinished() is true; the script, font and db read here depend
				// on that.
				BulletConfig.build();
				StageManager.registerParticles();
				Database.loadActions("eScript.json");
				StageManager.createPlayer();
				UiDialogs.font = AssetLoader.getFont("zx.fnt");
				boolean dbLoaded = SaveStore.load();
				GameState.applyConfig();
				Analytics.start(dbLoaded);
				LoadingScreen.loadSounds();
				BulletConfig.complete();
				LoadingScreen.instance.changeScreen(Game.createTitleScreen());
				// Forces initialization of the goods catalog.
				ItemType.goods.getClass();
				// The only true return; every other path falls through, adds delta and returns
				// false.
				return true;
			}
		}

		// Also runs after setState, so a new stage starts with this frame's delta already counted.
		elapsed += delta;
		return false;
	}
}
