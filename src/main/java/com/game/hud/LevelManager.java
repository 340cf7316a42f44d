/*
 * Runs a level's lifecycle through static state, with the single instance also holding the
 * atlases, the bonus image and the current tile. loadLevel picks the map from mode, round or
 * challenge level and difficulty, then queues its assets. start then fetches those assets, builds
 * the map-layer actors and sets a 6-second intro. update counts the intro down and spawns wave
 * events as their positions are reached. Once every event is spawned and no enemy remains, update
 * runs a timed victory sequence that ends in a screen change. unloadLevel releases what loadLevel
 * queued.
 */
package com.game.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.Database;
import com.jalvivio.config.GameState;
import com.jalvivio.config.StageData;
import com.jalvivio.config.WaveEvent;
import com.game.app.core.anim.AnimationLibrary;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.FileUtils;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.Loader;
import com.game.app.core.engine.SoundManager;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.game.app.shooter.actor.bullet.AdditiveGroup;
import com.game.app.service.stats.Analytics;
import com.e.a.b.planeselect.MainMenuScreen;
import com.e.a.b.planeselect.EvaluationScreen;
import com.game.app.Game;
import com.talvodor.ui.plane.Enemy;
import com.talvodor.ui.plane.PlayerPlane;
import com.talvodor.ui.plane.EnemyFormation;
import com.talvodor.ui.plane.ActorType;

public final class LevelManager
{
	static boolean bossStarted;
	/**
	 * Seconds left in the victory sequence. Each stage of the sequence fires on the frame this
	 * value falls past its threshold.
	 */
	static float bossCountdown;
	/**
	 * Seconds of intro left before spawning starts. start sets it to 6.
	 */
	public static float startDelay;
	private static ScrollingBackground background;
	private static byte difficulty;
	private static byte gameMode;
	private static int killCount;
	/**
	 * Set by MapFileLoader when the scene file loads, so start needs that asset loaded before it
	 * runs.
	 */
	static ScrollingMapActor mapActor;
	private static String mapFileName;
	private static float elapsedTime;
	private static int spawnedCount;
	private static WaveEvent[] spawnEvents;
	private static int levelNumber;
	private static BaseScreen screenListener;
	/**
	 * Length of one map position step, one sixtieth of a second. elapsedTime divided by it gives
	 * currentTile, which wave event positions are compared against.
	 */
	private static float frameDuration;
	private static LevelManager instance;
	/**
	 * Index of the next wave event to consider. Events before it have been spawned.
	 */
	private static int nextEventIndex;
	public static int stageIndex;
	private static Loader mapLoader;
	private TextureAtlas bgAtlas;
	private Image bonusImage;
	private TextureAtlas decAtlas;
	private int currentTile;
    /**
     * Map loop length for each background set 0 to 3, passed to the map actor in start.
     */
    int[] loopLengths = {2400, 2400, 2400, 800};

    static
	{
		frameDuration = 0.0F;
		instance = new LevelManager();
		frameDuration = 0.016666668F;
		nextEventIndex = 0;
		stageIndex = 0;
		mapLoader = new MapFileLoader();
	}
	
	private LevelManager()
	{
		
	}
	
	public static LevelManager getInstance()
	{
		return instance;
	}
	
	public static void setGameMode(byte mode)
	{
		gameMode = mode;
	}
	
	public static void setBackgroundVisible(boolean visible)
	{
		background.setVisible(visible);
		mapActor.setVisible(visible);
	}
	
	public static void loadLevel()
	{
		mapFileName = "";
		if(gameMode == 0)
		{
			// In story mode, rounds 13 and above wrap back to level 1 and reset the stored round.
			if((levelNumber = GameState.getRound()) >= 13)
			{
				levelNumber = 1;
				GameState.resetRound();
			}
			mapFileName = levelNumber + ".map";
		}
		else
		{
			levelNumber = GameState.getChallengeLevel();
			// The difficulty must be 0 to 2. For example, level 7 on difficulty 1 gives
			// "7normal.map", and the padding below makes it "07normal.map".
			mapFileName = levelNumber + (new String[] {"easy", "normal", "hard"})[difficulty] + ".map";
			// bossNames is indexed by level minus 1, so the challenge level must be at least 1.
			Database.loadAssets(new String[] {Database.bossNames[levelNumber - 1]});
		}
		if(levelNumber < 10)
		{
			mapFileName = "0" + mapFileName;
		}
		// Background sets cycle through four: level 1 uses set 0, level 4 uses set 3, and level 5
		// returns to set 0.
		int bgIndex = (levelNumber + 3)%4;
		AssetLoader.loadAtlas("scene/bg" + bgIndex + ".pack");
		AssetLoader.loadAtlas("scene/dec" + bgIndex + ".pack");
		AssetLoader.loadAtlas("scene/bg_bonus.pack");
		AssetLoader.load(FileUtils.mapPath(mapFileName), WaveEvent.loader);
		// Stage data alternates between two layouts by the parity of the level number.
		String stageDataPath = FileUtils.stagePath(String.valueOf(levelNumber%2));
		StageData.setLayout(levelNumber%2);
		AssetLoader.load(stageDataPath, StageData.loader);
		AssetLoader.load(FileUtils.scenePath(String.valueOf(bgIndex)), mapLoader);
		AssetLoader.loadMusic("bgm_boss.ogg");
		String levelName = "Level_" + levelNumber;
		// Story mode reports, for example, "Level_3"; challenge mode on difficulty 2 reports
		// "Level_3_hard" and flags the level as a challenge.
		Analytics.startLevel(levelName + (gameMode == 0 ? "" : "_" + (new String[] {"easy", "normal", "hard"})[difficulty]), gameMode != 0);
	}
	
	public static void setDifficulty(byte difficulty)
	{
		LevelManager.difficulty = difficulty;
	}
	
	public static byte getGameMode()
	{
		return gameMode;
	}
	
	public static byte getDifficulty()
	{
		return difficulty;
	}
	
	public static void unloadLevel()
	{
		// Clears the map layer and resets its offset, then recomputes the same paths loadLevel
		// used. levelNumber and mapFileName must therefore be unchanged since loading.
		com.game.app.core.engine.StageManager.clearLayer(LayerType.map);
		com.game.app.core.engine.StageManager.getLayer(LayerType.map).setPosition(0.0F, 0.0F);
		int bgIndex = (levelNumber + 3)%4;
		AssetLoader.unloadAtlas("scene/bg" + bgIndex + ".pack");
		AssetLoader.unloadAtlas("scene/dec" + bgIndex + ".pack");
		AssetLoader.unloadAtlas("scene/bg_bonus.pack");
		AssetLoader.unload(FileUtils.mapPath(mapFileName));
		AssetLoader.unload(FileUtils.stagePath(String.valueOf(levelNumber%2)));
		AssetLoader.unload(FileUtils.scenePath(String.valueOf(bgIndex)));
		// After story level 12, the boss animations for levels 6 through 12 are all unloaded.
		// Otherwise only the current level's boss is unloaded.
		if(gameMode == 0 && levelNumber == 12)
		{
			for(int bossLevel = 6; bossLevel <= 12; ++bossLevel)
			{
				AnimationLibrary.unloadAnimation(Database.bossNames[bossLevel - 1]);
			}
		}
		else
		{
			AnimationLibrary.unloadAnimation(Database.bossNames[levelNumber - 1]);
		}
		AssetLoader.flush();
		// With spawnEvents cleared, start must run again before the next update.
		spawnEvents = null;
	}
	
	public static void addKill()
	{
		++killCount;
	}
	
	/**
	 * In story mode this awards one achievement when the kill count equals the number of enemies
	 * spawned, and another for rounds 1, 5, 6 and 12. In challenge mode it sets bossCountdown to
	 * 8, so only the fly-out at 3 s and the exit at 0 s follow. It also stores difficulty+1 as the
	 * counter for this challenge level.
	 */
	private static void handleLevelEnd()
	{
		if(gameMode == 0)
		{
			// Unlocked when the kill count equals the number of enemies spawned.
			if(killCount == spawnedCount)
			{
				Achievement.unlock(4);
			}
			switch(GameState.getRound())
			{
			case 1:
				Achievement.unlock(0);
				break;
			case 5:
				Achievement.unlock(5);
				break;
			case 6:
				Achievement.unlock(2);
				break;
			case 12:
				Achievement.unlock(3);
				break;
			default:
				break;
			}
		}
		else
		{
			bossCountdown = 8.0F;
			GameState.setCounterValue(GameState.getChallengeLevel() - 1, difficulty + 1);
		}
	}
	
	public final void start(BaseScreen screen)
	{
		// Resets the per-level counters, then builds the actors from assets queued by loadLevel.
		// The background is added first, so the decorations and bonus image draw over it.
		screenListener = screen;
		this.currentTile = 0;
		elapsedTime = 0.0F;
		nextEventIndex = 0;
		bossStarted = false;
		spawnedCount = 0;
		killCount = 0;
		int bgIndex = (levelNumber + 3)%4;
		this.bgAtlas = AssetLoader.getAtlas("scene/bg" + bgIndex + ".pack");
		this.decAtlas = AssetLoader.getAtlas("scene/dec" + bgIndex + ".pack");
		background = new ScrollingBackground(this, this.bgAtlas.findRegion("bg"));
		this.bonusImage = new Image(AssetLoader.getAtlas("scene/bg_bonus.pack").findRegion("0"));
		// The bonus image covers the 480-unit width and full screen height, and stays hidden until
		// the victory sequence shows it.
		this.bonusImage.setVisible(false);
		this.bonusImage.setWidth(480.0F);
		this.bonusImage.setHeight(Game.screenHeight);
		spawnEvents = (WaveEvent[])AssetLoader.get(FileUtils.mapPath(mapFileName), WaveEvent.loader);
		mapActor.setAtlas(this.decAtlas);
		mapActor.setLoopLength(this.loopLengths[bgIndex]);
		mapActor.resolveRegions();
		com.game.app.core.engine.StageManager.addActor2(LayerType.map, background);
		com.game.app.core.engine.StageManager.addActor2(LayerType.map, mapActor);
		com.game.app.core.engine.StageManager.addActor2(LayerType.map, this.bonusImage);
		startDelay = 6.0F;
		SoundManager.resumeMusic();
	}
	
	public final void update()
	{
        WaveEvent waveEvent;
		if(startDelay > 0.0F)
		{
			// Each intro beat fires on the one frame its time is crossed, whatever the frame
			// length. If one frame crosses both 3.5 s and 3.0 s, only the 3.5 s branch runs.
			float previousDelay = startDelay;
			startDelay -= Gdx.graphics.getDeltaTime();
			if(previousDelay >= 3.5F && startDelay < 3.5F)
			{
				if(gameMode == 0)
				{
					MainMenuScreen.showStoryPanel(3);
				}
			}
			else if(previousDelay >= 3.0F && startDelay < 3.0F)
			{
				HudOverlay.showStageLabel();
				SoundManager.playSound("mission_start.ogg");
				if(gameMode == 0 && GameState.getRound() == 2)
				{
					Achievement.unlock(1);
				}
			}
		}
		else if(StageManager.getPlayer().getHp() > 0)
		{
			// Spawning and the victory sequence run only while the player has HP. currentTile
			// counts sixtieths of a second of that time.
			this.currentTile = (int)(elapsedTime/frameDuration);
            boolean waiting;
			// spawn every due event; an event that waits for the previous wave holds until the enemy layer is empty
			while(true)
			{
				if(nextEventIndex >= spawnEvents.length || spawnEvents[nextEventIndex].getPosition() > this.currentTile)
				{
					waiting = false;
					break;
				}
				waveEvent = spawnEvents[nextEventIndex];
				// Events are taken strictly in order, so a waiting event blocks every later one.
				// elapsedTime also stops advancing until the enemy layer is empty.
				if(waveEvent.isWaitPrev() && StageManager.getEnemyLayer().getChildren().size > 0)
				{
					waiting = true;
					break;
				}

                ActorType spawnType;
                int enemyId = waveEvent.getModel();
                com.jalvivio.config.Enemy enemyConfig = com.jalvivio.config.Enemy.get(enemyId);
                // Enemy configs marked hidden spawn as the boss type. Below, they trigger the
                // warning effect, the boss music and the loss of player control.
                if(enemyConfig.isHidden())
                {
                    spawnType = ActorType.boss;
                }
                else
                {
                    spawnType = ActorType.enemy;
                }
                // Counts every enemy in the wave, whether it forms a formation or spawns alone,
                // for the all-kills achievement.
                spawnedCount += waveEvent.getCount();
                if(waveEvent.getCount() > 1)
                {
                    new EnemyFormation().spawn(spawnType, waveEvent);
                }
                else
                {
                    Enemy enemy = (Enemy)PoolableActor.create(spawnType);
                    enemy.setModel(enemyId);
                    // The event's x is scaled by a fixed factor while y is used as is. The enemy's
                    // movement action starts after the event's delay.
                    enemy.setX(waveEvent.getExtraX()*1.3076923F);
                    enemy.setY(waveEvent.getExtraY());
                    enemy.addAction(Actions.sequence(Actions.delay(waveEvent.getDelay()), Database.getAction(waveEvent.getAction())));
                    StageManager.addEnemy(enemy);
                }
				if(enemyConfig.isHidden())
				{
					StageManager.spawnParticle("ui_warning", StageManager.getEffectScrollLayer(), 240.0F, 424.0F, false);
					SoundManager.playSound("warning.ogg");
					SoundManager.setMusic("bgm_boss.ogg");
					SoundManager.resumeMusic();
					StageManager.getPlayer().setControllable(false);
				}
				++nextEventIndex;
			}
			if(!waiting)
			{
				elapsedTime += Gdx.graphics.getDeltaTime();
				PlayerPlane player = StageManager.getPlayer();
				if(bossStarted)
				{
					AdditiveGroup layer = StageManager.getEffectScrollLayer();
					float centerY = Game.screenHeight / 2;
					// As the countdown falls, the stages run in this order: story panel 9 at 18.5
					// s (story mode only), then the entrance, music stop and handleLevelEnd at 18
					// s. The bonus flash follows at 15 s, collectibles with the rush effect at 13
					// s, the fly-out at 3 s and the exit at 0 s. Since this is an else-if chain, a
					// frame crossing two thresholds runs only the lower one.
					float previousCountdown = bossCountdown;
                    bossCountdown = bossCountdown - Gdx.graphics.getDeltaTime();
                    if(bossCountdown <= 0.0F)
					{
						Analytics.endLevel();
						// Mode 1 goes to RankSelectScreen. Other modes advance the round and go
						// to the evaluation screen.
						if(gameMode == 1)
						{
							screenListener.setScreen(Game.createRankSelectScreen());
						}
						else
						{
							GameState.nextRound();
							StageManager.stopCollecting();
							EvaluationScreen.returning = true;
							screenListener.setScreen(Game.createEvaluationScreen());
						}
					}
					else if(previousCountdown > 3.0F && bossCountdown <= 3.0F)
					{
						player.flyOut();
					}
					else if(previousCountdown > 13.0F && bossCountdown <= 13.0F)
					{
						StageManager.setActive(true);
						StageManager.dropCollectibles();
						StageManager.spawnParticle("super3", layer, 240.0F, centerY, true);
						SoundManager.playSound("rush.ogg");
					}
					else if(previousCountdown > 15.0F && bossCountdown <= 15.0F)
					{
						// Placing the image at the negated map-layer x lines it up with the screen
						// despite the layer's horizontal offset.
						instance.bonusImage.setPosition(-com.game.app.core.engine.StageManager.getLayer(LayerType.map).getX(), 0.0F);
						instance.bonusImage.setVisible(true);
						instance.bonusImage.setColor(1.0F, 1.0F, 1.0F, 0.0F);
						instance.bonusImage.addAction(Actions.fadeIn(1.0F));
						SequenceAction seq = Actions.sequence();
						seq.addAction(Actions.delay(0.7F));
						seq.addAction(Actions.visible(true));
						seq.addAction(Actions.fadeOut(0.5F));
						seq.addAction(Actions.visible(false));
						StageManager.getFadeOverlay().addAction(seq);
						StageManager.spawnParticle("super2", layer, 240.0F, centerY, false);
					}
					else if(previousCountdown > 18.0F && bossCountdown <= 18.0F)
					{
						player.playEntrance();
						SoundManager.stopMusic();
						StageManager.spawnParticle("victory", layer, 240.0F, centerY, false);
						SoundManager.playSound("mission_complete.ogg");
						handleLevelEnd();
					}
					else if(previousCountdown > 18.5F && bossCountdown <= 18.5F && gameMode == 0)
					{
						MainMenuScreen.showStoryPanel(9);
					}
				}
				else if(nextEventIndex >= spawnEvents.length && StageManager.getEnemyLayer().getChildren().size == 0)
				{
					bossStarted = true;
					if(gameMode == 0)
					{
						bossCountdown = 23.0F;
					}
					else
					{
						handleLevelEnd();
					}
					player.setControllable(false);
				}
			}
		}
	}
}
