/*
 * Runs the plane-strengthening screen. show loads four texture atlases, slides in the top and
 * bottom panels, and builds six plane slots with five-segment level bars and the gem counter. When
 * a slot is selected, it also builds an info panel with that slot's price, stats and buy buttons.
 * Selection, slot groups, bar images and the gem counter live in static fields, so listeners and
 * the upgrade methods can reach them; show must therefore run before update, upgrade, upgradeMax,
 * selectPlane or showDialog. dispose clears the UI layer, unloads the same atlases and drops the
 * static instance.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.app.Game;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.ButtonFactory;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.SoundManager;
import com.game.app.core.engine.StageManager;
import com.game.app.engine.actors.ColorRect;
import com.game.app.engine.actors.CounterLabel;
import com.game.app.engine.actors.effects.EffectFactory;
import com.game.app.service.stats.Analytics;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;
import com.jalvivio.config.Upgrade;

import java.lang.reflect.Array;

public final class StrengthenScreen extends BaseScreen {
    /**
     * Set by showDialog: false for the single-plane item dialog (type 1), true for the two-option
     * dialog (types 0 and 3).
     */
    static boolean flipped;
    static boolean locked;
    public static StrengthenScreen instance;
    static Group gemGroup;
    static CounterLabel gemActor;
    static Image selectedFrame;
    static Group levelsGroup;
    /**
     * Bottom-left corner of each of the six slots, in two columns at x 20 and 320 and three rows;
     * the array length drives the slot loops.
     */
    static int[][] positions = {new int[]{20, 70}, new int[]{320, 70}, new int[]{20, 240}, new int[]{320, 240}, new int[]{20, 400}, new int[]{320, 400}};
    /**
     * Index of the selected slot, or -1 for none; being static, it keeps its value between visits
     * to the screen.
     */
    public static int selectedIndex = -1;
    static Group[] slotGroups = new Group[6];
    /**
     * Six rows of five bar images, one row per slot, filled by buildLevelBars.
     */
    static Image[][] levelImages = (Image[][]) Array.newInstance(Image.class, 6, 5);
    Group topPanel;
    Group upgradeEffect;
    Group downgradeEffect;
    Group bottomPanel;
    ColorRect overlay;
    Group barGroup;
    Group infoGroup;
    Group dialogGroup;
    TextureAtlas selectAtlas;
    TextureAtlas strengthenAtlas;
    TextureAtlas backgroundAtlas;
    TextureAtlas supplyAtlas;
    Group tipGroup;
    /**
     * Per-slot plane images that carry the selection listeners.
     */
    Image[] levelIcons = new Image[6];

    public StrengthenScreen() {
        instance = this;
    }

    /**
     * Builds five bar images for a slot, stacked 21 units apart from y 32, and hides those above
     * the current level. Bar i is hidden when i <= 4 - level, so level 2 hides bars 0 to 2 and
     * shows bars 3 and 4, level 0 hides all and level 5 hides none. Each call replaces barGroup,
     * so that field only holds the last slot's bars.
     */
    private void buildLevelBars(int slot) {
        int i;
        this.barGroup = new Group();
        int level = Upgrade.upgrades[slot].getLevel();
        for (i = 4; i >= 0; i--) {
            levelImages[slot][i] = new Image(this.strengthenAtlas.findRegion("062"));
            levelImages[slot][i].setPosition(109.0f, (i * 21) + 32);
            if (i <= 4 - level) {
                levelImages[slot][i].setVisible(false);
            }
            this.barGroup.addActor(levelImages[slot][i]);
        }
        slotGroups[slot].addActor(this.barGroup);
    }

    /**
     * Unlocks achievement 19 on each call, the slot's own achievement (20 plus the slot index)
     * once that slot reaches level 5, and achievement 26 as checked below.
     */
    private static void unlockAchievements(int slot) {
        Achievement.unlock(19);
        if (Upgrade.upgrades[slot].getLevel() >= 5) {
            Achievement.unlock(slot + 20);
        }
        // Achievement 26 is reached only when every plane is at the top level.
        int i = 0;
        while (i < 6 && Upgrade.upgrades[i].getLevel() >= 5) {
            if (i == 5) {
                Achievement.unlock(26);
            }
            i++;
        }
    }

    @Override // com.game.app.core.engine.BaseScreen
    public final void show() {
        Game.setStep(6);
        this.selectAtlas = AssetLoader.loadAtlas("ui/select_plane.pack");
        this.backgroundAtlas = AssetLoader.loadAtlas("ui/strenthen_plane_bg.pack");
        this.strengthenAtlas = AssetLoader.loadAtlas("ui/strenthen_plane.pack");
        this.supplyAtlas = AssetLoader.loadAtlas("ui/supply.pack");
        this.topPanel = new Group();
        this.bottomPanel = new Group();
        levelsGroup = new Group();
        // Scales the whole slot area to 0.9 about the horizontal centre of the 480-wide screen and
        // its vertical midpoint.
        levelsGroup.setOriginX(240.0f);
        levelsGroup.setOriginY(Game.screenHeight / 2);
        levelsGroup.setScale(0.9f);
        this.infoGroup = new Group();
        // Either flag selects the first slot; otherwise the static selection is left as it was,
        // which is -1 on first load.
        if (GameState.isUnlocked(12) || GameState.isUnlocked(8)) {
            selectedIndex = 0;
        }
        Image bgImage = new Image(this.backgroundAtlas.findRegion("024"));
        bgImage.setPosition(0.0f, 164.0f);
        StageManager.addActor2(LayerType.ui, bgImage);
        com.game.hud.StageManager.findParticle("ui_strenth_dianci").playAt(240.0f, 350.0f);
        Image leftBtn = new Image(this.selectAtlas.findRegion("003"));
        leftBtn.setScaleX(-1.0f);
        leftBtn.setPosition(0.0f, 0.0f);
        leftBtn.addAction(Actions.moveBy(17.0f, 0.0f, 0.9f));
        StageManager.addActor2(LayerType.ui, leftBtn);
        Image rightBtn = new Image(this.selectAtlas.findRegion("003"));
        rightBtn.setPosition(480.0f, 0.0f);
        rightBtn.addAction(Actions.moveBy(-17.0f, 0.0f, 0.9f));
        StageManager.addActor2(LayerType.ui, rightBtn);
        Image topBar = new Image(this.selectAtlas.findRegion("001"));
        // The top bar starts 168 units below the panel origin and the panel slides up by 168 over
        // 0.9 s, so the bar finishes at y 0; the bottom panel and buttons likewise slide 192 units
        // down from the screen top.
        topBar.setPosition(0.0f, -168.0f);
        this.topPanel.addActor(topBar);
        Image bottomBar = new Image(this.selectAtlas.findRegion("002"));
        this.bottomPanel.setPosition(0.0f, Game.screenHeight);
        this.bottomPanel.addActor(bottomBar);
        Image subTitle = new Image(this.strengthenAtlas.findRegion("001"));
        subTitle.setPosition(5.0f, -158.0f);
        this.topPanel.addActor(subTitle);
        this.topPanel.addAction(Actions.moveBy(0.0f, 168.0f, 0.9f));
        StageManager.addActor2(LayerType.ui, this.topPanel);
        this.bottomPanel.addAction(Actions.moveBy(0.0f, -192.0f, 0.9f));
        StageManager.addActor2(LayerType.ui, this.bottomPanel);
        // The gem counter waits for the 0.9 s panel slide, then fades in over 0.3 s.
        showGemPopup(0.9f, 0.3f);
        selectedFrame = new Image(this.strengthenAtlas.findRegion("050"));
        for (int i = 0; i < positions.length; i++) {
            float x = positions[i][0];
            float y = positions[i][1];
            slotGroups[i] = new Group();
            // Region names are built from the slot index: slot 0 uses "035" and "035-2", slot 5
            // uses "040" and "040-2".
            Image planeofflockImg = new Image(this.strengthenAtlas.findRegion("0" + (i + 35) + "-2"));
            Image titleIcon = new Image(this.strengthenAtlas.findRegion("061"));
            this.levelIcons[i] = new Image(this.strengthenAtlas.findRegion("0" + (i + 35)));
            this.levelIcons[i].setOrigin(this.levelIcons[i].getWidth() / 2.0f, this.levelIcons[i].getHeight() / 2.0f);
            this.levelIcons[i].setPosition(0.0f, 27.0f);
            slotGroups[i].setPosition(x, y);
            slotGroups[i].setWidth(109.0f);
            slotGroups[i].setHeight(144.0f);
            slotGroups[i].setOrigin(slotGroups[i].getWidth() / 2.0f, slotGroups[i].getHeight() / 2.0f);
            titleIcon.setPosition(this.levelIcons[i].getWidth(), 25.0f);
            this.levelIcons[i].addListener(new SlotSelectListener(this, i));
            slotGroups[i].addActor(this.levelIcons[i]);
            slotGroups[i].addActor(planeofflockImg);
            slotGroups[i].addActor(titleIcon);
            buildLevelBars(i);
            // The selected slot is skipped here and added after the frame below, so it draws on
            // top of its highlight frame.
            if (i != selectedIndex) {
                levelsGroup.addActor(slotGroups[i]);
            }
        }
        if (selectedIndex != -1) {
            // The frame sits 13 units left of and 8 below the slot corner and pops from 0.8 to
            // full scale.
            selectedFrame.setPosition(positions[selectedIndex][0] - 13, positions[selectedIndex][1] - 8);
            selectedFrame.setScale(0.8f);
            selectedFrame.addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f, Interpolation.swingOut));
        } else {
            selectedFrame.setVisible(false);
        }
        if (selectedIndex != -1) {
            levelsGroup.addActor(selectedFrame);
            levelsGroup.addActor(slotGroups[selectedIndex]);
        }
        // The slot area starts fully transparent and fades in over the same 0.9 s as the panel
        // slide.
        levelsGroup.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        levelsGroup.addAction(Actions.fadeIn(0.9f));
        // Adds the info panel into levelsGroup before that group is put on the stage.
        refreshInfo();
        StageManager.addActor2(LayerType.ui, levelsGroup);
        Group bottomButtons = new Group();
        bottomButtons.setPosition(0.0f, Game.screenHeight - 60);
        Button backBtn = ButtonFactory.createButton(this.selectAtlas.findRegion("006"));
        backBtn.setPosition(5.0f, 192.0f);
        backBtn.addListener(new StrengthenBackListener(this, backBtn));
        bottomButtons.addActor(backBtn);
        Button yesBtn = ButtonFactory.createButton(this.strengthenAtlas.findRegion("049"));
        yesBtn.setPosition(300.0f, 168.0f);
        yesBtn.addListener(new CrystalButtonListener(this, yesBtn));
        bottomButtons.addActor(yesBtn);
        UiDialogs.addBigButtonEffect(yesBtn, bottomButtons);
        bottomButtons.addAction(Actions.moveBy(0.0f, -192.0f, 0.9f));
        StageManager.addActor2(LayerType.ui, bottomButtons);
        UiDialogs.addPromoButton(bottomButtons);
        // Until flag 8 is set, a copy of slot 1's plane with a tip image is placed over slot 1 and
        // handed to the story dialog, together with the tutorial text split into lines.
        if (!GameState.isUnlocked(8)) {
            this.tipGroup = new Group();
            Button dm2Btn = ButtonFactory.createButton(this.strengthenAtlas.findRegion("036"));
            dm2Btn.setPosition(0.0f, 27.0f);
            Image tipsImg2 = new Image(this.strengthenAtlas.findRegion("036-2"));
            this.tipGroup.setPosition(positions[1][0], positions[1][1]);
            this.tipGroup.setWidth(109.0f);
            this.tipGroup.setHeight(144.0f);
            this.tipGroup.setOrigin(240.0f, 424.0f);
            this.tipGroup.addActor(dm2Btn);
            this.tipGroup.addActor(tipsImg2);
            MainMenuScreen.showStoryDialog(this, 8, Tip.teach13.getText().split("\n"), this.tipGroup);
        }
        // Once flag 8 is set, flag 12 is set as well, so later visits preselect slot 0 through the
        // check above.
        if (GameState.isUnlocked(8)) {
            GameState.setUnlocked(12, true);
        }
        UiDialogs.showPlaneGroup();
    }

    /**
     * Rebuilds the gem counter group from the current coin total; removing the previous group
     * first keeps a single counter on the stage. The group waits delay seconds and then fades in
     * over duration, while the counter shrinks from 1.5x to normal size with an elastic ease;
     * upgrade passes 0 and 0 so the new total shows at once.
     */
    public final void showGemPopup(float delay, float duration) {
        if (gemGroup != null) {
            gemGroup.remove();
        }
        gemGroup = new Group();
        gemActor = new CounterLabel(this.strengthenAtlas.findRegion("002"), GameState.getCoins(), -8, (byte) 6);
        gemActor.setPosition(437.0f, 10.0f);
        gemActor.setOrigin(gemActor.getWidth() / 2.0f, gemActor.getHeight() / 2.0f);
        gemActor.setScale(1.5f);
        gemActor.addAction(Actions.scaleTo(1.0f, 1.0f, duration, Interpolation.elasticOut));
        gemGroup.addActor(gemActor);
        Image gemIcon = new Image(this.strengthenAtlas.findRegion("052"));
        // The icon sits directly left of the counter: x = 437 minus the counter width minus the
        // icon width.
        gemIcon.setPosition((437.0f - gemActor.getWidth()) - gemIcon.getWidth(), 3.0f);
        EffectFactory gemFx = com.game.hud.StageManager.findParticle("ui_baoshi");
        // Reset so the shared particle effect restarts for this popup.
        gemFx.reset();
        gemGroup.addAction(UiDialogs.createTimedEffect(gemFx, gemIcon.getX() + (gemIcon.getWidth() / 2.0f), gemIcon.getY() + (gemIcon.getHeight() / 2.0f), gemGroup, 0.0f));
        gemGroup.addActor(gemIcon);
        gemGroup.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        gemGroup.addAction(Actions.sequence(Actions.delay(delay), Actions.alpha(1.0f, duration)));
        StageManager.addActor2(LayerType.ui, gemGroup);
    }

    /**
     * Opens the item dialog for a slot, or does nothing for item type 1 when the slot is already
     * at level 5. When premium is enabled, it lays an 80% black overlay over the screen and adds a
     * dialog that scales up from zero over 0.2 s. Otherwise it only calls RewardManager.useTool,
     * with 5 for type 0, 6 for type 1 and 14 for any other type.
     */
    final void showDialog(int slot, int itemType) {
        int level = Upgrade.upgrades[slot].getLevel();
        if (itemType == 1 && level >= 5) {
            return;
        }
        if (RewardManager.premiumEnabled) {
            int i;
            Image altimg;
            Image itemImg;
            this.overlay = new ColorRect();
            this.overlay.setRect(0.0f, 0.0f, 480.0f, Game.screenHeight);
            this.overlay.setColor(0.0f, 0.0f, 0.0f, 0.8f);
            StageManager.addActor2(LayerType.ui, this.overlay);
            this.dialogGroup = new Group();
            this.dialogGroup.setHeight(262.0f);
            this.dialogGroup.setWidth(384.0f);
            // Centres the 384x262 dialog horizontally on x 240 and vertically on the screen.
            this.dialogGroup.setPosition(240.0f - (this.dialogGroup.getWidth() / 2.0f), (Game.screenHeight / 2) - (this.dialogGroup.getHeight() / 2.0f));
            this.dialogGroup.setOrigin(this.dialogGroup.getWidth() / 2.0f, this.dialogGroup.getHeight() / 2.0f);
            this.dialogGroup.setScale(0.0f);
            this.dialogGroup.addActor(new Image(this.supplyAtlas.findRegion("027")));
            // Type 1 uses region "008", every other type "007".
            Image pageIcon = new Image(this.supplyAtlas.findRegion("00" + (itemType == 1 ? 8 : 7)));
            pageIcon.setPosition((this.dialogGroup.getWidth() / 2.0f) - (pageIcon.getWidth() / 2.0f), 5.0f);
            this.dialogGroup.addActor(pageIcon);
            Image arrowImg = new Image(this.supplyAtlas.findRegion("030"));
            this.dialogGroup.addActor(arrowImg);
            if (itemType == 1) {
                flipped = false;
                arrowImg.setPosition(10.0f, 54.0f);
                Image slotGroup = new Image(this.supplyAtlas.findRegion("029"));
                slotGroup.setPosition(30.0f, 70.0f);
                this.dialogGroup.addActor(slotGroup);
                Image checkmark = new Image(this.strengthenAtlas.findRegion("0" + (slot + 35)));
                checkmark.setPosition(30.0f, 70.0f);
                this.dialogGroup.addActor(checkmark);
                // Draws one pip per current level, 14 units apart from x 58: level 3 puts pips at
                // 58, 72 and 86.
                i = 0;
                while (i < level) {
                    altimg = new Image(this.strengthenAtlas.findRegion("041"));
                    altimg.setPosition((i * 14) + 58, 155.0f);
                    this.dialogGroup.addActor(altimg);
                    i++;
                }
                itemImg = new Image(this.supplyAtlas.findRegion("0" + (slot + 12)));
                // The second and third images are offset from x 30 by one and by two of their own
                // widths.
                itemImg.setPosition(30.0f + itemImg.getWidth(), 105.0f);
                this.dialogGroup.addActor(itemImg);
                itemImg = new Image(this.supplyAtlas.findRegion("054"));
                itemImg.setPosition((30.0f + itemImg.getWidth()) + itemImg.getWidth(), 105.0f);
                this.dialogGroup.addActor(itemImg);
            }
            // Types 0 and 3 show two choices, and tapping either one moves the arrow to it through
            // the slide listeners. Type 2 gets neither block, only the background, title icon,
            // arrow and buttons.
            if (itemType == 0 || itemType == 3) {
                flipped = true;
                Image levelIcon = new Image(this.supplyAtlas.findRegion("028"));
                levelIcon.setPosition(27.0f, 50.0f);
                arrowImg.setPosition(levelIcon.getX() - 9.0f, levelIcon.getY());
                levelIcon.addListener(new SlideRightListener(this, arrowImg, levelIcon));
                this.dialogGroup.addActor(levelIcon);
                Image priceBg = new Image(this.supplyAtlas.findRegion("029"));
                Group priceGroup = new Group();
                priceGroup.setWidth(priceBg.getWidth());
                priceGroup.setHeight(priceBg.getHeight());
                priceGroup.setPosition((this.dialogGroup.getWidth() - priceGroup.getWidth()) - 37.0f, 70.0f);
                priceGroup.addListener(new SlideLeftListener(this, arrowImg, priceGroup));
                priceGroup.addActor(priceBg);
                this.dialogGroup.addActor(priceGroup);
                Image boxColorImg = new Image(this.supplyAtlas.findRegion("009"));
                boxColorImg.setPosition((priceGroup.getWidth() / 2.0f) - (boxColorImg.getWidth() / 2.0f), 8.0f);
                priceGroup.addActor(boxColorImg);
                itemImg = new Image(this.supplyAtlas.findRegion("010"));
                itemImg.setPosition(0.0f, 70.0f);
                priceGroup.addActor(itemImg);
                // Fixed price label of 10000.
                CounterLabel goldActor = new CounterLabel(MainMenuScreen.uiAtlas.findRegion("002"), 10000, -10, (byte) 0);
                goldActor.setScale(0.95f);
                goldActor.setPosition(15.0f, 70.0f);
                priceGroup.addActor(goldActor);
            }
            Button shieldBtn = ButtonFactory.createButton(MainMenuScreen.uiAtlas.findRegion("007"));
            shieldBtn.setPosition((this.dialogGroup.getWidth() - shieldBtn.getWidth()) - 10.0f, (this.dialogGroup.getHeight() - 5.0f) - shieldBtn.getHeight());
            // The confirm listener is given the item type; the button added next closes the
            // dialog.
            shieldBtn.addListener(new ShieldButtonListener(this, shieldBtn, itemType));
            this.dialogGroup.addActor(shieldBtn);
            Button rockBtn = ButtonFactory.createButton(MainMenuScreen.uiAtlas.findRegion("006"));
            rockBtn.setPosition(10.0f, (this.dialogGroup.getHeight() - 5.0f) - rockBtn.getHeight());
            rockBtn.addListener(new ButtonCloseListener(this, rockBtn));
            this.dialogGroup.addActor(rockBtn);
            this.dialogGroup.addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f, Interpolation.exp10Out));
            StageManager.addActor2(LayerType.ui, this.dialogGroup);
            return;
        }
        // Without premium no dialog is built, and a tool is used directly.
        if (itemType == 0) {
            RewardManager.useTool(5);
        } else if (itemType == 1) {
            RewardManager.useTool(6);
        } else {
            RewardManager.useTool(14);
        }
    }

    @Override // com.game.app.core.engine.BaseScreen
    public final void update() {
        // Refreshes the counter from the coin total each frame; gemActor is set only by
        // showGemPopup, so this relies on show having run.
        gemActor.setValue(GameState.getCoins());
    }

    /**
     * Raises the selected plane by one level. The Upgrade record comes from selectedIndex while
     * the bars and particle use slotIndex. Nothing happens with no selection or at level 5.
     */
    final void upgrade(int slotIndex) {
        if (selectedIndex != -1) {
            this.upgradeEffect = new Group();
            Achievement.unlock(19);
            Upgrade target = Upgrade.upgrades[selectedIndex];
            int level = target.getLevel();
            if (level < 5) {
                Analytics.logUpgrade(selectedIndex, level + 1);
                // The particle is placed 13 units above the bar being revealed: at level 2, bar 2
                // sits at y 74 and the effect at y 87.
                this.upgradeEffect.addAction(UiDialogs.createTimedEffect(com.game.hud.StageManager.findParticle("ui_strenth_uplevel"), 122.0f, ((4 - level) * 21) + 45, this.upgradeEffect, 0.0f));
                slotGroups[slotIndex].addActor(this.upgradeEffect);
                levelImages[slotIndex][4 - level].setVisible(true);
                // Cost is read before levelUp, so the price charged is that of the current level,
                // matching the price shown by refreshInfo.
                GameState.subtractCoins(target.getValue(target.getLevel()));
                gemGroup.remove();
                // Shows the new coin total with no delay or fade.
                showGemPopup(0.0f, 0.0f);
                target.levelUp();
                unlockAchievements(slotIndex);
            }
        }
    }

    /**
     * Raises the selected plane straight to the top level, revealing each hidden bar of slot x
     * with a particle on it. The loop walks step from 4 down to the current level, so level 2
     * gives steps 4, 3 and 2, revealing bars 0, 1 and 2 with effects at y 45, 66 and 87. No coins
     * are deducted here.
     */
    public final void upgradeMax(int x) {
        if (selectedIndex != -1) {
            this.downgradeEffect = new Group();
            Upgrade target = Upgrade.upgrades[selectedIndex];
            int level = target.getLevel();
            if (level < 5) {
                Analytics.logUpgradeMax(selectedIndex);
                EffectFactory particle = com.game.hud.StageManager.findParticle("ui_strenth_uplevel");
                for (int step = 4; step >= level; step--) {
                    this.downgradeEffect.addAction(UiDialogs.createTimedEffect(particle, 122.0f, ((4 - step) * 21) + 45, this.downgradeEffect, 0.0f));
                    slotGroups[x].addActor(this.downgradeEffect);
                    levelImages[x][4 - step].setVisible(true);
                    // maxOut, the achievement check and refreshInfo run on each pass of the loop,
                    // not once after it.
                    target.maxOut();
                    unlockAchievements(x);
                    refreshInfo();
                }
            }
        }
    }

    @Override // com.game.app.core.engine.BaseScreen
    public final void dispose() {
        // Unloads exactly the four atlases loaded in show and clears the static instance; the
        // other static fields keep their objects until the next show replaces them.
        StageManager.clearLayer(LayerType.ui);
        AssetLoader.unloadAtlas("ui/select_plane.pack");
        AssetLoader.unloadAtlas("ui/strenthen_plane_bg.pack");
        AssetLoader.unloadAtlas("ui/strenthen_plane.pack");
        AssetLoader.unloadAtlas("ui/supply.pack");
        Game.setStep(-1);
        instance = null;
    }

    /**
     * Selects slot 1 whatever the caller's slot: it hides the highlight frame and plays the button
     * sound. When slot 1 was not already selected, it also resets the other slots to normal scale,
     * enlarges slot 1 to 1.15 and rebuilds the info panel.
     */
    final void selectPlane() {
        selectedFrame.setVisible(false);
        slotGroups[1].setVisible(true);
        SoundManager.playSound("button.ogg");
        if (selectedIndex != 1) {
            selectedIndex = 1;
            for (int i = 0; i < positions.length; i++) {
                if (i != selectedIndex) {
                    slotGroups[i].setScale(1.0f);
                }
            }
            slotGroups[1].setColor(1.0f, 1.0f, 1.0f, 1.0f);
            slotGroups[1].addAction(Actions.scaleTo(1.15f, 1.15f, 0.1f, Interpolation.swingOut));
            refreshInfo();
        }
    }

    /**
     * Empties and rebuilds the info panel for the selected slot, then scales it up from zero over
     * 0.3 s; with no selection the panel stays empty.
     */
    final void refreshInfo() {
        if (this.infoGroup != null) {
            this.infoGroup.clear();
        }
        if (selectedIndex != -1) {
            this.infoGroup.setPosition(15.0f, Game.screenHeight - 750);
            this.infoGroup.setOrigin(290.0f, 610.0f);
            this.infoGroup.setScale(0.0f);
            Image infoBackground = new Image(this.strengthenAtlas.findRegion("060"));
            infoBackground.setPosition(10.0f, 517.0f);
            // Level is capped at 4 so the price lookup stays within 0 to 4; at level 5 the price
            // for level 4 is shown.
            int level = Math.min(4, Upgrade.upgrades[selectedIndex].getLevel());
            int price = Upgrade.upgrades[selectedIndex].getValue(level);
            this.infoGroup.addActor(infoBackground);
            Image icon = null;
            // Slots 1 and 2 alternate icons by level: slot 1 at an odd level shows "043-2", and at
            // an even level "043".
            if (selectedIndex == 1 || selectedIndex == 2) {
                Image altIcon;
                if (level % 2 != 0) {
                    altIcon = new Image(this.strengthenAtlas.findRegion("0" + (selectedIndex + 42) + "-2"));
                } else {
                    altIcon = new Image(this.strengthenAtlas.findRegion("0" + (selectedIndex + 42)));
                }
                icon = altIcon;
            } else {
                icon = new Image(this.strengthenAtlas.findRegion("0" + (selectedIndex + 42)));
            }
            icon.setPosition(24.0f, 532.0f);
            this.infoGroup.addActor(icon);
            CounterLabel priceActor = new CounterLabel(this.strengthenAtlas.findRegion("025"), price, -5, (byte) 0);
            priceActor.setPosition(74.0f, 610.0f);
            Image priceBg = new Image(this.strengthenAtlas.findRegion("059"));
            priceBg.setPosition(44.0f, 600.0f);
            this.infoGroup.addActor(priceBg);
            this.infoGroup.addActor(priceActor);
            // At level 5 a maxed marker replaces the two buy buttons. Below that, one button buys
            // a single level at the shown price and the other buys up to the maximum.
            if (Upgrade.upgrades[selectedIndex].getLevel() >= 5) {
                Image maxedIcon = new Image(this.strengthenAtlas.findRegion("056"));
                maxedIcon.setPosition(235.0f, 600.0f);
                this.infoGroup.addActor(maxedIcon);
            } else {
                Button oneBtn = ButtonFactory.createButton(this.strengthenAtlas.findRegion("048"));
                oneBtn.setPosition(190.0f, 600.0f);
                oneBtn.addListener(new PurchaseListener(this, oneBtn, price));
                this.infoGroup.addActor(oneBtn);
                UiDialogs.addEffectAtActor(oneBtn, "ui_strengthen", this.infoGroup);
                Button maxBtn = ButtonFactory.createButton(this.strengthenAtlas.findRegion("058"));
                maxBtn.addListener(new UpgradeListener(this, maxBtn));
                maxBtn.setPosition(300.0f, 600.0f);
                this.infoGroup.addActor(maxBtn);
                UiDialogs.addEffectAtActor(maxBtn, "ui_strengthen", this.infoGroup, 1.3f, 1.1f);
            }
            CounterLabel leftLabel = null;
            CounterLabel rightLabel = null;
            // Stats describe the next level, which is 6 when the plane is at max level.
            int nextLevel = Upgrade.upgrades[selectedIndex].getLevel() + 1;
            // Slot 0 shows a base-value percentage. Slots 1 and 2 alternate: odd next levels fill
            // the left label and even ones the right, while next level 6 takes a special right
            // label. Slot 3 shows a fixed 1, and slots 4 and 5 get no label.
            switch (selectedIndex) {
                case 0:
                    leftLabel = new CounterLabel(this.strengthenAtlas.findRegion("013"), String.valueOf(GameState.computeBaseValue(nextLevel)) + "%", "%", -5, 0);
                    leftLabel.setPosition(79.0f, 558.0f);
                    break;
                case 1:
                    if (nextLevel % 2 == 0) {
                        if (nextLevel != 6) {
                            rightLabel = new CounterLabel(this.strengthenAtlas.findRegion("013"), String.valueOf(GameState.computeRate(nextLevel)) + "%", "%", -5, 0);
                            rightLabel.setPosition(144.0f, 527.0f);
                            break;
                        }
                        rightLabel = new CounterLabel(this.strengthenAtlas.findRegion("013"), GameState.computeGroupCount(nextLevel), "%", -5, 0);
                        rightLabel.setPosition(77.0f, 527.0f);
                        break;
                    }
                    leftLabel = new CounterLabel(this.strengthenAtlas.findRegion("013"), GameState.computeGroupCount(nextLevel), "%", -5, 0);
                    leftLabel.setPosition(77.0f, 527.0f);
                    break;
                case 2:
                    if (nextLevel % 2 == 0) {
                        if (nextLevel != 6) {
                            rightLabel = new CounterLabel(this.strengthenAtlas.findRegion("013"), String.valueOf(GameState.computeBonusValue(nextLevel)) + "%", "%", -8, 0);
                            rightLabel.setPosition(192.0f, 527.0f);
                            break;
                        }
                        rightLabel = new CounterLabel(this.strengthenAtlas.findRegion("013"), 4, "%", -5, 0);
                        rightLabel.setPosition(205.0f, 527.0f);
                        break;
                    }
                    // Shows the slot count for the next level, plus one.
                    leftLabel = new CounterLabel(this.strengthenAtlas.findRegion("013"), GameState.computeSlots(nextLevel) + 1, "%", -5, 0);
                    leftLabel.setPosition(205.0f, 527.0f);
                    break;
                case 3:
                    leftLabel = new CounterLabel(this.strengthenAtlas.findRegion("013"), 1, "%", -5, 0);
                    leftLabel.setPosition(195.0f, 527.0f);
                    break;
            }
            if (leftLabel != null) {
                this.infoGroup.addActor(leftLabel);
            }
            if (rightLabel != null) {
                this.infoGroup.addActor(rightLabel);
            }
            this.infoGroup.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.swingOut));
            levelsGroup.addActor(this.infoGroup);
        }
    }
}
