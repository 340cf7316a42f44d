/*
 * Builds the level (rank) select screen: twelve map nodes on a strip of four 480-px pages, a
 * parallax background, a detail panel for the current level, and a popup with three buttons. show
 * loads the three atlases, derives page from currentLevel at three levels per page, builds every
 * group and registers the listeners. The page listeners and refreshPage share the page field and
 * move scrollGroup, bgGroup and pageIndicator together. A level counts as unlocked when it is at
 * or below GameState.getRound(), or always once achievement 3 is unlocked. dispose clears the UI
 * layer and unloads what show loaded.
 */
package com.e.a.b.planeselect;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.game.app.Game;
import com.game.app.core.anim.AnimatedActor;
import com.game.app.engine.actors.ColorRect;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.engine.actors.effects.EffectFactory;
import com.e.a.layout.actions.DelegateAction;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.ButtonFactory;
import com.game.app.core.engine.ClipGroup;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.StageManager;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.AnimationData;
import com.jalvivio.config.Database;
import com.jalvivio.config.GameState;
import com.jalvivio.config.UiDialogs;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** 
 * 等级选择界面
 */
public final class RankSelectScreen extends BaseScreen {
	
	/**
	 * Set by the constructor and set back to null in dispose.
	 */
	public static RankSelectScreen instance;
	/**
	 * 1-based level shown in the detail panel. It is read from GameState in show and used as index
	 * currentLevel - 1 into the twelve-row tables, so it must be 1–12.
	 */
	public static int currentLevel;
	
	Group background;
	/**
	 * Holds the map nodes and their icons; its x is -page*480.
	 */
	Group scrollGroup;
	Group topGroup;
	Group popupGroup;
	Group detailGroup;
	EffectActor leftArrow;
	/**
	 * Parallax background that follows scrollGroup at 35% of its offset.
	 */
	Group bgGroup;
	Group cardGroup;
	/**
	 * Current page, kept within 0–3 by each handler that changes it; dot x is 212 + page*13.
	 */
	int page;
	Image pageIndicator;
	EffectActor rightArrow; 
	TextureAtlas rankAtlas;
	TextureAtlas planeAtlas;
	TextureAtlas bgAtlas;
	/**
	 * Half-transparent black rect covering 480 × screenHeight; it only reaches the stage inside
	 * popupGroup.
	 */
	ColorRect dimmer;
	Group iconGroup;
	
	//每个等级自定义参数
	float[][] levelLayout = {
		//向X、Y平移 缩放
		{40, 00, 0.65f},	//1级
		{30, -10, 0.8f},		//2级
		{40, -3, 0.65f},	//3级
		{30, 10, 0.8f},		//4级
		{30, -10, 0.8f},	//5级
		{30, 0, 0.65f},		//6级
		{30, -10, 0.65f},	//7级
		{30, -10, 0.8f},	//8级
		{30, 0, 0.65f},		//9级
		{40, 10, 0.60f},	//10级
		{30, -10, 0.60f},	//11级
		{30, 00, 0.65f},	//12级
	};
	//各关卡评级星星数
	byte[][] starCounts = {
			{02,03,02},	
			{02,03,03}, 
			{04,03,02}, 
			{04,04,03}, 
			{04,03,04}, 
			{05,04,03},//6
			{04,04,05},	//7
			{05,04,04},	
			{05,04,05}, //9
			{05,05,04},	//A
			{04,05,05}, //B
			{05,05,05}, 
	};
	/**
	 * A leading zero makes an int literal octal, as in the 00, 02–05 and 06 literals in this
	 * class. Those equal their decimal values, but 08 or 09 would not compile.
	 */
	final int offsetX = 00;
	final int offsetY = 00;
	//第一关显示位置 高度
	int baseY = 290 + 115;	
	//每关的显示位置 与baseY的差值决定每关之间的高度差
	int[][] nodePositions = {
			{108 + offsetX, baseY + 149 + offsetY},	//1
			{185 + 63 + offsetX, baseY + 30 + offsetY},	//2
			{255 + 141 + offsetX, baseY	+ 178 + offsetY},	//3
			{270 + 293 + offsetX, baseY	+ 62 + offsetY},	//4
			{270 + 424 + offsetX, baseY	+ 174 + offsetY},	//5
			{270 + 585 + offsetX, baseY	+ 30 + offsetY},	//6
			{270 + 783 + offsetX, baseY	+ 180 + offsetY},	//7
			{270 + 926 + offsetX, baseY	+ 36 + offsetY},	//8
			{270 + 1088 + offsetX, baseY	+ 187 + offsetY},	//9
			{270 + 1257 + offsetX, baseY	+ 33 + offsetY},	//10
			{270 + 1412 + offsetX, baseY	+ 207 + offsetY},	//11
			{270 + 1566 + offsetX, baseY	+ 30 + offsetY},	//12
	};
	
	/**
	 * Wraps a one-off scan spawn as an action so it can run at the end of a sequence, after the
	 * panel has grown.
	 */
	static DelegateAction scanAction(final EffectFactory eff,final float x,Group group){
		return DelegateAction.create(new ScanAction(eff, group, x));
	}
	
	/**
	 * Draws the star rating for level index i: starCounts[i][j] stars in row j, each star 12 px
	 * right of the last and each row 22 px higher, offset from (x, y). Called with topScoreIcon at
	 * (265, 150), row 0 starts at (303, 156). Locked levels get no stars.
	 */
	private void spawnStars(int i,float x,float y){
		if(Achievement.get(3).isUnlocked() ||
				currentLevel <= GameState.getRound()){ //已解锁的等级才显示星级
			for(int j = 0 ; j < starCounts[i].length ; j++){
				for(byte k = 0 ; k < starCounts[i][j] ; k++){
					Image star = new Image(rankAtlas.findRegion("048"));
					star.setPosition(x + 38 + 12*k, y + 06 + 22*j);
					detailGroup.addActor(star);
				}
			}
		}
	}
	/**
	 * Centres a popup button at x 240 at the height for its id (0 → 392, 1 → 468, anything else →
	 * 564) and attaches the click handler for that id.
	 */
	private void bindLevelButton(Button btn,int id){
		btn.setPosition(240 - btn.getWidth() / 2, id == 0 ? 392 : id == 1 ? 468 : 564);
		btn.addListener(new PlaneClickListener(this,id,btn));
	}
	/**
	 * Builds three-digit region names for values under 100: 4 → "004", 15 → "015".
	 */
	private static String padIndex(int level) {
		return level >= 10 ? "0" + level : "00" + level;
	}

	public RankSelectScreen(){
		
		instance = this;
	}
	
	/**
	 * The order of steps matters. AssetLoader.init runs before the atlases load, and the atlases
	 * and groups must exist before any region or group is used. refreshPage and the swipe handlers
	 * need leftArrow and rightArrow, which are created near the end.
	 */
	@Override
	public final void show() {
		Database.loadBosses();
		AssetLoader.init();
		
		Game.setStep(4);
		
		rankAtlas = AssetLoader.loadAtlas("ui/select_rank.pack");
		bgAtlas = AssetLoader.loadAtlas("ui/select_rank_bg.pack");
		planeAtlas = AssetLoader.loadAtlas("ui/select_plane.pack");
		
		background = new Group();
		topGroup = new Group();
		cardGroup = new Group();
		iconGroup = new Group();
		scrollGroup = new Group();
		detailGroup = new Group();
		bgGroup = new Group();
		popupGroup = new Group();
		
		currentLevel = GameState.getChallengeLevel();
		// Three levels per page: levels 1–3 → page 0, level 7 → 6/3 = 2, level 12 → page 3.
		page = (currentLevel - 1) / 3;
		
		dimmer = new ColorRect();
		dimmer.setRect(0, 0, 480, Game.screenHeight);
		dimmer.setColor(0, 0, 0, 0.5f);
		dimmer.addListener(new PopupShrinkListener(this));
		
		//背景
		Image bg = new Image(bgAtlas.findRegion("002"));
		Image containerBg = new Image(rankAtlas.findRegion("041"));
		pageIndicator = new Image(rankAtlas.findRegion("042"));
		//容器背景
		containerBg.setPosition(187, 89);
		pageIndicator.setPosition(page * 13 + 212, 89);
		pageIndicator.setOrigin(pageIndicator.getWidth() / 2,pageIndicator.getHeight() / 2);
		bg.setPosition(0, 0);
		bg.setScale(2);
		bgGroup.addActor(bg);
		
		topGroup.addActor(containerBg);
		//page 状态精灵
		topGroup.addActor(pageIndicator);
		//当前等级光圈特效
		EffectActor selectEffect = com.game.hud.StageManager.findParticle("ui_current_rank")
				.spawnInto(cardGroup, nodePositions[currentLevel - 1][0], nodePositions[currentLevel - 1][1]);
		
		// One node per row of nodePositions, using button region "0"+(16+i) ("016"…"027") centred
		// on its point, with the icon placed just above the button.
		for(int i = 0 ; i < nodePositions.length ; i++){
			
			//地图节点按钮
			Button btn = ButtonFactory.create(rankAtlas.findRegion("0" +
					(16 + i)));
			btn.setPosition(nodePositions[i][0] - btn.getWidth() / 2
					, nodePositions[i][1] - btn.getHeight() / 2);
			
			//地图节点图标（关卡未解锁时用003）
			String iconId ;
			if(Achievement.get(3).isUnlocked()){
				iconId = padIndex(4 + i);
			} else {
				// Locked nodes show region "003"; node i opens once the round reached is at least
				// i+1.
				iconId =
						GameState.getRound() >= i + 1 ? padIndex(4 + i) : "003";
			}
			Image icon = new Image(rankAtlas.findRegion(iconId));
			icon.setPosition(nodePositions[i][0] - icon.getWidth() / 2 ,
					nodePositions[i][1] + btn.getHeight() / 2);
			
			cardGroup.addActor(selectEffect);
			cardGroup.addActor(btn);
			iconGroup.addActor(icon);
			
			btn.addListener(new LevelNodeListener(this,i,selectEffect));
		}
		
		scrollGroup.addActor(cardGroup);
		scrollGroup.addActor(iconGroup);
		
		// Opens on the current level's page: page 2 slides the strip to -960 in 0.2 s and the
		// background to -336.
		scrollGroup.addAction(moveTo(0 + page * -480, scrollGroup.getY(), 0.2f));
		bgGroup.addAction(moveTo(0 + (-480 * page) * 35 / 100, bgGroup.getY(), 0.3f));
		
		StageManager.addActor2(LayerType.ui, bgGroup);
		
		Image left = new Image(planeAtlas.findRegion("003"));
		// Mirrored copy of the right-edge piece; both pieces slide 17 px inward over 0.9 s.
		left.setScaleX(-1);
		left.setPosition(0, 0);
		left.addAction(moveBy(17, 0, 0.9f));
		StageManager.addActor2(LayerType.ui, left);
		
		Image right = new Image(planeAtlas.findRegion("003"));
		right.setPosition(480, 0);
		right.addAction(moveBy(-17, 0, 0.9f));
		StageManager.addActor2(LayerType.ui, right);
		
		Image bottomBg = new Image(planeAtlas.findRegion("001"));
		bottomBg.setPosition(0, -168);
		background.addActor(bottomBg);
		
		Image topBg = new Image(planeAtlas.findRegion("002"));
		topBg.setTouchable(Touchable.disabled);
		topGroup.setPosition(0, Game.screenHeight);
		topGroup.addActor(topBg);
		
		Image title = new Image(rankAtlas.findRegion("001"));
		title.setPosition(5, -158);
		background.addActor(title);
		
		// Bottom art starts 168 px below the screen and rises into place along with the title (y
		// -158 → 10).
		background.addAction(moveBy(0, 0 + 168, 0.9f));
		
		StageManager.addActor2(LayerType.ui, background);
		topGroup.addAction(moveBy(0, -192, 0.9f));
		StageManager.addActor2(LayerType.ui, topGroup);
		
		Group bottomBar = new Group();
		bottomBar.setPosition(0, Game.screenHeight - 60);
		
		Button back = ButtonFactory.create(planeAtlas.findRegion("006"));
		back.setPosition(5, 252 - 60);
		back.addListener(new BackListener(this,back));
		
		bottomBar.addActor(back);
		
		Button start = ButtonFactory.create(planeAtlas.findRegion("005"));
		start.setPosition(300, 224 - 60);
		start.addListener(new StartListener(this,start));
		
		bottomBar.addActor(start);
		// After the bar drops 192 px, back ends at screenHeight - 60 and start at screenHeight -
		// 88.
		bottomBar.addAction(moveBy(0, -192, 0.5f));
		UiDialogs.addBigButtonEffect(start, bottomBar);
		StageManager.addActor2(LayerType.ui, bottomBar);
		
		UiDialogs.addPromoButton(bottomBar);
		
		//滑动
		Actor touchArea = new Actor();
		touchArea.setPosition(15, 310 + 60);
		touchArea.setWidth(480 - 15);
		touchArea.setHeight(500 - 180);
		// Swipes are caught both on this 465×320 area and on scrollGroup itself; both listeners
		// update the same page field.
		touchArea.addListener(new PageSwipeListener(this));
		scrollGroup.addListener(new PageSwipeListenerAlt(this));
		
		StageManager.addActor2(LayerType.ui, touchArea);
		ClipGroup clipGroup = new ClipGroup();
		// The clip area set below shows the strip only from x 17 to 463 (446 px wide) at full
		// screen height.
		clipGroup.setHeight(480 - 0);
		clipGroup.setWidth(Game.screenHeight);
		//显示区域
		clipGroup.setClipArea(00 + 17, 0, 480 - 17*2, Game.screenHeight);
		clipGroup.addActor(scrollGroup);
		StageManager.addActor2(LayerType.ui, clipGroup);
		
		//入场动画
		showDetail(0.8f);
		
		//左右切换指引
		EffectFactory leftArrowEff = com.game.hud.StageManager.findParticle("ui_leftarrow");
		EffectFactory rightArrowEff = com.game.hud.StageManager.findParticle("ui_rightarrow");
		// Arrows sit 48 px in from each edge; the one at the first or last page is hidden.
		leftArrow = leftArrowEff.spawn(0 + 48, Game.screenHeight - 143);
		leftArrow.setLooping(true);
		rightArrow = rightArrowEff.spawn(480 - 48, Game.screenHeight - 143);
		rightArrow.setLooping(true);
		
		StageManager.addActor2(LayerType.ui, leftArrow);
		StageManager.addActor2(LayerType.ui, rightArrow);
		
		if(this.page == 0){
			leftArrow.setVisible(false);
		} else {
			leftArrow.setVisible(true);
		}
		if(this.page == 3){
			rightArrow.setVisible(false);
		} else {
			rightArrow.setVisible(true);
		}
		
		//向前一页
		Actor btn1 = new Actor();
		// Invisible 70×80 hit boxes over the arrows (x 20–90 for back, 390–460 for forward) turn
		// pages by click.
		btn1.setPosition(0 + 20, Game.screenHeight - 110 - 80);
		btn1.setWidth(70);
		btn1.setHeight(80);
		btn1.addListener(new PrevPageListener(this));
		
		StageManager.addActor2(LayerType.ui, btn1);
		
		//向后一页
		Actor btn2 = new Actor();
		btn2.setPosition(480 - 90, Game.screenHeight - 110 - 80);
		btn2.setWidth(70);
		btn2.setHeight(80);
		btn2.addListener(new NextPageListener(this));
		
		StageManager.addActor2(LayerType.ui, btn2);
	}
	
	/**
	 * Builds the detail panel for currentLevel: boss preview, rank and score images, stars and an
	 * optional status badge. It then grows the panel from scale 0 after delay seconds.
	 */
	final void showDetail(float delay){
		
		this.detailGroup.setPosition(25, 124);
		this.detailGroup.setWidth(433);
		this.detailGroup.setHeight(248);
		this.detailGroup.setOrigin(detailGroup.getWidth() / 2, detailGroup.getHeight() / 2);
		// Starts invisible and collapsed so the action below can pop it open around its centre.
		this.detailGroup.setScale(0.0f);
		this.detailGroup.setColor(1, 1, 1, 0.0f);
		
		//预览动画
		AnimationData data = AnimationData.getBoss(currentLevel - 1);
		ClipGroup cg = new ClipGroup();
		
		AnimatedActor anim = new AnimatedActor(
				data.getTypeId() + "_2",
				"g_0");
		// Each levelLayout row holds x offset, y offset and scale; level 1 gives scale 0.55 at
		// (150, 110). Locked levels get a near-black tint.
		anim.setScale(levelLayout[currentLevel - 1][2] - 0.1f);
		anim.setPosition(
				110 + levelLayout[currentLevel - 1][0],
				110 + levelLayout[currentLevel - 1][1]);
		anim.setOrigin(anim.getWidth() / 2, anim.getHeight() / 2);
		anim.setTouchable(Touchable.disabled);
		
		if(currentLevel > GameState.getRound() 
				&& !Achievement.get(3).isUnlocked()){
			anim.setColor(0.1f, 0.1f, 0.1f, 1.0f);
		}
		
		Image infoBox = new Image(rankAtlas.findRegion("00"));
		
		EffectFactory scanEff = com.game.hud.StageManager.findParticle("ui_rank_scan");
		scanEff.reset();
		// Waits delay seconds, grows to full size with a swing-out ease over 0.3 s, then spawns
		// the scan at x 433/2 - 2 = 214.5.
		SequenceAction bubbleAction = sequence(delay(delay),
				scaleTo(1.0f, 1.0f, 0.3f, Interpolation.swingOut),
				scanAction(
						scanEff,
						detailGroup.getWidth() / 2 - 2,
						detailGroup
				)
		);
		
		infoBox.setOrigin(infoBox.getWidth() / 2, infoBox.getHeight() / 2);
		infoBox.setPosition(0, 0);
		
		detailGroup.addActor(infoBox);
	
		//得分
		Image scoreIcon = null;
		//当前等级 Rank. 图标
		Image numberIcon = null;
		//星级图标
		Image topScoreIcon = null;
		// For open levels the region names follow the level: level 1 uses score "029", level 12
		// uses "040", and the rank number is the level itself. Locked levels use fixed placeholder
		// regions.
		if(!Achievement.get(3).isUnlocked()){
			if(currentLevel <= GameState.getRound()){
				scoreIcon = new Image(rankAtlas.findRegion(padIndex(29 + currentLevel - 1)));
				numberIcon = new Image(rankAtlas.findRegion(String.valueOf(currentLevel)));
				topScoreIcon = new Image(rankAtlas.findRegion("049"));
			} else {
				scoreIcon = new Image(rankAtlas.findRegion("047"));
				numberIcon = new Image(rankAtlas.findRegion("050"));
				topScoreIcon = new Image(rankAtlas.findRegion("049-1"));
			}
		} else {
			scoreIcon = new Image(rankAtlas.findRegion(padIndex(29 + currentLevel - 1)));
			numberIcon = new Image(rankAtlas.findRegion(String.valueOf(currentLevel)));
			topScoreIcon = new Image(rankAtlas.findRegion("049"));
		}
		scoreIcon.setPosition(275, 10);
		numberIcon.setPosition(265, 60);
		topScoreIcon.setPosition(265, 150);
		
		detailGroup.addActor(scoreIcon);
		detailGroup.addActor(numberIcon);
		detailGroup.addActor(topScoreIcon);
		
		//排名状态
		if(GameState.getCounterAt(currentLevel - 1) != 0){
			// Badge region follows the counter: counter 1 → "043-0", 2 → "044-0". It is pinned 10
			// px below the panel's top edge.
			Image rankStatus = new Image(rankAtlas.findRegion(
					"0" + (42 + GameState.getCounterAt(currentLevel - 1)) + "-0"));
			rankStatus.setPosition(13, detailGroup.getHeight() - 10 - rankStatus.getHeight());
			detailGroup.addActor(rankStatus);
		}
		
		cg.setWidth(433);
		cg.setHeight(248);
		// Trims 8 px off both the top and bottom of the 248-high preview box.
		cg.setClipArea(0, 8, 433, 232);
		cg.addActor(anim);
		
		detailGroup.addActor(cg);
		detailGroup.setTouchable(Touchable.disabled);
		// fadeIn starts at once while the growth waits for delay, so the panel is fully opaque but
		// still at scale 0 until then.
		detailGroup.addAction(sequence(parallel(
				fadeIn(0.1f),
				bubbleAction
		)));
		
		//星级
		spawnStars(currentLevel - 1,topScoreIcon.getX(),topScoreIcon.getY());
		
		StageManager.addActor2(LayerType.ui, detailGroup);
	}

	@Override
	public final void hide() {
		
	}

	/**
	 * Undoes show: removes every UI actor, unloads the bosses and the three atlases, and resets
	 * the step and instance.
	 */
	@Override
	public final void dispose() {
		
		StageManager.clearLayer(LayerType.ui);
		Database.unloadBosses();
		AssetLoader.unload("ui/select_rank.pack");
		AssetLoader.unload("ui/select_rank_bg.pack");
		AssetLoader.unload("ui/select_plane.pack");
		
		Game.setStep(-1);
		instance = null;
	}
	
	/**
	 * Animates the strip, background and page dot to the current page and updates arrow
	 * visibility. The click handlers call it after clamping page.
	 */
	final void refreshPage(){
		scrollGroup.addAction(moveTo(0 + -page * 480, scrollGroup.getY(), 0.3f));
		bgGroup.addAction(moveTo(0 + (-480 * page) * 35 / 100, bgGroup.getY(), 0.3f));
		pageIndicator.addAction(moveTo(212 + page * 13, pageIndicator.getY()));
		if(this.page == 0){
			leftArrow.setVisible(false);
		} else {
			leftArrow.setVisible(true);
		}
		if(this.page == 3){
			rightArrow.setVisible(false);
		} else {
			rightArrow.setVisible(true);
		}
	}
	
	/**
	 * Rebuilds the popup each time: the old group is detached, and addActor moves the single
	 * shared dimmer out of it into the new group.
	 */
	final void showPopup(){ 
		if(popupGroup != null){
			popupGroup.remove();
		}
		
		popupGroup = new Group();
		popupGroup.setWidth(480);
		popupGroup.setHeight(Game.screenHeight);
		popupGroup.setOrigin(popupGroup.getWidth() / 2,
				popupGroup.getHeight() / 2);
		popupGroup.setScale(0);
		popupGroup.addActor(dimmer);
		
		Image title0 = new Image(rankAtlas.findRegion("046"));
		Image title1 = new Image(rankAtlas.findRegion("046"));
		// title0 (y 498) sits over btn2 (y 468) and title1 (y 587) over btn3 (y 564), and each
		// title is visible exactly when its button is greyed.
		title0.setPosition(240 - title0.getWidth() / 2 + 30, 588 + 00 - 90);
		title1.setPosition(240 - title0.getWidth() / 2 + 30, 677 - 90);
		title0.setVisible(false);
		title1.setVisible(false);
		
		Button btn1 = ButtonFactory.create(rankAtlas.findRegion("043"));
		Button btn2 = ButtonFactory.create(rankAtlas.findRegion("044"));
		Button btn3 = ButtonFactory.create(rankAtlas.findRegion("045"));
		// A counter of 0 or less greys btn2 and btn3, 1 greys only btn3, and 2 or more greys
		// neither; btn1 is never greyed.
		if(GameState.getCounterAt(currentLevel - 1) == 1){
			btn2.setColor(1, 1, 1, 1);
			btn3.setColor(Color.DARK_GRAY);
			title0.setVisible(false);
			title1.setVisible(true);
		} else if(GameState.getCounterAt(currentLevel - 1) >= 2){
			title0.setVisible(false);
			title1.setVisible(false);
			btn2.setColor(1, 1, 1, 1);
			btn3.setColor(1, 1, 1, 1);
		} else {
			title0.setVisible(true);
			title1.setVisible(true);
			btn2.setColor(Color.DARK_GRAY);
			btn3.setColor(Color.DARK_GRAY);
		}
		
		bindLevelButton(btn3, 2);
		bindLevelButton(btn2, 1);
		bindLevelButton(btn1, 0);
		
		popupGroup.addActor(btn3);
		popupGroup.addActor(btn2);
		popupGroup.addActor(btn1);
		popupGroup.addActor(title0);
		popupGroup.addActor(title1);
		
		// Grows from its centre over 0.2 s. PopupShrinkListener shrinks it back.
		popupGroup.addAction(scaleTo(1, 1, 0.2f));
		
		StageManager.addActor2(LayerType.ui, popupGroup);
	}
}
