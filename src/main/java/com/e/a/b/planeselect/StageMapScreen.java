/*
 * Builds the rank selection map shown before a plane is chosen. show loads three atlases, lays the
 * twelve rank markers out on a scroll group four pages wide, and plays an unlock effect sequence
 * on the marker of the current round. It also opens a popup that shows that round's boss, title
 * and slot icons, and slides the header, bottom bar and button bar in. The page is kept in a
 * static field that the arrow and gesture listeners change; they then reposition the groups
 * through refreshPage or their own touchUp. dispose clears the UI layer and unloads the atlases.
 */
package com.e.a.b.planeselect;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.app.Game;
import com.e.a.layout.actions.DelegateAction;
import com.game.app.core.anim.AnimatedActor;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.ButtonFactory;
import com.game.app.core.engine.ClipGroup;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.StageManager;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.engine.actors.effects.EffectFactory;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.AnimationData;
import com.jalvivio.config.GameState;
import com.jalvivio.config.UiDialogs;

public final class StageMapScreen extends BaseScreen
{
    /**
     * Set by the constructor and cleared in dispose.
     */
    public static StageMapScreen instance;
    // Set once the confirm button has opened the loading screen
    static boolean loadingStarted;
    Group bottomGroup;
    EffectActor leftArrow;
    TextureAtlas bgAtlas;
    Group numberGroup;
    TextureAtlas planeAtlas;
    Group popupGroup;
    /**
     * Centres of the twelve rank markers in scroll-group coordinates, one per round. x runs from
     * 108 to 1836, so three markers fall on each 480-wide page.
     */
    int[][] rankPositions = {
			{108, 554},
			{248, 435},
			{396, 583},
			{563, 467},
			{694, 579},
			{855, 435},
			{1053, 585},
			{1196, 441},
			{1358, 592},
			{1527, 438},
			{1682, 612},
			{1836, 435},
    };
    TextureAtlas rankAtlas;
    EffectActor rightArrow;
    /**
     * Holds the marker groups. It is moved by page * -480 to show a page.
     */
    Group scrollGroup;
    // Visible page of the rank map, three ranks per page (0..3)
    static int page;
    Group headerGroup;
    /**
     * Rows are indexed by round-1 and place the boss actor in the popup. For example, round 2 uses
     * {30, -10, 0.8}, which gives scale 0.7 and position (140, 100).
     */
    float levelConfig[][] = {
            // x offset, y offset, scale
            {40, 0, 0.65f},
            {30, -10, 0.8f},
            {40, -3, 0.65f},
            {30, 10, 0.8f},

            {30, -10, 0.8f},
            {30, 0, 0.65f},
            {30, -10, 0.65f},
            {30, -10, 0.8f},

            {30, 0, 0.65f},
            {40, 10, 0.8f},
            {30, -10, 0.8f},
            {30, 0, 0.65f},
    };
    /**
     * Rows are indexed by round-1. Each row holds three counts of slot icons, drawn one row of
     * icons per count by addSlotRows.
     */
    byte[][] rankPops = {
            {2, 3, 2},
            {2, 3, 3},
            {4, 3, 2},
            {4, 4, 3},

            {4, 3, 4},
            {5, 4, 3},
            {4, 4, 5},
            {5, 4, 4},

            {5, 4, 5},
            {5, 5, 4},
            {4, 5, 5},
            {5, 5, 5}
    };
    /**
     * Both are set to 0 in the constructor and are not read elsewhere in this class.
     */
    final int originX;
    final int originY;
    /**
     * Holds the background. It moves at 35% of the scroll offset, so the background scrolls slower
     * than the markers.
     */
    Group pageGroup;
    Image indicator;
    Group slotGroup;

    public StageMapScreen()
    {
       originX = 0;
       originY = 0;
       instance = this;
    }

    /**
     * Draws rankPops[j][k] copies of region "048" in row k. Icons are spaced 12 units apart
     * horizontally and rows 22 units apart, offset by (38, 6) from (x, y). Round 1 ({2,3,2}) gives
     * 7 icons.
     */
    private void addSlotRows(int j, float x, float y)
    {
        for (byte k = 0; k < rankPops[j].length; k++) {
            for (byte l = 0; l < rankPops[j][k]; l++) {
                Image image = new Image(rankAtlas.findRegion("048"));
                image.setPosition(38.0f + x + (float)(l*12), 6.0f + y + (float)(22*k));

                popupGroup.addActor(image);
            }
        }
    }

    /**
     * Zero-pads to three characters for values below 100: 4 becomes "004" and 15 becomes "015".
     * Callers pass index+4 (4..15) and round+28 (29..40).
     */
    private static String formatRank(int r)
    {
        String s;
        if(r>=10)
            s = "0"+r;
        else
            s= "00"+r;
        return s;
    }

    @Override
    public final void show()
    {
        Game.setStep(3);

        // These atlases must stay loaded while the screen's images exist; dispose unloads the same
        // three paths.
        rankAtlas = AssetLoader.loadAtlas("ui/select_rank.pack");
        bgAtlas = AssetLoader.loadAtlas("ui/select_rank_bg.pack");
        planeAtlas = AssetLoader.loadAtlas("ui/select_plane.pack");
        popupGroup = new Group();
        bottomGroup = new Group();
        headerGroup = new Group();
        slotGroup = new Group();
        numberGroup = new Group();
        scrollGroup = new Group();
        pageGroup = new Group();
        // This opens on the page that holds the current round: round 1 gives page 0, round 7 gives
        // page 2, round 12 gives page 3.
        page = (GameState.getRound() - 1)/3;
        Image bgImage = new Image(bgAtlas.findRegion("002"));
        bgImage.setPosition(0.0f, 0.0f);
        // The background is scaled 2x so that it still covers the view after pageGroup moves, at
        // most 3*-168 = -504.
        bgImage.setScale(2.0f);
        Image headerImage = new Image(rankAtlas.findRegion("041"));
        indicator = new Image(rankAtlas.findRegion("042"));
        headerImage.setPosition(187.0f, 89.0f);
        indicator.setPosition((float) ((page * 13) + 212), 89.0f);
        indicator.setOrigin(indicator.getWidth() / 2.0f, indicator.getHeight() / 2.0f);
        pageGroup.addActor(bgImage);
        headerGroup.addActor(headerImage);
        headerGroup.addActor(indicator);
        for (int index=0; index<rankPositions.length; index++) {
            // The frame regions are "016" through "027", one per marker.
            Image rankFrame = new Image(rankAtlas.findRegion("0" + (index + 16)));
            rankFrame.setPosition(((float) rankPositions[index][0]) - (rankFrame.getWidth() / 2.0f), ((float) rankPositions[index][1]) - (rankFrame.getHeight() / 2.0f));

            // Markers show the generic region "003" unless achievement 3 is unlocked or the round
            // has passed the marker. For example, in round 4 markers 0 to 2 show their number
            // regions.
            String rankNum = "003";
            if(Achievement.get(3).isUnlocked())
                rankNum = formatRank(index + 4);
            else if(GameState.getRound() > (index+1))
                rankNum = formatRank(index + 4);
            Image rankIcon = new Image(rankAtlas.findRegion(rankNum));
            // rankNumber always uses the numbered region and starts hidden. For the current round
            // the swap action later shows it in place of rankIcon.
            rankNum = formatRank(index + 4);
            Image rankNumber = new Image(rankAtlas.findRegion(rankNum));
            rankNumber.setVisible(false);
            // Only the current marker's number gets a position; the others stay hidden at the
            // origin.
            if (GameState.getRound() == (index + 1)) {
                rankNumber.setPosition(((float) rankPositions[index][0]) - (rankNumber.getWidth() / 2.0f), ((float) rankPositions[index][1]) + (rankFrame.getHeight() / 2.0f));
            }
            rankIcon.setPosition(((float) rankPositions[index][0]) - (rankIcon.getWidth() / 2.0f), ((float) rankPositions[index][1]) + (rankFrame.getHeight() / 2.0f));

            // With a round of 0 or less, no markers are added.
            if (GameState.getRound() > 0) {
                if (index + 1 == GameState.getRound())
                {
                    EffectFactory currentRankFx = com.game.hud.StageManager.findParticle("ui_current_rank");
                    EffectFactory suipianFx = com.game.hud.StageManager.findParticle("ui_rank_suipian");
                    EffectFactory chooseFx = com.game.hud.StageManager.findParticle("ui_choose_text");
                    EffectFactory shineFx = com.game.hud.StageManager.findParticle("ui_rank_shine");
                    float posX = rankPositions[index][0];
                    float posY = rankPositions[index][1];
                    float yOff = rankFrame.getHeight()/2f + 15;
                    // All effects are attached to slotGroup at the marker centre. The two text
                    // effects are raised by half the frame height plus 15.
                    DelegateAction currentRank = UiDialogs.createTimedEffect(currentRankFx, posX, posY, slotGroup, 0);
                    DelegateAction suipian = UiDialogs.createTimedEffect(suipianFx, posX, posY+yOff, slotGroup, 0.3f);
                    DelegateAction choose = UiDialogs.createTimedEffect(chooseFx, posX, posY + yOff, slotGroup, 0.4f);
                    DelegateAction numberSwap = DelegateAction.create(new ToggleVisibilityAction(this, rankIcon, rankNumber));
                    Action rankSound = UiDialogs.playSoundAction("unlockrank.ogg");
                    SequenceAction seq;
                    // The first marker has no previous marker, so its sequence skips the shine
                    // that PathMoveAction runs from marker index-1.
                    if(index == 0)
                        seq = sequence(delay(0.8f), numberSwap, rankSound, suipian, choose, currentRank);
                    else {
                        DelegateAction shine = DelegateAction.create(new PathMoveAction(this, shineFx, index - 1));
                        seq = sequence(delay(0.8f), shine, numberSwap, rankSound, suipian, choose, currentRank);
                    }
                    // After a 0.8s delay the steps run in order: optional shine, icon/number swap,
                    // unlock sound, then the three effects.
                    slotGroup.addAction(seq);
                }

                // numberGroup is added to scrollGroup after slotGroup, so the numbers draw above
                // the frames and icons.
                slotGroup.addActor(rankFrame);
                numberGroup.addActor(rankNumber);
                slotGroup.addActor(rankIcon);
            }
        }
        scrollGroup.addActor(slotGroup);
        scrollGroup.addActor(numberGroup);
        // The initial snap takes 0.2s, while the background takes 0.3s, the same time refreshPage
        // uses.
        scrollGroup.addAction(moveTo(((float) (page * -480)), scrollGroup.getY(), 0.2f));
        pageGroup.addAction(moveTo(((float) ((page * -480 * 35) / 100)), pageGroup.getY(), 0.3f));
        StageManager.addActor2(LayerType.ui, pageGroup);
        StageManager.addActor2(LayerType.ui, scrollGroup);
        // An invisible 465x300 actor that catches swipes anywhere over the map area, separately
        // from the listener on scrollGroup itself.
        Actor dragArea = new Actor();
        dragArea.setPosition(15.0f, 372.0f);
        dragArea.setWidth(465.0f);
        dragArea.setHeight(300.0f);
        dragArea.addListener(new RankScrollListener(this));

        scrollGroup.addListener(new RankDragListener(this));
        StageManager.addActor2(LayerType.ui, dragArea);
        int round = GameState.getRound();
        popupGroup.setPosition(25.0f, 124.0f);
        popupGroup.setWidth(433.0f);
        popupGroup.setHeight(248.0f);
        popupGroup.setOrigin(popupGroup.getWidth() / 2.0f, popupGroup.getHeight() / 2.0f);
        // The popup starts invisible at scale 0. The fade-in and scale-up queued further down
        // bring it to full size.
        popupGroup.setScale(0.0f);
        popupGroup.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        // The round must be 1..12, since it indexes levelConfig, rankPops and the boss data as
        // round-1.
        AnimationData animData = AnimationData.getBoss(round - 1);
        ClipGroup clipGroup = new ClipGroup();
        AnimatedActor bossActor = new AnimatedActor(animData.getTypeId(), animData.getDisplayName());

        bossActor.setScale(this.levelConfig[round - 1][2] - 0.1f);
        bossActor.setPosition(((float) (110)) + this.levelConfig[round - 1][0], ((float) (110)) + this.levelConfig[round - 1][1]);
        bossActor.setOrigin(bossActor.getWidth() / 2.0f, bossActor.getHeight() / 2.0f);
        bossActor.setTouchable(Touchable.disabled);
        if (round > GameState.getRound() && !Achievement.get(3).isUnlocked()) {
            bossActor.setColor(0.1f, 0.1f, 0.1f, 1.0f);
        }
        Image lightImage = new Image(rankAtlas.findRegion("00"));
        String rankTitle = "";
        String rankLabel = "";
        DelayAction delay = Actions.delay(0.2f);
        EffectFactory scanFx = com.game.hud.StageManager.findParticle("ui_rank_scan");
        // The scan effect is started here; the sequence below only runs the scan action after the
        // popup has grown.
        scanFx.play();
        // The steps are: wait 0.2s, scale to 1 over 0.3s with swingOut, then run the scan across
        // half the popup width minus 2 (214.5 for 433).
        SequenceAction scanSeq = sequence(delay, Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.swingOut), RankSelectScreen.scanAction(scanFx, (popupGroup.getWidth() / 2.0f) - 2.0f, popupGroup));
        lightImage.setOrigin(lightImage.getWidth()/2.0f, lightImage.getHeight()/2.0f);
        lightImage.setPosition(0, 0);
        popupGroup.addActor(lightImage);
        Image rank1 = null;
        Image rank2 = null;
        Image rank3 = null;

        if (Achievement.get(3).isUnlocked())
        {
            // For round 3 the title region is "031" and the label region is "3".
            rankTitle = formatRank(round-1 + 29);
            rankLabel = String.valueOf(round);
            rank1 = new Image(rankAtlas.findRegion(rankTitle));
            rank2 = new Image(rankAtlas.findRegion(rankLabel));
            rank3 = new Image(rankAtlas.findRegion("049"));
        } else if (round > GameState.getRound())
        {
            rankTitle = "047";
            rank1 = new Image(rankAtlas.findRegion(rankTitle));
            rankLabel = "050";
            rank2 = new Image(rankAtlas.findRegion(rankLabel));
            rank3 = new Image(rankAtlas.findRegion("049-1"));
        } else {
            rankTitle = formatRank(round - 1 + 29);
            rankLabel = String.valueOf(round);
            rank1 = new Image(rankAtlas.findRegion(rankTitle));
            rank2 = new Image(rankAtlas.findRegion(rankLabel));
            rank3 = new Image(rankAtlas.findRegion("049"));
        }
        rank1.setPosition(275.0f, 10);
        rank2.setPosition(265.0f, 60.0f);
        // rank3 at (265, 150) is the anchor for the slot icons, whose first icon lands at (303,
        // 156).
        rank3.setPosition(265.0f, 150);
        popupGroup.addActor(rank1);
        popupGroup.addActor(rank2);
        popupGroup.addActor(rank3);
        clipGroup.setWidth(433.0f);
        clipGroup.setHeight(248.0f);
        // The clip is inset 8 units top and bottom (y 8..240), so the boss actor does not draw
        // past the popup frame.
        clipGroup.setClipBounds(0.0f, 8.0f, 433.0f, 232.0f);
        clipGroup.addActor(bossActor);
        popupGroup.addActor(clipGroup);

        // The popup ignores touches so that it does not block the buttons or the drag area under
        // it.
        popupGroup.setTouchable(Touchable.disabled);
        // The 0.1s fade-in runs in parallel with the whole scan sequence, not before it.
        popupGroup.addAction(sequence(Actions.parallel(Actions.fadeIn(0.1f), scanSeq)));
        addSlotRows(round - 1, rank3.getX(), rank3.getY());

        StageManager.addActor2(LayerType.ui, popupGroup);
        Image leftimage = new Image(planeAtlas.findRegion("003"));
        leftimage.setScaleX(-1.0f);
        leftimage.setPosition(0.0f, 0.0f);
        leftimage.addAction(moveBy(17.0f, 0.0f, 0.5f));
        StageManager.addActor2(LayerType.ui, leftimage);
        Image rightimage = new Image(planeAtlas.findRegion("003"));
        rightimage.setPosition(480.0f, 0.0f);
        rightimage.addAction(moveBy(-17.0f, 0.0f, 0.5f));
        StageManager.addActor2(LayerType.ui, rightimage);
        Image bottomBg = new Image(planeAtlas.findRegion("001"));
        // The bottom bar starts 168 below the screen and the slide below brings it to y 0 in 0.5s.
        bottomBg.setPosition(0.0f, -168.0f);
        bottomGroup.addActor(bottomBg);
        Image headerBg = new Image(planeAtlas.findRegion("002"));
        // The header starts just above the top edge; the 0.9s slide of -192 below brings it into
        // view.
        headerGroup.setPosition(0.0f, Game.screenHeight);
        headerGroup.addActor(headerBg);
        Image titleImage = new Image(rankAtlas.findRegion("001"));
        titleImage.setPosition(5.0f, -158.0f);
        bottomGroup.addActor(titleImage);
        bottomGroup.addAction(moveBy(0.0f, 168.0f, 0.5f));
        StageManager.addActor2(LayerType.ui, bottomGroup);
        headerGroup.addAction(moveBy(0.0f, -192.0f, 0.9f));
        StageManager.addActor2(LayerType.ui, headerGroup);
        Group menuGroup = new Group();
        // After the -192 slide the group sits at screenHeight-252, which puts the back button at
        // screenHeight-60 and the confirm button at screenHeight-88.
        menuGroup.setPosition(0.0f, (float) (Game.screenHeight - 60));
        Button backBtn = ButtonFactory.create(planeAtlas.findRegion("006"));
        backBtn.setPosition(5.0f, 192.0f);
        backBtn.addListener(new BackButtonListener(this, backBtn));

        menuGroup.addActor(backBtn);
        Button confirmBtn = ButtonFactory.create(planeAtlas.findRegion("005"));
        confirmBtn.setPosition(300.0f, 164.0f);
        confirmBtn.addListener(new ConfirmButtonListener(this, confirmBtn));
        menuGroup.addActor(confirmBtn);
        menuGroup.addAction(moveBy(0.0f, -192.0f, 0.5f));
        UiDialogs.addBigButtonEffect(confirmBtn, menuGroup);
        StageManager.addActor2(LayerType.ui, menuGroup);
        UiDialogs.addPromoButton(menuGroup);

        EffectFactory leftArrowFx = com.game.hud.StageManager.findParticle("ui_leftarrow");
        EffectFactory rightArrowFx = com.game.hud.StageManager.findParticle("ui_rightarrow");
        // Both arrows sit 143 below the top, at x 48 and 432, inside the prev and next tap areas
        // added below.
        leftArrow = leftArrowFx.spawn(48.0f, (float)(Game.screenHeight-143));
        leftArrow.setActive(true);
        rightArrow = rightArrowFx.spawn(432.0f, (float)(Game.screenHeight-143));
        rightArrow.setActive(true);
        StageManager.addActor2(LayerType.ui, leftArrow);
        StageManager.addActor2(LayerType.ui, rightArrow);
        if(page == 0)
            leftArrow.setVisible(false);
        else
            leftArrow.setVisible(true);
        if (page == 3)
            rightArrow.setVisible(false);
        else
            rightArrow.setVisible(true);

        // The 70x80 tap area spans x 20..90 around the left arrow at 48; the next area spans
        // 390..460 around the right arrow at 432.
        Actor prevArea = new Actor();
        prevArea.setPosition(20.0f, (float)(Game.screenHeight-190));
        prevArea.setWidth(70.0f);
        prevArea.setHeight(80.0f);
        prevArea.addListener(new PrevRankListener(this));
        StageManager.addActor2(LayerType.ui, prevArea);

        Actor nextArea = new Actor();
        nextArea.setPosition(390.0f, (float)(Game.screenHeight-190));
        nextArea.setWidth(70.0f);
        nextArea.setHeight(80.0f);
        nextArea.addListener(new NextRankListener(this));
        StageManager.addActor2(LayerType.ui, nextArea);
        // This resets the flag so the confirm button can open loading again each time the screen
        // is shown.
        loadingStarted = false;
    }

    @Override
    public final void hide()
    {
    }

    @Override
    public final void dispose()
    {
        // Clears the whole UI layer, then releases the three atlases loaded in show.
        StageManager.clearLayer(LayerType.ui);
        AssetLoader.unloadAtlas("ui/select_rank.pack");
        AssetLoader.unloadAtlas("ui/select_rank_bg.pack");
        AssetLoader.unloadAtlas("ui/select_plane.pack");
        // instance is cleared so that the static field no longer points at this disposed screen.
        Game.setStep(-1);
        instance = null;
    }

    /**
     * Used by the arrow tap listeners. It applies the same offsets as the gesture listeners'
     * touchUp: scroll -480 per page and background 35% of that, both over 0.3s; the indicator is
     * at 212 + 13 * page.
     */
    final void refreshPage()
    {
        scrollGroup.addAction(moveTo(((float) (page * -480)), scrollGroup.getY(), 0.3f));

        pageGroup.addAction(moveTo(((float) ((page * -480 * 35) / 100)), pageGroup.getY(), 0.3f));
        indicator.addAction(moveTo(((float) ((page * 13) + 212)), indicator.getY()));
        if(page == 0)
            leftArrow.setVisible(false);
        else
            leftArrow.setVisible(true);
        if (page == 3)
            rightArrow.setVisible(false);
        else
            rightArrow.setVisible(true);
    }
}
