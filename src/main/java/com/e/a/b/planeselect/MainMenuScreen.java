/*
 * Builds a libGDX scene2d main menu. show() loads the menu atlases and stacks these onto the ui
 * layer: the background, the menu buttons, a bottom bar that slides down from the top edge, a
 * daily reward panel gated by rewardShown, and a hidden help panel. Each button gets its own
 * listener object. A day streak, worked out from the static calendar and start date, decides which
 * gift slots the reward panel marks. Static helpers build tutorial and story popups into the
 * shared popupGroup field, which each builder reassigns. dispose() clears the ui layer, unloads
 * the atlases and clears the static instance that the constructor sets.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.app.Game;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;
import com.game.app.engine.actors.ColorRect;
import com.game.app.engine.actors.CounterLabel;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.engine.actors.effects.EffectFactory;
import com.e.a.layout.actions.DelegateAction;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.ButtonFactory;
import com.game.app.core.engine.Layer;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.SoundManager;
import com.game.app.core.engine.StageManager;

import java.util.Calendar;

public final class MainMenuScreen extends BaseScreen{
    /**
     * Holds the rookie gift button while it is on screen; show() resets it to null and sets it
     * only when the special reward is still unclaimed.
     */
    public static Button rookieGiftButton;
    /**
     * Set to true once the reward panel has been built, or when daysBetween returns 0; nothing in
     * this class sets it back to false, so later show() calls skip the panel.
     */
    static boolean rewardShown;
    static boolean helpShown;
    /**
     * Replaced by a new Layer on every show(), so hideRewardPanel and PopupCloseListener act on
     * the newest one.
     */
    static Layer popupLayer;
    public static MainMenuScreen instance;
    /**
     * Half-transparent black cover over the 480 by 848 area, made visible only when the reward
     * panel is built and hidden again by hideRewardPanel.
     */
    static ColorRect dimOverlay;
    public static TextureAtlas uiAtlas;
    /**
     * Slot for the current tutorial or story popup; showHint adds to whatever group is stored
     * here, so callers must assign it first, as both callers do.
     */
    static Group popupGroup;
    public static boolean soundEnabled = true;
    /**
     * Number of consecutive days, used both as the count of marked reward slots and as the dayIds
     * index of today's slot.
     */
    public static int dayStreak = 0;
    /**
     * Filled by Calendar.getInstance at class initialization, so it keeps that moment's date
     * unless reassigned.
     */
    public static Calendar calendar = Calendar.getInstance();
    /**
     * Start year, month and day that the streak check measures from; the month is 1-based to match
     * the +1 in daysBetween.
     */
    public static int startYear = 2014;
    public static int startMonth = 2;
    public static int startDay = 17;
    TextureAtlas menuBgAtlas;
    Group helpGroup;
    Group rewardGroup;
    Group streakGroup;
    Layer bottomLayer;
    Layer mainLayer;
    Image[] dayImages;
    TextureAtlas giftAtlas;
    TextureAtlas menuAtlas;
    /**
     * Region name prefixes for the seven reward slots, indexed by dayStreak; the panel appends
     * "-2" to pick today's gift art.
     */
    String[] dayIds;
    int tipLimit;
    String[] itemNames;
    
    /**
     * Registers itself as the static instance, which dispose() clears; the Tip texts in itemNames
     * are read once, at construction.
     */
    public MainMenuScreen() {
        dayIds = new String[]{ "005", "006", "007", "008", "009", "010", "011" };
        itemNames = new String[]{ Tip.shield1.getText(), Tip.bomb1.getText(), Tip.life1.getText() };
        tipLimit = 22;
        MainMenuScreen.instance = this;
    }
    
    // Approximate day count since the given date; 100 once two or more months have passed.
    private static int daysBetween(final Calendar calendar, final int n, final int n2, final int n3) {
        // MONTH is zero-based, hence the +1.
        final int value = calendar.get(Calendar.YEAR);
        final int n4 = 1 + calendar.get(Calendar.MONTH);
        final int value2 = calendar.get(Calendar.DAY_OF_MONTH);
        // Only a year difference below 2 goes on; a later year returns 100. A current year before
        // startYear also passes and can give a negative result.
        if (value - n < 2) {
            // Month difference across years: a start of 2014-02 and a current date of 2015-01 give
            // 1*12 + 1 - 2 = 11, which fails the next check.
            final int n5 = (value - n) * 12 + n4 - n2;
            // A month difference of 1 or less is converted to days below; anything larger falls
            // through to 100.
            if (n5 < 2) {
                // The month length comes from the start month: 31 for 1, 3, 5, 7, 8, 10 and 12, 30
                // for 4, 6, 9 and 11, and 28 otherwise. With a start of 2/17 and today 3/18, n5 is
                // 1 and the result is 28 + 18 - 17 = 29; on 2/18 it is 1.
                if (n2 != 1 && n2 != 3 && n2 != 5 && n2 != 7 && n2 != 8 && n2 != 10 && n2 != 12) {
                    if (n2 != 4 && n2 != 6 && n2 != 8 && n2 != 9 && n2 != 11) {
                        return n5 * 28 + value2 - n3;
                    }
                    return n5 * 30 + value2 - n3;
                }
                else {
                    return n5 * 31 + value2 - n3;
                }
            }
        }
        return 100;
    }
    
    /**
     * Spawns the hint particle chosen by tutorial step n3 at (n, n2), shifted slightly for steps
     * 8, 9 and 12. It then places an invisible 92 by 64 touch area centered on that point, whose
     * MenuActionListener carries the step and group. Only steps 4 and 5 loop their particle.
     */
    private static void showHint(final int n, final int n2, final int n3, final Group group) {
        EffectActor effect = null;
        if (n3 == 4 || n3 == 5) {
            effect = com.game.hud.StageManager.findParticle("tishi").spawn(MainMenuScreen.popupGroup, n, n2);
            effect.setLoop(true);
        }
        else if (n3 == 7) {
            effect = com.game.hud.StageManager.findParticle("ui_tishi2").spawn(MainMenuScreen.popupGroup, n, n2);
        }
        else if (n3 == 8) {
            effect = com.game.hud.StageManager.findParticle("ui_tishi1").spawn(MainMenuScreen.popupGroup, n + 3, n2 + 10);
        }
        else if (n3 == 9 || n3 == 12) {
            effect = com.game.hud.StageManager.findParticle("ui_tishi3").spawn(MainMenuScreen.popupGroup, n + 8, n2);
        }
        final Actor actor = new Actor();
        actor.setWidth(92.0f);
        actor.setHeight(64.0f);
        // Subtracting half the size centers the area: for (340, 140) it spans x 294 to 386 and y
        // 108 to 172.
        actor.setPosition(n - actor.getWidth() / 2.0f, n2 - actor.getHeight() / 2.0f);
        actor.addListener(new MenuActionListener(n3, group));
        MainMenuScreen.popupGroup.addActor(actor);
        MainMenuScreen.popupGroup.addActor(effect);
        StageManager.addActor2(LayerType.ui, MainMenuScreen.popupGroup);
    }
    
    /**
     * Removes any current popup and builds a new one with a 30% black backdrop, then adds the
     * step's content and hint. Steps 7 and 8 move the given group into the popup so it draws above
     * the backdrop. Steps 9 and 12 read StrengthenScreen.instance, which must be set, and steps 4
     * and 5 pause the game stage. Any other step number shows only the backdrop.
     */
    static void showTutorialStep(final int n, final Group group) {
        if (MainMenuScreen.popupGroup != null) {
            MainMenuScreen.popupGroup.remove();
        }
        MainMenuScreen.popupGroup = new Group();
        final ColorRect colorRect = new ColorRect();
        colorRect.setRect(-480.0f, -200.0f, 1000.0f, 1500.0f);
        colorRect.setColor(0.0f, 0.0f, 0.0f, 0.3f);
        MainMenuScreen.popupGroup.addActor(colorRect);
        // Added before the switch, so step 9's info group is drawn under the touch area and
        // particle that showHint adds later.
        if (n == 9) {
            MainMenuScreen.popupGroup.addActor(StrengthenScreen.instance.infoGroup);
        }
        switch (n) {
            case 7: {
                MainMenuScreen.popupGroup.addActor(group);
                showHint(95, Game.screenHeight - 50, 7, group);
                break;
            }
            case 12: {
                // Step 12 places a button from the strengthen screen's atlas at the top-left, next
                // to the hint at (45, screenHeight - 34).
                final Button button = ButtonFactory.create(StrengthenScreen.instance.selectAtlas.findRegion("006"));
                button.setPosition(5.0f, (float)(Game.screenHeight - 60));
                MainMenuScreen.popupGroup.addActor(button);
                showHint(45, Game.screenHeight - 34, 12, group);
                break;
            }
            case 8: {
                // Hides the strengthen screen's second slot group while this step shows; nothing
                // in this method makes it visible again.
                StrengthenScreen.slotGroups[1].setVisible(false);
                MainMenuScreen.popupGroup.addActor(group);
                showHint(370, 147, 8, group);
                break;
            }
            case 4: {
                com.game.hud.StageManager.setPaused(true);
                showHint(340, 140, 4, group);
                break;
            }
            case 5: {
                com.game.hud.StageManager.setPaused(true);
                showHint(391, Game.screenHeight - 42, 5, group);
                break;
            }
            case 9: {
                showHint(240, Game.screenHeight - 125, 9, group);
                break;
            }
            default: {
                break;
            }
        }
        StageManager.addActor2(LayerType.ui, MainMenuScreen.popupGroup);
    }
    
    /**
     * Shows a story dialog for step n unless that step is already unlocked. Any existing popup is
     * removed first, even when the step is then skipped. The panel images scale in at 0.5 s, the
     * group then slides in 0.3 s, and the lines fade in at 0.9 s, after both have finished. With a
     * null array the group is built but neither added to the stage nor given its
     * MenuCommandListener.
     */
    static void showStoryDialog(final BaseScreen baseScreen, final int n, final String[] array, final Group group) {
        if (MainMenuScreen.popupGroup != null) {
            MainMenuScreen.popupGroup.remove();
        }
        if (GameState.isUnlocked(n)) {
            return;
        }
        MainMenuScreen.popupGroup = new Group();
        final ColorRect colorRect = new ColorRect();
        colorRect.setRect(-480.0f, -248.0f, 1000.0f, 1500.0f);
        colorRect.setColor(0.0f, 0.0f, 0.0f, 0.8f);
        MainMenuScreen.popupGroup.addActor(colorRect);
        // The backdrop rect is offset by the negative of this position, so it starts at the stage
        // origin and then travels with the group when it moves.
        MainMenuScreen.popupGroup.setPosition(480.0f, 248.0f);
        final Image image = new Image(MainMenuScreen.uiAtlas.findRegion("014"));
        // With the origin at the top-right corner, the scale-in grows from that corner.
        image.setOrigin(image.getWidth(), image.getHeight());
        image.setScale(0.0f);
        image.addAction(Actions.sequence(Actions.delay(0.5f), Actions.scaleTo(1.0f, 1.0f, 0.2f)));
        final Image image2 = new Image(MainMenuScreen.uiAtlas.findRegion("001"));
        image2.setPosition(image.getWidth() - 2.0f, 135.0f);
        image2.setOrigin(image2.getWidth(), image2.getHeight());
        image2.setScale(0.0f);
        image2.addAction(Actions.sequence(Actions.delay(0.5f), Actions.scaleTo(1.0f, 1.0f, 0.2f)));
        final Image image3 = new Image(MainMenuScreen.uiAtlas.findRegion("003-2"));
        image3.setPosition(170.0f, 0.0f);
        MainMenuScreen.popupGroup.addActor(image3);
        MainMenuScreen.popupGroup.addActor(image);
        if (array != null) {
            final SequenceAction sequence = Actions.sequence();
            // Centers the lines around y 68: three lines give an offset of 30 and rows at 38, 68
            // and 98.
            final int n2 = (array.length - 1) * 15;
            for (int i = 0; i < array.length; ++i) {
                final Label label = UiDialogs.createLabel(array[i], Color.WHITE, 1.0f);
                label.setPosition(25.0f, (float)(68 - n2 + i * 30));
                label.setColor(1.0f, 1.0f, 1.0f, 0.0f);
                label.addAction(Actions.sequence(Actions.delay(0.9f), Actions.fadeIn(0.1f)));
                MainMenuScreen.popupGroup.addActor(label);
            }
            // Added after the labels so this image draws over them.
            MainMenuScreen.popupGroup.addActor(image2);
            // Slides the group to x 15 so that image3, which sits at the group's y 0, ends with
            // its top edge at screenHeight.
            MainMenuScreen.popupGroup.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(15.0f, (float)(Game.screenHeight - image3.getHeight()), 0.3f), sequence));
            StageManager.addActor2(LayerType.ui, MainMenuScreen.popupGroup);
            MainMenuScreen.popupGroup.addListener(new MenuCommandListener(n, baseScreen, group));
            return;
        }
    }
    
    /**
     * Shows a bottom story panel for step n unless it is unlocked, pausing the game stage in every
     * handled case. Steps 3 and 9 show the round's story begin or end text, one label per line,
     * and attach a close or dismiss listener. Steps 4 and 5 grant a shield or bomb, mark the step
     * unlocked so it does not repeat, and add a hint near the top edge.
     */
    public static void showStoryPanel(final int n) {
        if (GameState.isUnlocked(n)) {
            return;
        }
        MainMenuScreen.popupGroup = new Group();
        final ColorRect colorRect = new ColorRect();
        colorRect.setRect(-480.0f, -200.0f, 1000.0f, 1500.0f);
        colorRect.setColor(0.0f, 0.0f, 0.0f, 0.4f);
        MainMenuScreen.popupGroup.addActor(colorRect);
        String[] array = null;
        switch (n) {
            case 9: {
                // Tip.valueOf throws IllegalArgumentException if no constant named storyEnd plus
                // the current round exists; the same holds for storyBegin in step 3.
                array = Tip.valueOf("storyEnd" + GameState.getRound()).getText().split("\n");
                com.game.hud.StageManager.setPaused(true);
                MainMenuScreen.popupGroup.addListener(new DismissPopupListener());
                break;
            }
            case 3: {
                array = Tip.valueOf("storyBegin" + GameState.getRound()).getText().split("\n");
                com.game.hud.StageManager.setPaused(true);
                MainMenuScreen.popupGroup.addListener(new ClosePopupListener());
                break;
            }
            case 4: {
                // Step 4 calls addShield before marking itself unlocked; step 5 does the same
                // with addBomb.
                GameState.addShield();
                com.game.hud.StageManager.setPaused(true);
                GameState.setUnlocked(n, true);
                array = new String[] { Tip.teach9.getText() };
                // The step 4 hint sits at the top-right (x 448), while the step 5 hint below sits
                // at the top-left (x 33); both pass a null group.
                showHint(448, Game.screenHeight - 32, 4, null);
                break;
            }
            case 5: {
                array = new String[] { Tip.teach8.getText() };
                GameState.addBomb();
                com.game.hud.StageManager.setPaused(true);
                GameState.setUnlocked(n, true);
                showHint(33, Game.screenHeight - 32, 5, null);
                break;
            }
        }
        final Image image = new Image(MainMenuScreen.uiAtlas.findRegion("003"));
        // Starts 200 below the bottom edge and slides up to y 5 in 0.3 s; the labels become
        // visible at 0.5 s, after it arrives.
        image.setPosition(5.0f, -200.0f);
        image.addAction(Actions.moveTo(5.0f, 5.0f, 0.3f));
        MainMenuScreen.popupGroup.addActor(image);
        // Any n other than 3, 4, 5 or 9 leaves array null, and this read throws
        // NullPointerException. Two lines give a base of 105, so the rows sit at 105 and 130.
        final float n2 = 135 - array.length * 15;
        for (int i = 0; i < array.length; ++i) {
            final Label label = UiDialogs.createLabel(array[i], Color.WHITE, 1.0f);
            label.setPosition(155.0f, (float)(i * 25) + n2);
            label.setVisible(false);
            label.addAction(Actions.sequence(Actions.delay(0.5f), Actions.visible(true)));
            MainMenuScreen.popupGroup.addActor(label);
        }
        StageManager.addActor2(LayerType.ui, MainMenuScreen.popupGroup);
    }
    
    /**
     * Adds a badge with the count of claimable achievements at (185, -5) on the bottom bar, and
     * only when that count is non-zero. It uses menuAtlas and bottomLayer, so show() calls it
     * after creating both and after adding the bar image, which keeps the badge drawn on top.
     */
    private void addStreakBadge() {
        if (Achievement.countClaimable() != 0) {
            (this.streakGroup = new Group()).setPosition(185.0f, -5.0f);
            this.streakGroup.addActor(new Image(this.menuAtlas.findRegion("1")));
            final CounterLabel actor = new CounterLabel(this.menuAtlas.findRegion("2"), Achievement.countClaimable(), -3, (byte)4);
            actor.setPosition(15.0f, 15.0f);
            this.streakGroup.addActor(actor);
            this.bottomLayer.addActor(this.streakGroup);
        }
    }
    
    @Override
    public final void show() {
        // Paired with Game.setStep(-1) in dispose().
        Game.setStep(1);
        this.menuAtlas = AssetLoader.loadAtlas("ui/menu.pack");
        this.menuBgAtlas = AssetLoader.loadAtlas("ui/menu_bg.pack");
        this.giftAtlas = AssetLoader.loadAtlas("ui/get.pack");
        this.mainLayer = new Layer();
        this.rewardGroup = new Group();
        // Static, so the popup helpers and listeners share this layer across screens.
        MainMenuScreen.popupLayer = new Layer();
        this.bottomLayer = new Layer();
        UiDialogs.initImages();
        final Image image = new Image(this.menuBgAtlas.findRegion("001"));
        image.setPosition(0.0f, 0.0f);
        SoundManager.setMusic("bgm_menu.ogg");
        SoundManager.resumeMusic();
        StageManager.addActor2(LayerType.ui, image);
        final Button resetButton = ButtonFactory.create(this.menuAtlas.findRegion("019"));
        // Starts just below the bottom edge and rises by its height plus 10, ending at y 10 after
        // 0.5 s.
        resetButton.setPosition((float)(480 - resetButton.getWidth() - 10.0f), -resetButton.getHeight());
        resetButton.addAction(Actions.moveBy(0.0f, resetButton.getHeight() + 10.0f, 0.5f));
        resetButton.addListener(new ResetProgressListener(this, resetButton));
        StageManager.addActor2(LayerType.ui, resetButton);
        // Cleared first so a gift button from an earlier show() is not kept when the special
        // reward has since been claimed.
        MainMenuScreen.rookieGiftButton = null;
        if (!RewardManager.isSpecialClaimed()) {
            final Button giftButton = ButtonFactory.create(AssetLoader.loadAtlas("ui/rookie_gifts.pack").findRegion("001"));
            giftButton.setPosition((float)(480 - giftButton.getWidth() - 40.0f), -giftButton.getHeight());
            // Rises 320 from y = -height, ending with its top edge at y 320.
            giftButton.addAction(Actions.moveBy(0.0f, 320.0f, 0.5f));
            giftButton.addListener(new SetModeListener(this, giftButton));
            StageManager.addActor2(LayerType.ui, giftButton);
            MainMenuScreen.rookieGiftButton = giftButton;
        }
        this.mainLayer.setPosition(0.0f, 80.0f);
        final Image image2 = new Image(this.menuAtlas.findRegion("002"));
        image2.setPosition(30.0f, 510.0f);
        image2.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        image2.addAction(Actions.fadeIn(0.4f));
        image2.addAction(Actions.moveBy(0.0f, 10.0f, 0.4f));
        StageManager.addActor2(LayerType.ui, image2);
        final Button startButton = ButtonFactory.create(this.menuAtlas.findRegion("007"));
        startButton.setPosition(30.0f, 250.0f);
        startButton.addListener(new StartGameListener(this, startButton));
        this.mainLayer.addActor(startButton);
        Button levelButton;
        // While the round is at most 1 and achievement 3 is locked, the level and mode buttons use
        // the alternate regions 009 and 011 instead of 008 and 010.
        if (GameState.getRound() <= 1 && !Achievement.get(3).isUnlocked()) {
            levelButton = ButtonFactory.create(this.menuAtlas.findRegion("009"));
        }
        else {
            levelButton = ButtonFactory.create(this.menuAtlas.findRegion("008"));
        }
        levelButton.setPosition(150.0f, 362.0f);
        levelButton.addListener(new LevelSelectListener(this, levelButton));
        this.mainLayer.addActor(levelButton);
        Button modeButton;
        if (GameState.getRound() <= 1 && !Achievement.get(3).isUnlocked()) {
            modeButton = ButtonFactory.create(this.menuAtlas.findRegion("011"));
        }
        else {
            modeButton = ButtonFactory.create(this.menuAtlas.findRegion("010"));
        }
        modeButton.setPosition(150.0f, 470.0f);
        modeButton.addListener(new ToggleModeListener(this, modeButton));
        this.mainLayer.addActor(modeButton);
        this.mainLayer.addAction(Actions.sequence(Actions.delay(0.8f), Actions.sequence(Actions.parallel(Actions.fadeIn(0.4f), Actions.moveBy(0.0f, -5.0f, 0.4f)))));
        StageManager.addActor2(LayerType.ui, this.mainLayer);
        final Image image3 = new Image(this.menuAtlas.findRegion("012"));
        // Centers the bar in the 480-wide layout and starts it at the top edge; the first action
        // below slides it down by the bar's height over 0.8 s.
        this.bottomLayer.setPosition((float)(240 - image3.getWidth() / 2.0f), (float)Game.screenHeight);
        // The bar image is added after the buttons and so draws over them; disabling touch lets
        // clicks reach the buttons beneath.
        image3.setTouchable(Touchable.disabled);
        final Button transitionButton = ButtonFactory.create(this.menuAtlas.findRegion("013-2"));
        transitionButton.setPosition((float)(image3.getWidth() / 2.0f - transitionButton.getWidth() / 2.0f), 5.0f);
        transitionButton.addListener(new SceneTransitionListener(this, transitionButton));
        this.bottomLayer.addActor(transitionButton);
        Button soundButton;
        // The toggle's two region pairs are swapped according to the stored setting, so the button
        // opens in the state that matches it.
        if (GameState.isSoundOn()) {
            soundButton = ButtonFactory.createToggle(this.menuAtlas.findRegion("016"), this.menuAtlas.findRegion("016-2"), this.menuAtlas.findRegion("015"), this.menuAtlas.findRegion("015-2"));
        }
        else {
            soundButton = ButtonFactory.createToggle(this.menuAtlas.findRegion("015"), this.menuAtlas.findRegion("015-2"), this.menuAtlas.findRegion("016"), this.menuAtlas.findRegion("016-2"));
        }
        soundButton.setPosition(23.0f, 25.0f);
        this.bottomLayer.addActor(soundButton);
        soundButton.addListener(new SoundToggleListener(this));
        final Button overlayButton = ButtonFactory.create(this.menuAtlas.findRegion("014"));
        overlayButton.setPosition(230.0f, 25.0f);
        overlayButton.addListener(new ShowOverlayListener(this, overlayButton));
        this.bottomLayer.addActor(overlayButton);
        final EffectFactory particle = com.game.hud.StageManager.findParticle("ui_fanguang");
        // After sliding in, spawns three glow particles at fixed points on the bar, waits 3 s and
        // repeats forever, since a repeat count of -1 means no limit.
        this.bottomLayer.addAction(Actions.sequence(Actions.moveBy(0.0f, -image3.getHeight(), 0.8f), Actions.repeat(-1, Actions.sequence(Actions.parallel(UiDialogs.createTimedEffect(particle, 140.0f, 65.0f, this.bottomLayer, 0.0f), UiDialogs.createTimedEffect(particle, 40.0f, 80.0f, 0.8f, 0.8f, this.bottomLayer, 0.0f), UiDialogs.createTimedEffect(particle, 245.0f, 80.0f, 0.8f, 0.8f, this.bottomLayer, 0.0f)), Actions.delay(3.0f)))));
        this.bottomLayer.addActor(image3);
        StageManager.addActor2(LayerType.ui, this.bottomLayer);
        this.addStreakBadge();
        (MainMenuScreen.dimOverlay = new ColorRect()).setRect(0.0f, 0.0f, 480.0f, 848.0f);
        MainMenuScreen.dimOverlay.setVisible(false);
        MainMenuScreen.dimOverlay.setColor(0.0f, 0.0f, 0.0f, 0.5f);
        StageManager.addActor2(LayerType.ui, MainMenuScreen.dimOverlay);
        // Consecutive days advance the streak; after day 6 it alternates between 6 and 7.
        if (daysBetween(MainMenuScreen.calendar, MainMenuScreen.startYear, MainMenuScreen.startMonth, MainMenuScreen.startDay) == 1) {
            if (++MainMenuScreen.dayStreak >= 6) {
                // From 6 on this maps 7 to 7 and 8 back to 6, so the streak never exceeds 7.
                MainMenuScreen.dayStreak = MainMenuScreen.dayStreak % 2 + 6;
            }
        }
        else {
            if (daysBetween(MainMenuScreen.calendar, MainMenuScreen.startYear, MainMenuScreen.startMonth, MainMenuScreen.startDay) == 0) {
                MainMenuScreen.rewardShown = true;
            }
            MainMenuScreen.dayStreak = 0;
        }
        // Builds the reward panel only while rewardShown is false; the flag is set once the panel
        // is built, so later show() calls skip it.
        if (!MainMenuScreen.rewardShown) {
            MainMenuScreen.dimOverlay.setVisible(true);
            this.dayImages = new Image[7];
            final Image image4 = new Image(this.giftAtlas.findRegion("001"));
            image4.setPosition(0.0f, 0.0f);
            Image image5 = null;
            this.rewardGroup.setWidth(480.0f);
            this.rewardGroup.setHeight((float)Game.screenHeight);
            this.rewardGroup.setOrigin(this.rewardGroup.getWidth() / 2.0f, this.rewardGroup.getHeight() / 2.0f);
            this.rewardGroup.setPosition(0.0f, 0.0f);
            this.rewardGroup.addActor(image4);
            // One pass per slot: slots before the streak get a 012 image, the slot equal to the
            // streak gets its frame and gift art, and later slots add nothing of their own.
            for (int n = 0; n < this.dayIds.length; ++n) {
                if (n < MainMenuScreen.dayStreak) {
                    image5 = new Image(this.giftAtlas.findRegion("012"));
                    if (n < MainMenuScreen.dayStreak) {
                        // Three slots per row, 133 apart horizontally and 178 vertically: slot 4
                        // lands at (55 + 133, 215 + 178) = (188, 393).
                        image5.setPosition((float)(55 + n % 3 * 133), (float)(215 + n / 3 * 178));
                    }
                    else {
                        image5.setPosition(175.0f, (float)(n / 3 * 178 + 230));
                    }
                }
                else if (n <= MainMenuScreen.dayStreak) {
                    final Image image6 = new Image(this.giftAtlas.findRegion(String.valueOf(this.dayIds[MainMenuScreen.dayStreak]) + "-2"));
                    Image image7;
                    // The seventh slot, index 6, uses the wider 004 frame at fixed x positions
                    // instead of the three-column grid.
                    if (n != 6) {
                        image7 = new Image(this.giftAtlas.findRegion("003"));
                        image7.setPosition((float)(n % 3 * 133 + 45 - 5.0f), (float)(n / 3 * 178 + 180 - 10.0f));
                        image6.setPosition((float)(77 + n % 3 * 133), (float)(191 + n / 3 * 178));
                    }
                    else {
                        image7 = new Image(this.giftAtlas.findRegion("004"));
                        image7.setPosition(120.0f, (float)(165 + n / 3 * 178));
                        image6.setPosition(197.0f, (float)(186 + n / 3 * 178));
                    }
                    this.rewardGroup.addActor(image7);
                    this.rewardGroup.addActor(image6);
                }
                if (image5 != null) {
                    this.rewardGroup.addActor(image5);
                }
            }
            final Button claimButton = ButtonFactory.create(this.giftAtlas.findRegion("002"));
            claimButton.setPosition(140.0f, 688.0f);
            claimButton.addListener(new RewardClickListener(this));
            // Scaled to 0 around its centered origin, then grown to full size in 0.5 s.
            this.rewardGroup.setScale(0.0f);
            this.rewardGroup.addActor(claimButton);
            this.rewardGroup.addAction(Actions.scaleTo(1.0f, 1.0f, 0.5f));
            MainMenuScreen.rewardShown = true;
            StageManager.addActor2(LayerType.ui, this.rewardGroup);
        }
        else if (GameState.isUnlocked(13) || GameState.getRound() < 2) {
            this.mainLayer.addAction(Actions.sequence(Actions.delay(0.8f), DelegateAction.create(new PopupCloseListener(this))));
        }
        else {
            showStoryDialog(this, 13, new String[] { Tip.teach6.getText() }, null);
        }
        this.helpGroup = new Group();
        this.helpGroup.setVisible(false);
        this.helpGroup.setHeight(448.0f);
        this.helpGroup.setWidth(320.0f);
        // Centers the 320 by 448 panel; the origin set next is relative to the group, not the
        // screen.
        this.helpGroup.setPosition((480.0f - this.helpGroup.getWidth()) / 2.0f, (Game.screenHeight - this.helpGroup.getHeight()) / 2.0f);
        this.helpGroup.setOrigin(240.0f, (float)(Game.screenHeight / 2));
        final Image image8 = new Image(this.menuAtlas.findRegion("020"));
        image8.setScale(2.0f);
        image8.setPosition(0.0f, 0.0f);
        this.helpGroup.addActor(image8);
        final Image image9 = new Image(this.menuAtlas.findRegion("023"));
        image9.setPosition(40.0f, 3.0f);
        this.helpGroup.addActor(image9);
        final Image image10 = new Image(this.menuAtlas.findRegion("021"));
        image10.setPosition((this.helpGroup.getWidth() - image10.getWidth()) / 2.0f, 38.0f);
        final Label label = UiDialogs.createLabel(Tip.help.getText(), Color.WHITE, 0.9f);
        label.setPosition(20.0f, 43.0f);
        this.helpGroup.addActor(label);
        final Image image11 = new Image(this.menuAtlas.findRegion("021"));
        final Image image12 = new Image(this.menuAtlas.findRegion("022"));
        image12.setPosition(40.0f, 192.0f);
        this.helpGroup.addActor(image12);
        // Both 021 images are centered with image10's width, which is the same as image11's
        // because they come from the same region.
        image11.setPosition((this.helpGroup.getWidth() - image10.getWidth()) / 2.0f, 227.0f);
        final Label label2 = UiDialogs.createLabel(Tip.about.getText(), Color.WHITE, 0.9f);
        label2.setPosition(20.0f, 234.0f);
        // Reads the static uiAtlas, which must already be assigned when show() runs.
        final Button closeButton = ButtonFactory.create(MainMenuScreen.uiAtlas.findRegion("006"));
        closeButton.setPosition(this.helpGroup.getWidth() - closeButton.getWidth(), this.helpGroup.getHeight() - closeButton.getHeight());
        closeButton.addListener(new HideOverlayListener(this, closeButton));
        // Added before the about text and the 021 images, so those draw over the close button.
        this.helpGroup.addActor(closeButton);
        this.helpGroup.addActor(label2);
        this.helpGroup.addActor(image10);
        this.helpGroup.addActor(image11);
        StageManager.addActor2(LayerType.ui, this.helpGroup);
        UiDialogs.initPlaneGroup();
    }
    
    @Override
    public final void hide() {
    }
    
    @Override
    public final void dispose() {
        // Clears every ui-layer actor, unloads the atlases loaded in show() and drops the
        // static instance.
        StageManager.clearLayer(LayerType.ui);
        AssetLoader.unload("ui/menu.pack");
        AssetLoader.unload("ui/menu_bg.pack");
        AssetLoader.unload("ui/get.pack");
        AssetLoader.unload("ui/rookie_gifts.pack");
        Game.setStep(-1);
        MainMenuScreen.instance = null;
    }
    
    /**
     * Shrinks and fades the reward panel over 0.5 s, while the popup layer is deactivated and the
     * dim cover hidden at once. The panel stays in the stage at scale 0 and alpha 0.
     */
    final void hideRewardPanel() {
        this.rewardGroup.addAction(Actions.parallel(Actions.scaleTo(0.0f, 0.0f, 0.5f), Actions.alpha(0.0f, 0.5f)));
        MainMenuScreen.popupLayer.setActive(false);
        MainMenuScreen.dimOverlay.setVisible(false);
    }
}
