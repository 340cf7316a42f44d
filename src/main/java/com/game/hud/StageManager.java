/*
 * Static holder for the gameplay scene. It owns the layer groups that enemies, bullets, items and
 * effects go into, attaches them to the engine's sprite and effect layers in enterScreen, and
 * keeps the paused, active and collecting flags. Particle effects are listed in per-atlas tables:
 * queueAssets queues their files, registerParticles builds a pool per name and fills pathsByName,
 * and spawnParticle looks names up there. createPlayer must run before enterScreen, refreshLayers
 * and dropCollectibles, since all three use the player.
 */
package com.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.game.app.Game;
import com.game.app.engine.actors.ColorRect;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.engine.actors.effects.EffectFactory;
import com.e.a.layout.actions.BlinkAction;
import com.e.a.layout.actions.PooledFlash;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.GameState;
import com.jalvivio.config.StageData;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.game.app.shooter.actor.bullet.AdditiveGroup;
import com.game.app.shooter.actor.bullet.BaseActor;
import com.game.shooter.play.objects.items.ItemActor;
import com.game.shooter.play.objects.items.ItemType;
import com.talvodor.ui.plane.Bomb;
import com.talvodor.ui.plane.Enemy;
import com.talvodor.ui.plane.ActorType;
import com.talvodor.ui.plane.PlayerPlane;

import java.util.HashMap;

public final class StageManager {

	/**
	 * Set by dropCollectibles, cleared by stopCollecting and enterScreen, and read through
	 * isCollecting.
	 */
	private static boolean collecting = false;
	private static BaseScreen screen;
	private static boolean paused;
	/**
	 * Set to true by enterScreen; otherwise changed only through setActive.
	 */
	private static boolean active = false;
	private static PlayerPlane player;
	/**
	 * The four tables are parallel by index: atlasNames[i] plus ".pack" names the atlas,
	 * atlasFolders[i] the folder of .p files, atlasEntries[i] the name and pool-size pairs, and
	 * loopFlags[i] the flag passed to register.
	 */
	private static final String atlasNames[];
	private static final String atlasFolders[];
	private static Group background = new Group();
	private static Group foreground = new Group();
	private static Group midLayer = new Group();
	private static Group playerLayer = new Group();
	private static Group effectLayer = new Group();
	private static Group enemyLayer = new Group();
	private static Group bulletLayer = new Group();
	private static Group highLayer = new Group();
	private static AdditiveGroup scrollLayer = new AdditiveGroup();
	private static AdditiveGroup crystalLayer = new AdditiveGroup();
	private static AdditiveGroup effectScrollLayer = new AdditiveGroup();
	private static final Object atlasEntries[][];
	/**
	 * Maps an effect name to its .p path, filled by registerParticles and loadLoadingAssets.
	 * findParticle yields null for any name missing here.
	 */
	public static HashMap pathsByName = new HashMap();
	/**
	 * White rectangle sized 480 by 848 and hidden in enterScreen; scheduleOverlayHide queues
	 * actions on it.
	 */
	private static ColorRect fadeOverlay = new ColorRect();
	private static final boolean loopFlags[];

	static {
		// Indexes 0 and 1 share the same atlas but read their effect files from different folders.
		atlasNames = (new String[] { "particleAtlas0", "particleAtlas0",
				"particleAtlas1", "particleAtlas2" });
		atlasFolders = (new String[] { "p0", "p0_2", "p1", "p2" });

		// Pairs of effect name and pool size, one list per atlas.
		Object[][] entries = new Object[4][];
		entries[0] = (new Object[] { "baoxian", Integer.valueOf(8), "bombup",
				Integer.valueOf(1), "boom_m", Integer.valueOf(10), "boom_s",
				Integer.valueOf(10), "boss_fire1", Integer.valueOf(50),
				"boss_fire2", Integer.valueOf(50), "bossdeath",
				Integer.valueOf(1), "dianqiu", Integer.valueOf(1), "diaobao",
				Integer.valueOf(3), "diji06", Integer.valueOf(10), "fireball",
				Integer.valueOf(50), "fireball_boom", Integer.valueOf(30),
				"gaonengball", Integer.valueOf(20), "getcrystal",
				Integer.valueOf(20), "goods", Integer.valueOf(3), "hited",
				Integer.valueOf(50), "hurt", Integer.valueOf(5), "laser_fire",
				Integer.valueOf(12), "laser_hited", Integer.valueOf(1),
				"laser_hited_red", Integer.valueOf(10), "laser_hited_red2",
				Integer.valueOf(10), "lifeup", Integer.valueOf(1), "lightball1",
				Integer.valueOf(20), "lightball1_jz", Integer.valueOf(20),
				"lightball2", Integer.valueOf(20), "lightball2_jz",
				Integer.valueOf(20), "lock", Integer.valueOf(40), "mission",
				Integer.valueOf(1), "powermax", Integer.valueOf(1), "powerup",
				Integer.valueOf(5), "shieldup", Integer.valueOf(3), "super",
				Integer.valueOf(1), "super2", Integer.valueOf(1), "super3",
				Integer.valueOf(1), "tocrystal", Integer.valueOf(50),
				"transform", Integer.valueOf(1), "ui_warning",
				Integer.valueOf(1), "user_fire", Integer.valueOf(5),
				"user_firedian", Integer.valueOf(5), "user_hited",
				Integer.valueOf(1), "user3boom", Integer.valueOf(20),
				"useshield", Integer.valueOf(2), "victory", Integer.valueOf(1),
				"warning", Integer.valueOf(1) });
		entries[1] = (new Object[] { "tishi", Integer.valueOf(1), "tishi2",
				Integer.valueOf(1), "ui_addmoney", Integer.valueOf(1),
				"ui_baoshi", Integer.valueOf(1), "ui_bigbutton",
				Integer.valueOf(3), "ui_choose_text", Integer.valueOf(1),
				"ui_countdown", Integer.valueOf(1), "ui_fanguang",
				Integer.valueOf(3), "ui_fanji", Integer.valueOf(1),
				"ui_guangyun", Integer.valueOf(1), "ui_logo",
				Integer.valueOf(1), "ui_magic_blue", Integer.valueOf(1),
				"ui_magic_bluepao", Integer.valueOf(1), "ui_magic_green",
				Integer.valueOf(1), "ui_magic_greenpao", Integer.valueOf(1),
				"ui_magic_lanenergy", Integer.valueOf(1),
				"ui_magic_porengergy", Integer.valueOf(3), "ui_magic_red",
				Integer.valueOf(1), "ui_magic_redpao", Integer.valueOf(1),
				"ui_payscan", Integer.valueOf(1), "ui_payshine",
				Integer.valueOf(1), "ui_plat_light", Integer.valueOf(1),
				"ui_plat_smoke", Integer.valueOf(1), "ui_rank_scan",
				Integer.valueOf(1), "ui_rank_shine", Integer.valueOf(1),
				"ui_ruqin", Integer.valueOf(1), "ui_strengthen",
				Integer.valueOf(1), "ui_strenth_dianci", Integer.valueOf(1),
				"ui_strenth_uplevel", Integer.valueOf(5),
				"ui_strenth_uplevel1", Integer.valueOf(1), "ui_tishi1",
				Integer.valueOf(1), "ui_tishi2", Integer.valueOf(1),
				"ui_tishi3", Integer.valueOf(1), "ui_touchcontinue",
				Integer.valueOf(1), "ui_magic_start", Integer.valueOf(1),
				"ui_libao", Integer.valueOf(1), "ui_shanguanggift",
				Integer.valueOf(1) });
		entries[2] = (new Object[] { "shield", Integer.valueOf(1),
				"transforming1", Integer.valueOf(2), "transforming2",
				Integer.valueOf(2), "transforming3", Integer.valueOf(2),
				"transforming4", Integer.valueOf(2), "ui_current_rank",
				Integer.valueOf(1), "ui_rank_suipian", Integer.valueOf(1) });
		entries[3] = (new Object[] { "ui_leftarrow", Integer.valueOf(1),
				"ui_logo5", Integer.valueOf(1), "ui_rightarrow",
				Integer.valueOf(1), "ui_tuhaojin", Integer.valueOf(1) });
		atlasEntries = entries;
		// Only effects from the first atlas are registered with true.
		loopFlags = (new boolean[] { true, false, false, false });
	}

	/**
	 * Walks highLayer backwards, so if release() removes a child, the lower indexes still to be
	 * visited keep their place; every child must be a BaseActor or the cast fails.
	 */
	public static void clearHighLayer() {
		SnapshotArray snapshotarray = highLayer.getChildren();
		for (int i = snapshotarray.size - 1; i >= 0; i--) {
			((BaseActor) snapshotarray.get(i)).release();
		}

	}

	public static boolean isActive() {
		return active;
	}

	/**
	 * Spawns without checking the pool, so a spawn is attempted even when no free effects are
	 * reported.
	 */
	public static EffectActor spawnParticle(String name, Group parent, float x,
			float y, boolean continuous) {
		return spawnParticle(name, parent, x, y, continuous, false);
	}

	/**
	 * Returns null when the name has no registered path, when parent is null, or when poolAware is
	 * set and the factory reports 0 free effects. In every other case it returns the spawned
	 * effect, marked continuous or not.
	 */
	public static EffectActor spawnParticle(String name, Group parent, float x,
			float y, boolean continuous, boolean poolAware) {
		EffectActor particle = null;
		EffectFactory factory = findParticle(name);
		if (factory == null) {
			System.err.println((new StringBuilder("can't find partical "))
					.append(name).append("!!").toString());

		} else if (parent == null) {
			System.out.println("group========null");
		} else if (!poolAware || factory.getFree() != 0) {
			particle = factory.spawn(parent, x, y);
			particle.setContinuous(continuous);
			// Inside an AdditiveGroup the effect is restarted without a transform and placed
			// through its own emitter position at x, y.
			if (parent instanceof AdditiveGroup) {
				particle.setTransform(false);
				particle.restart();
				particle.setEffectPosition(x, y);
				particle.setDrawDirect(true);
			}
		}
		return particle;
	}

	/**
	 * Two-step lookup, from name to path through pathsByName and then from path to factory through
	 * EffectFactory.forPath. When the name has no path, forPath is never called.
	 */
	public static EffectFactory findParticle(String name) {
		String path = (String) pathsByName.get(name);
		if (path == null) {
			return null;
		} else {
			return EffectFactory.forPath(path);
		}
	}

	/**
	 * With playerOnly, returns the first playerLayer child, which throws on an empty layer.
	 * Otherwise returns a random enemyLayer child, or null when there is none. MathUtils.random(n)
	 * is inclusive, so size 3 picks an index from 0 to 2.
	 */
	public static PoolableActor pickTarget(boolean playerOnly) {
		Enemy target;
		if (playerOnly) {
			target = (PlayerPlane) playerLayer.getChildren().get(0);
		} else {
			SnapshotArray snapshotarray = enemyLayer.getChildren();
			if (snapshotarray.size > 0) {
				target = (Enemy) snapshotarray.get(MathUtils
						.random(snapshotarray.size - 1));
			} else {
				target = null;
			}
		}
		return target;
	}

	public static AdditiveGroup getScrollLayer() {
		return scrollLayer;
	}

	/**
	 * Shifts the map layer by 40/680 and the sprite layer by 200/680 of the actor's x, so the map
	 * moves a fifth as far. For example, x = 340 puts the map at -20 and the sprites at -100.
	 */
	public static void scrollParallax(Actor actor) {
		float spriteX = (200F * actor.getX()) / 680F;
		com.game.app.core.engine.StageManager.getLayer(LayerType.map).setX(-((40F * actor.getX()) / 680F));
		com.game.app.core.engine.StageManager.getLayer(LayerType.sprite).setX(-spriteX);
	}

	// Releases every particle effect in the group and its subgroups.
	public static void updateParticles(Group group) {
		SnapshotArray snapshotarray = group.getChildren();
		// begin() hands out a snapshot that stays fixed while release() edits the children, and it
		// must be paired with end() below. Children that are neither effects nor groups are left
		// alone.
		Actor[] children = (Actor[]) snapshotarray.begin();
		for (int k = snapshotarray.size - 1; k >= 0; k--) {
			Actor child = children[k];
			if (child instanceof EffectActor) {
				((EffectActor) child).release();
			} else if (child instanceof Group) {
				updateParticles((Group) child);
			}
		}
		snapshotarray.end();
	}

	/**
	 * Stores the screen, clears collecting, sets active and resumes music. It then attaches every
	 * layer group to the engine layers in a fixed order and resets the fade overlay to white, full
	 * size and hidden.
	 */
	public static void enterScreen(BaseScreen basescreen) {
		screen = basescreen;
		collecting = false;
		active = true;
		SoundManager.resumeMusic();
		com.game.app.core.engine.StageManager.addActor2(LayerType.sprite, enemyLayer);
		com.game.app.core.engine.StageManager.addActor2(LayerType.sprite, midLayer);
		com.game.app.core.engine.StageManager.addActor2(LayerType.sprite, highLayer);
		com.game.app.core.engine.StageManager.addActor2(LayerType.sprite, scrollLayer);
		com.game.app.core.engine.StageManager.addActor2(LayerType.sprite, background);
		com.game.app.core.engine.StageManager.addActor2(LayerType.sprite, playerLayer);
		com.game.app.core.engine.StageManager.addActor2(LayerType.sprite, effectLayer);
		com.game.app.core.engine.StageManager.addActor2(LayerType.sprite, bulletLayer);
		com.game.app.core.engine.StageManager.addActor2(LayerType.sprite, crystalLayer);
		com.game.app.core.engine.StageManager.addActor2(LayerType.sprite, foreground);
		com.game.app.core.engine.StageManager.addActor2(LayerType.effect, effectScrollLayer);
		fadeOverlay.setColor(Color.WHITE);
		fadeOverlay.setArea(0F, 0F, 480F, 848F);
		fadeOverlay.setVisible(false);
		com.game.app.core.engine.StageManager.addActor2(LayerType.effect, fadeOverlay);

		// Resets the player from createPlayer for a new run: position, stats, plane setup for the
		// current level, parallax and shield.
		player.setPosition(340f, 948f);
		GameState.refreshStats();
		player.setupPlane(GameState.getLevel());
		// The player's x of 340 sets the map at -20 and the sprite layer at -100.
		scrollParallax(player);
		player.respawn();
		clearHighLayer();
		player.setFlashTimer(0f);
		player.updateShield();
		SoundManager.playSound("entry.ogg");
	}

	/**
	 * Fixed-position bullets go to highLayer. Only bulletLayer is scanned by
	 * collectBulletsInBounds and clearBullets, so fixed bullets are never turned into crystals or
	 * cleared there.
	 */
	public static void addBullet(BaseActor baseactor) {
		if (baseactor.isFixedPosition()) {
			highLayer.addActor(baseactor);
		} else {
			bulletLayer.addActor(baseactor);
		}
	}

	public static void addEffect(ItemActor item) {
		effectLayer.addActor(item);
	}

	/**
	 * Fixed-position enemies share playerLayer with the player, so resetObjects recycles them
	 * together with the player.
	 */
	public static void addEnemy(Enemy enemy) {
		if (enemy.isFixedPosition()) {
			playerLayer.addActor(enemy);
		} else {
			enemyLayer.addActor(enemy);
		}
	}

	public static AdditiveGroup getCrystalLayer() {
		return crystalLayer;
	}

	/**
	 * Animates instead of snapping. Each layer moves over 1 second by the gap between its
	 * scrollParallax target and its current x; for example, a sprite layer at -50 with actor x 340
	 * moves by -50 to reach -100.
	 */
	public static void resetParallax(Actor actor) {
		float spriteX = (200F * actor.getX()) / 680F;
		float mapX = (40F * actor.getX()) / 680F;
		Group mapLayer = com.game.app.core.engine.StageManager.getLayer(LayerType.map);
		Group spriteLayer = com.game.app.core.engine.StageManager.getLayer(LayerType.sprite);
		mapLayer.addAction(Actions.moveBy(-mapX - mapLayer.getX(), 0.0F, 1.0F));
		spriteLayer.addAction(Actions.moveBy(-spriteX - spriteLayer.getX(), 0.0F, 1.0F));
	}

	/**
	 * Every child must be a PoolableActor. The snapshot and reverse order let release() change the
	 * children safely.
	 */
	private static void updateGroupObjects(Group group) {
		SnapshotArray snapshotarray = group.getChildren();
		Actor[] children = (Actor[]) snapshotarray.begin();

		for (int i = snapshotarray.size - 1; i >= 0; i--) {
			((PoolableActor) children[i]).release();
		}

		snapshotarray.end();
	}

	/**
	 * true pauses the map, sprite and effect layers. isPaused reports the last flag passed.
	 */
	public static void setPaused(boolean paused) {
		StageManager.paused = paused;
		com.game.app.core.engine.StageManager.getLayer(LayerType.map).setPaused(paused);
		com.game.app.core.engine.StageManager.getLayer(LayerType.sprite).setPaused(paused);
		com.game.app.core.engine.StageManager.getLayer(LayerType.effect).setPaused(paused);
	}

	public static AdditiveGroup getEffectScrollLayer() {
		return effectScrollLayer;
	}

	public static void setActive(boolean active) {
		StageManager.active = active;
	}

	public static Group getBackground() {
		return background;
	}

	public static Group getForeground() {
		return foreground;
	}

	public static Group getHighLayer() {
		return highLayer;
	}

	public static Group getBulletLayer() {
		return bulletLayer;
	}

	public static Group getPlayerLayer() {
		return playerLayer;
	}

	public static PlayerPlane getPlayer() {
		return player;
	}

	public static Group getEnemyLayer() {
		return enemyLayer;
	}

	/**
	 * Loads the loading atlas at once. Then, for each of the three loading effects, it queues the
	 * effect, blocks on finishLoading, and builds a one-slot factory only if the name is not yet
	 * mapped, so repeated calls reuse the first registration.
	 */
	public static void loadLoadingAssets() {
		AssetLoader.loadAtlasNow("loading.pack");
		for (int i = 1; i <= 3; i++) {
			String name = "zairu" + i;
			AssetLoader.loadEffect("loading/" + name + ".p", "loading.pack");
			AssetLoader.finishLoading();
			if (findParticle(name) == null) {
				pathsByName.put(name, "loading/" + name + ".p");
				EffectFactory factory = new EffectFactory("loading/" + name + ".p",
						"loading.pack", 1, 1);
				factory.loadNow();
			}
		}

	}

	/**
	 * Queues one .p file per effect name, stepping by 2 to skip the pool sizes. For example, the
	 * last table yields p2/ui_leftarrow.p on particleAtlas2.pack.
	 */
	public static void queueAssets() {
		for (int i = 0; i < atlasFolders.length; i++) {
			String folder = atlasFolders[i];
			Object[] entries = atlasEntries[i];
			String atlasPath = atlasNames[i] + ".pack";
			for (int j = 0; j < entries.length; j += 2) {
				String name = entries[j].toString();
				AssetLoader.loadEffect(folder + "/" + name + ".p", atlasPath);
			}

		}

	}

	/**
	 * Walks the same tables as queueAssets. For example, boss_fire1 maps to p0/boss_fire1.p and
	 * gets a factory on particleAtlas0.pack with both size arguments at 50, registered with the
	 * looping flag true. A name listed twice keeps the later path.
	 */
	public static void registerParticles() {
		for (int i = 0; i < atlasFolders.length; i++) {
			String folder = atlasFolders[i];
			Object[] entries = atlasEntries[i];
			String atlasPath = atlasNames[i] + ".pack";
			boolean loop = loopFlags[i];
			for (int j = 0; j < entries.length; j += 2) {
				String name = entries[j].toString();
				int poolSize = ((Integer) entries[j + 1]).intValue();
				String path = folder + "/" + name + ".p";
				pathsByName.put(name, path);
				EffectFactory factory = new EffectFactory(path, atlasPath, poolSize, poolSize);
				factory.register(loop);
			}

		}

	}

	public static boolean isCollecting() {
		return collecting;
	}

	public static void stopCollecting() {
		collecting = false;
	}

	/**
	 * Starts the collecting phase by making the plane super-visible and not controllable, then
	 * drops one goods item per StageData entry. Each item starts 5500 below its slot, offset by
	 * the current sprite-layer scroll, and rises 6000 over 8 seconds before a pooled flash action.
	 */
	public static void dropCollectibles() {
		collecting = true;
		PlayerPlane plane = player;
		plane.setSuperVisible(true);
		plane.setControllable(false);
		StageData[] entries = StageData.all();
		float spriteX = com.game.app.core.engine.StageManager.getLayer(LayerType.sprite).getX();
		// itemIds maps a stage entry's type to an item id. offsetsX and offsetsY are indexed
		// [layout][type], so the layout must be 0 or 1 and the type 0 to 4.
		int[] itemIds = (new int[] { 6, 7, 8, 5, 3 });
		int[][] offsetsX = new int[][] { new int[] { 20, 46, 45, 38, 38 },
				new int[] { 58, 62, 78, 78, 78 } };
		int[][] offsetsY = new int[][] { new int[] { 19, 38, 43, 38, 38 },
				new int[] { 22, 29, 37, 38, 38 } };

		int layout = StageData.getLayout();
		for (int i = 0; i < entries.length; i++) {
			StageData entry = entries[i];
			int type = entry.getType();
			ItemActor item = (ItemActor) PoolableActor
					.create(ItemType.goods);
			// Example: type 0 in layout 0 gets item id 6 and offsets 20 and 19, so with sprite x
			// -100 and entry offsets 50 and 300 it starts at x 170, y -5181.
			item.setItemId(itemIds[type]);
			item.setX(-spriteX + entry.getOffsetX() + offsetsX[layout][type]);
			item.setY(entry.getOffsetY() + offsetsY[layout][type] - 5500);
			item.setMagnet(0.0F, 100, 1200);
			item.addAction(Actions.sequence(
					Actions.moveBy(0.0F,
							6000F, 8F),
					PooledFlash.obtain()));
			effectLayer.addActor(item);

		}

	}

	public static Group getMidLayer() {
		return midLayer;
	}

	/**
	 * Releases the pooled actors in the effect, enemy, bullet and high layers, then resets bombs
	 * and the player's shield and wings. It next releases leftover particle effects anywhere under
	 * the engine's sprite and effect layers and zeroes their scroll. playerLayer is left in place.
	 */
	public static void refreshLayers() {
		updateGroupObjects(effectLayer);
		updateGroupObjects(enemyLayer);
		updateGroupObjects(bulletLayer);
		updateGroupObjects(highLayer);
		Bomb.resetAll();
		player.removeShield();
		player.refreshWings();
		updateParticles(com.game.app.core.engine.StageManager.getLayer(LayerType.sprite));
		updateParticles(com.game.app.core.engine.StageManager.getLayer(LayerType.effect));

		com.game.app.core.engine.StageManager.getLayer(LayerType.sprite).setPosition(0F, 0F);

		com.game.app.core.engine.StageManager.getLayer(LayerType.effect).setPosition(0F, 0F);
	}

	/**
	 * Runs the blink on the fade overlay only after a 2.6-second delay.
	 */
	public static void scheduleOverlayHide() {
		fadeOverlay.addAction(Actions.sequence(Actions.delay(2.6F),
				BlinkAction.create()));
	}

	public static Actor getFadeOverlay() {
		return fadeOverlay;
	}

	public static boolean isPaused() {
		return paused;
	}

	/**
	 * Takes the player plane from the pool and initializes it for the current level. If
	 * playerLayer is empty, the player lands at index 0, which is where pickTarget(true) reads it.
	 */
	public static void createPlayer() {
		player = (PlayerPlane) PoolableActor
				.create(ActorType.user);
		playerLayer.addActor(player);
		player.initialize(GameState.getLevel());
	}

	/**
	 * Recycles every playerLayer child, including the player itself, and every enemy, both bullet
	 * layers, every item and every bomb. Each loop runs backwards so recycling a child does not
	 * shift the ones not yet visited.
	 */
	public static void resetObjects() {
		SnapshotArray snapshotarray = playerLayer.getChildren();
		for (int i = snapshotarray.size - 1; i >= 0; i--) {
			((Enemy) snapshotarray.get(i)).recycle();
		}
		snapshotarray = enemyLayer.getChildren();
		for (int i = snapshotarray.size - 1; i >= 0; i--) {
			((Enemy) snapshotarray.get(i)).recycle();
		}
		resetBulletLayers();
		snapshotarray = effectLayer.getChildren();
		for (int i = snapshotarray.size - 1; i >= 0; i--) {
			((ItemActor) snapshotarray.get(i)).recycle();
		}
		Bomb.recycleAll();
	}

	/**
	 * Both loops recycle rather than release, unlike clearBullets and clearHighLayer; children
	 * must be BaseActors.
	 */
	public static void resetBulletLayers() {
		SnapshotArray snapshotarray = bulletLayer.getChildren();
		for (int i = snapshotarray.size - 1; i >= 0; i--) {
			((BaseActor) snapshotarray.get(i)).recycle();
		}

		snapshotarray = highLayer.getChildren();
		for (int j = snapshotarray.size - 1; j >= 0; j--) {
			((BaseActor) snapshotarray.get(j)).recycle();
		}
	}

	// Turns every enemy bullet still on screen into a crystal pickup.
	public static void collectBulletsInBounds() {
		SnapshotArray snapshotarray = bulletLayer.getChildren();
		for (int i = snapshotarray.size - 1; i >= 0; i--) {
			BaseActor baseactor;
			boolean inBounds;
			baseactor = (BaseActor) snapshotarray.get(i);
			// A bullet counts as on screen only when 0 <= x < 680 and 0 <= y < screenHeight; for
			// example, x = 680 is outside and that bullet is kept.
			inBounds = true;
			if (baseactor.getX() < 0.0F)
				inBounds = false;
			if (baseactor.getX() >= 680F)
				inBounds = false;
			if (baseactor.getY() < 0.0F)
				inBounds = false;
			if (baseactor.getY() >= Game.screenHeight)
				inBounds = false;
			if (inBounds) {
				// The pickup uses item id 6 with scatter and magnet settings, and the tocrystal
				// effect is skipped when its pool is empty. The bullet is released only after its
				// position has been read for both.
				ItemActor item = (ItemActor) PoolableActor.create(ItemType.goods);
				item.setItemId(6);
				item.setScatter(0.5F, 30);
				item.setMagnet(1.5F, -1, 1200);
				item.setPosition(baseactor.getX(), baseactor.getY());
				effectLayer.addActor(item);
				spawnParticle("tocrystal", crystalLayer, baseactor.getX(), baseactor
						.getY(), false, true);
				baseactor.release();
			}
		}
	}

	/**
	 * Releases every bulletLayer child regardless of position, walking backwards; highLayer
	 * bullets are not touched.
	 */
	public static void clearBullets() {
		SnapshotArray snapshotarray = bulletLayer.getChildren();
		for (int i = snapshotarray.size - 1; i >= 0; i--) {
			BaseActor baseactor = (BaseActor) snapshotarray.get(i);
			baseactor.release();
		}
	}
}
