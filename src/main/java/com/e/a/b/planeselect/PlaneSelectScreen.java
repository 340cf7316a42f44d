/*
 * Builds and runs the achievement list screen. show() loads three atlases and slides borders, a
 * header and a panel into place. It also adds a stats block and a clipped column with one row per
 * achievement, giving a claim button to rows that are unlocked but unclaimed. update() applies and
 * damps scrollVelocity each frame and refreshes the score counter. dispose() clears the ui layer
 * and unloads the same three atlases. The static instance is set on construction and cleared in
 * dispose.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.app.Game;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.GameState;
import com.jalvivio.config.UiDialogs;
import com.game.app.engine.actors.ColorRect;
import com.game.app.engine.actors.CounterLabel;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.ButtonFactory;
import com.game.app.core.engine.ClipGroup;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.StageManager;

public final class PlaneSelectScreen extends BaseScreen{
	
	/**
	 * Refers to the most recently constructed screen; dispose sets it back to null.
	 */
	public static PlaneSelectScreen instance;
	/**
	 * Used only by the lower scroll limit in update, while buildLevelList spaces its rows by a
	 * literal 70.
	 */
	int rowHeight = 70;
	/**
	 * Set in show() to the number of unlocked achievements, while levelCount holds the total and
	 * sizes levelImages and the scroll limit.
	 */
	int currentProgress;
	int levelCount;
	ClipGroup scrollPane;
	Group levelGroup;
	CounterLabel starsLabel;   
	/**
	 * Multiplied by the frame delta in update, so it is in units per second.
	 */
	float scrollVelocity;
	
	Image[] levelImages;
	TextureAtlas achievementAtlas;
	TextureAtlas menuBgAtlas;
	TextureAtlas selectPlaneAtlas;
	Group headerGroup;
	Group panelGroup;
	Group statsGroup;
	
	public PlaneSelectScreen() {
		instance = this;
	}
	/**
	 * Returns without showing anything for null or empty text. Otherwise it adds an overlay to the
	 * ui layer that slides from (480, screenHeight-300) to (15, screenHeight-600) over 0.3
	 * seconds. The bubbles scale up after 0.1 seconds and the label fades in after 0.3 seconds. A
	 * DismissListener is given the overlay.
	 */
	public static void showMessage(final String text){
		if(text == null||text.equals("")){
			return;
		}
		final Group overlay=new Group();
		
		ColorRect background=new ColorRect();
		// Positions are relative to the overlay, so the dark backdrop moves with it.
		background.setRect(-480, -400, 1000,1500);
		background.setColor(0,0,0,0.8f);
		overlay.addActor(background);
		overlay.setPosition(480, Game.screenHeight-300);
		final Image bubble1 = new Image(MainMenuScreen.uiAtlas.findRegion("014"));
		// With the origin at the top-right corner, the scale-up grows from that corner.
		bubble1.setOrigin(bubble1.getWidth(),bubble1.getHeight());
		bubble1.setScale(0);
		bubble1.addAction(Actions.sequence(Actions.delay(0.1f),Actions.scaleTo(1, 1, 0.2f)));

		Image bubble2 = new Image(MainMenuScreen.uiAtlas.findRegion("001"));

		bubble2.setPosition(bubble1.getWidth()-2, 135);
		bubble2.setOrigin(bubble2.getWidth(),bubble2.getHeight());
		bubble2.setScale(0);
		bubble2.addAction(Actions.sequence(Actions.delay(0.1f),Actions.scaleTo(1, 1, 0.2f)));
		Image bubble3 = new Image(MainMenuScreen.uiAtlas.findRegion("003-2"));

		bubble3.setPosition(170, 0);
		overlay.addActor(bubble3);
		// Add order sets draw order: bubble3, then bubble1, then the label, with bubble2 on top.
		overlay.addActor(bubble1);
		
		final Label label=UiDialogs.createLabel(text, Color.WHITE, 1f);		
		label.setPosition(25, 48);
		label.setColor(1,1,1,0);
		label.addAction(Actions.sequence(Actions.delay(0.3f),Actions.fadeIn(0.1f)));
		overlay.addActor(label);			
		overlay.addActor(bubble2);
		overlay.addAction(Actions.sequence(Actions.moveTo(15, Game.screenHeight-600, 0.3f)));
		
		
		StageManager.addActor2(LayerType.ui, overlay);
		overlay.addListener(new DismissListener(overlay));
	}
	
	@Override
	public void show() {
		Game.setStep(0);
		panelGroup = new Group();
		headerGroup = new Group();
		scrollPane = new ClipGroup();
		levelGroup=new Group();
		selectPlaneAtlas = AssetLoader.loadAtlas("ui/select_plane.pack");
		menuBgAtlas = AssetLoader.loadAtlas("ui/menu_bg.pack");
		achievementAtlas = AssetLoader.loadAtlas("ui/achievement.pack");
		levelCount = Achievement.count();
		currentProgress = Achievement.countUnlocked();
		
		Image background = new Image(menuBgAtlas.findRegion("001"));
		background.setPosition(0, 0);
		StageManager.addActor2(LayerType.ui,background);
		
		Image leftBorder = new Image(selectPlaneAtlas.findRegion("003"));
		// Scale -1 mirrors the image around its left edge (origin 0), so it extends leftward from
		// its position.
		leftBorder.setScaleX(-1);
		leftBorder.setPosition(0, 0);
	
		leftBorder.addAction(Actions.moveBy(17, 0, 0.5f));
		StageManager.addActor2(LayerType.ui,leftBorder);
		
		Image rightBorder = new Image(selectPlaneAtlas.findRegion("003"));
		rightBorder.setPosition(480, 0);

		rightBorder.addAction(Actions.moveBy(-17, 0, 0.5f));
		StageManager.addActor2(LayerType.ui,rightBorder);
		
		Image listBackground = new Image(selectPlaneAtlas.findRegion("001"));
		listBackground.setPosition(0, -168);
		panelGroup.addActor(listBackground);
		
		Image topBorder = new Image(selectPlaneAtlas.findRegion("002"));
		headerGroup.setPosition(0, Game.screenHeight);

		headerGroup.addActor(topBorder);
		
		
		Image headerBackground = new Image(achievementAtlas.findRegion("001"));
		headerBackground.setPosition(5, -158);
		panelGroup.addActor(headerBackground);
		
		
		// The panel starts 168 below its resting place and ends at 0 after 0.5 seconds. The header
		// starts at screenHeight and drops 192.
		panelGroup.addAction(Actions.moveBy(0, 168, 0.5f));
		StageManager.addActor2(LayerType.ui,panelGroup);
		headerGroup.addAction(Actions.moveBy(0, -192, 0.5f));
		StageManager.addActor2(LayerType.ui,headerGroup);
		
		statsGroup = new Group();
		var statsBg = new Image(achievementAtlas.findRegion("002"));
		statsBg.setPosition(103, 110);
		
		// The text reads unlocked/total, so 5 of 12 unlocked shows "5/12".
		var progress = new CounterLabel(achievementAtlas.findRegion("003"),
				currentProgress + "" + "/" + levelCount, "/",
				-10, 0);
		progress.setPosition(253, 135);

		var starsIcon = new Image(achievementAtlas.findRegion("014"));
		starsIcon.setPosition(26, 186);
		
		// These three counters show kills, GameState.getTotalScore and GameState.getTotalDamage in
		// that order. Only starsLabel is kept as a field, because update refreshes it.
		var totalKills = new CounterLabel(achievementAtlas.findRegion("003"), GameState.getKills(), "/",
				-10, 0);
		starsLabel = new CounterLabel(achievementAtlas.findRegion("003"), GameState.getTotalScore(), "/",
				-10, 0);
		var totalScore = new CounterLabel(achievementAtlas.findRegion("003"), GameState.getTotalDamage(), "/",
				-10, 0);
		totalKills.setPosition(135, 190);
		starsLabel.setPosition(135, 215);
		totalScore.setPosition(135, 240);
		
		statsGroup.addActor(statsBg);
		statsGroup.addActor(progress);
		statsGroup.addActor(starsIcon);
		statsGroup.addActor(totalKills);
		statsGroup.addActor(starsLabel);
		statsGroup.addActor(totalScore);
		StageManager.addActor2(LayerType.ui,statsGroup);
		
		// The clip window starts at (44, 265) and is 385 by 415. levelGroup sits 3 units lower and
		// is taller at 550, so rows outside the window are cut off.
		scrollPane.setClipBounds(44, 265, 385, 415);
		levelGroup.setPosition(44, 262);
		levelGroup.setHeight(550);
		levelGroup.setWidth(430);
		
		// levelImages must be sized before buildLevelList, which writes one image per index.
		levelImages = new Image[levelCount];
		buildLevelList();
		
		scrollPane.addActor(levelGroup);
		addListListener();
		StageManager.addActor2(LayerType.ui,scrollPane);
		
		Button backButton=ButtonFactory.create(selectPlaneAtlas.findRegion("006"));
		// The button starts 210 above its target and slides down 192, ending at screenHeight - 66.
		backButton.setPosition(15, Game.screenHeight - 84+210);
		backButton.addListener(new BackListener2(this, backButton));

		backButton.addAction(Actions.moveBy(0, -192, 0.5f));
		StageManager.addActor2(LayerType.ui,backButton);
		UiDialogs.showPlaneGroup();
	}

	@Override
	public void update() {
		// inertial scrolling, stopped once the list passes its bounds
		levelGroup.moveBy(0, scrollVelocity* Gdx.graphics.getDeltaTime());
		// Keeps 90% of the speed per frame rather than per second, so 100 becomes 90, then 81. The
		// decay therefore depends on frame rate.
		scrollVelocity =  scrollVelocity*9/10;
		// Position is not clamped; the frame's move is kept and only the velocity is zeroed. With
		// 12 achievements the lower limit is 265 - 5*70 = -85. With fewer than 7 it rises above
		// 265, for example 405 for 5.
		if(levelGroup.getY() >( 200)) {
			scrollVelocity =  0;
		}
		else if(		levelGroup.getY() < ( 265 - (levelCount-7) * rowHeight)) {
			scrollVelocity =  0;
		}
		
		starsLabel.setValue(GameState.getTotalScore());
	}

	@Override
	public void dispose() {
		// The layer is cleared before the atlases are unloaded, so no actor still holds their
		// regions.
		StageManager.clearLayer(LayerType.ui);
		Game.setStep(-1);
		instance = null;
		AssetLoader.unloadAtlas("ui/select_plane.pack");
		AssetLoader.unloadAtlas("ui/menu_bg.pack");
		AssetLoader.unloadAtlas("ui/achievement.pack");
	}
	/**
	 * Rows stack upward from the bottom of levelGroup, 70 units apart, so achievement 0 is the
	 * lowest. The title sits 14 units into the row, the description 39 and the reward 14. The text
	 * is added after the claim element, so it draws over it.
	 */
	void buildLevelList() {
		for (int i = 0; i < levelCount; i++) {		

			levelImages[i] = new Image(achievementAtlas.findRegion("015"));
			levelImages[i].setPosition(0, i * 70+6);
			
			var desc = UiDialogs.createLabel( Achievement.get(i).getDesc(), Color.WHITE, 0.8f);
			desc.setPosition(70,  i * 70 + 33 +6);
			
			var title = UiDialogs.createLabel( Achievement.get(i).getName(), Color.WHITE, 1f);
			title.setPosition(65, i * 70 + 8 +6);
			var reward = UiDialogs.createLabel("("+Achievement.get(i).getReward()+")", Color.ORANGE, 0.8f);
			reward.setPosition(175, i * 70 + 8 +6);
		
			
			
			levelGroup.addActor( levelImages[i]);
			// A claimed achievement gets a static image; an unlocked, unclaimed one gets a button
			// bound to its index i. A locked one gets neither.
			if(Achievement.get(i).isUnlocked()) {
				if(Achievement.get(i).isClaimed()) {
					var claim = new Image(achievementAtlas.findRegion("017"));
					claim.setPosition(290, i * 70 );
					levelGroup.addActor( claim);
				}
				else {
					var claim = 	ButtonFactory.create(achievementAtlas.findRegion("018"));
					claim.setPosition(275, i * 70 + 10);
					claim.addListener(new ItemUseListener(this, claim,i));
					levelGroup.addActor(claim);
				}

			}
			levelGroup.addActor(desc);

			levelGroup.addActor(title);
			levelGroup.addActor(reward);

		}
	}
	

	void addListListener() {
		// The gesture listener sits on levelGroup itself, so only touches that reach the rows
		// start a gesture.
		this.levelGroup.addListener(new PanelGestureListener(this));
	}
}
