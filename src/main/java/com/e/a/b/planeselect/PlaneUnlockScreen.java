/*
 * Builds the plane-unlock intro in show from four atlases: sliding side bars and panels, a preview
 * plane, three plane slots, an energy bar and a back button, all on the ui layer. The static
 * unlocked flags and pendingLoad decide whether the intro runs, and the round picks selectedIndex,
 * the slot being opened. Scene2d actions drive the timing: the slot and bar animations from
 * createSlotAction, a flying label, and a chain that ends in PlaneSelectContinueListener. root,
 * and effectGroup when it is shown, start out blocking, and the DelayHideAction that waitAction
 * schedules releases them.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.app.Game;
import com.e.a.layout.actions.DelegateAction;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.ButtonFactory;
import com.game.app.core.engine.ClipGroup;
import com.game.app.core.engine.Layer;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.StageManager;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.engine.actors.effects.EffectFactory;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;

/**
 * On a round that opens a slot, plays the unlock and energy-bar intro, then hands over to
 * PlaneSelectContinueListener. Any other entry goes straight to the plane wheel.
 */
public final class PlaneUnlockScreen extends BaseScreen
{
	Layer root;
	/**
	 * Set by the constructor and cleared by dispose.
	 */
	public static PlaneUnlockScreen instance;
	ClipGroup[] planeSlots;
	/**
	 * Static so that DelayHideAction can reach it; show replaces it on each intro run but adds it
	 * to the stage only when selectedIndex is not 3.
	 */
	static Layer effectGroup;
	EffectActor energyEffect;
	Image preview;
	Group previewGroup;
	Group topPanel;
	Group bottomPanel;
	Group planeRow;
	Group iconGroup;
	/**
	 * Slot being opened: 0 for round 1, 1 for round 2, 2 for round 7 and 3 for round 11.
	 */
	int selectedIndex;
	/**
	 * Static, so it outlives the screen; show clears entries 0 to selectedIndex, so for round 2, 7
	 * or 11 the entry test fails on a later visit.
	 */
	public static boolean[] unlocked = new boolean[] {false, true, true, true};
	/**
	 * Also static; show sets it false on every path, so only the first show runs the intro unless
	 * something sets it true again.
	 */
	public static boolean pendingLoad = true;
	/**
	 * Indexed by selectedIndex to pick the preview plane region.
	 */
	String[] planeRegions = new String[] {"001", "001", "002", "003", "004", "004"};
	TextureAtlas selectPlaneAtlas;
	TextureAtlas menuBgAtlas;
	TextureAtlas magicPlaneAtlas;
	TextureAtlas magicPlaneBgAtlas;
	/**
	 * Never changed in this class, so the selected slot's animation gets startY = imgH.
	 */
	float progress = 0.0F;
	/**
	 * Shot effect names for slots 0, 1 and 2.
	 */
	String[] shotNames = new String[] {"ui_magic_bluepao", "ui_magic_greenpao", "ui_magic_redpao"};
	static String[] magicTextures = new String[] {"ui_magic_blue", "ui_magic_green", "ui_magic_red", "ui_magic_start"};
	int[] energyThresholds = new int[] {25, 50, 75, 100};
	int slotCount = 3;
	/**
	 * Share of the energy bar per opened slot: fill = (selectedIndex + 1) * 0.25 * width.
	 */
	float widthScale = 0.25F;

	public PlaneUnlockScreen()
	{
		instance = this;
	}

	/**
	 * The arguments reach IntroAnimationAction in a different order (isVertical, clip, startX,
	 * height, duration, width, effect, startY), and that order must match its constructor.
	 */
	private DelegateAction createSlotAction(EffectActor effectActor, ClipGroup slotClip, float startX, float startY, float width, float height, float duration, boolean isVertical)
	{
		return DelegateAction.create(new IntroAnimationAction(this, isVertical, slotClip, startX, height, duration, width, effectActor, startY));
	}

	/**
	 * x is the icon's centre and y its bottom edge.
	 */
	private void addSlotIcon(int x, int y, Image img)
	{
		img.setPosition(x - img.getWidth() / 2.0F, (float)y);
		iconGroup.addActor(img);
	}

	/**
	 * Resolves after duration seconds and releases root and effectGroup through DelayHideAction.
	 */
	final Action waitAction(float duration)
	{
		return DelegateAction.create(new DelayHideAction(this, duration));
	}

	final Action slideAction(float xOffset, float yOffset)
	{
		return DelegateAction.create(new IconSpawnAction(this, xOffset, yOffset));
	}

	@Override
	public final void show()
	{
		// Paired with Game.setStep(-1) in dispose.
		Game.setStep(5);
		selectPlaneAtlas = AssetLoader.getAtlas("ui/select_plane.pack");
		menuBgAtlas = AssetLoader.getAtlas("ui/menu_bg.pack");
		magicPlaneAtlas = AssetLoader.getAtlas("ui/magic_plane.pack");
		magicPlaneBgAtlas = AssetLoader.getAtlas("ui/magic_plane_bg.pack");
		// The unlock animation runs only on the first visit of a round that opens a new slot.
		if(pendingLoad && (
			(GameState.getRound() == 1) ||
			(GameState.getRound() == 2 && unlocked[1]) ||
			(GameState.getRound() == 7 && unlocked[2]) ||
			(GameState.getRound() == 11 && unlocked[3])))
		{
			// Round 1 keeps the default selectedIndex of 0.
			if(GameState.getRound() == 2)
			{
				selectedIndex = 1;
			}
			else if(GameState.getRound() == 7)
			{
				selectedIndex = 2;
			}
			else if(GameState.getRound() == 11)
			{
				selectedIndex = 3;
			}

			// Example: round 7 gives selectedIndex 2 and turns unlocked into {false, false, false,
			// true}.
			for(int i = 0; i < unlocked.length; ++i)
			{
				if(i <= selectedIndex)
				{
					unlocked[i] = false;
				}
			}

			root = new Layer();
			// Stays blocking until waitAction's DelayHideAction clears it.
			root.setBlocking(true);
			topPanel = new Group();
			bottomPanel = new Group();
			Image bgImage = new Image(menuBgAtlas.findRegion("001"));
			bgImage.setPosition(0.0F, 0.0F);
			StageManager.addActor2(LayerType.ui, bgImage);
			Image leftBar = new Image(selectPlaneAtlas.findRegion("003"));
			// Mirrored about its left edge at x 0, while the right bar starts at x 480; each
			// slides 17 toward the centre over 0.5 seconds.
			leftBar.setScaleX(-1.0F);
			leftBar.setPosition(0.0F, 0.0F);
			leftBar.addAction(Actions.moveBy(17.0F, 0.0F, 0.5F));
			StageManager.addActor2(LayerType.ui, leftBar);
			Image rightBar = new Image(selectPlaneAtlas.findRegion("003"));
			rightBar.setPosition(480.0F, 0.0F);
			rightBar.addAction(Actions.moveBy(-17.0F, 0.0F, 0.5F));
			StageManager.addActor2(LayerType.ui, rightBar);
			Image topButtons = new Image(selectPlaneAtlas.findRegion("001"));
			topButtons.setPosition(0.0F, -168.0F);
			bottomPanel.addActor(topButtons);
			topPanel.setPosition(0.0F, Game.screenHeight);
			Image topBar = new Image(selectPlaneAtlas.findRegion("002"));
			topPanel.addActor(topBar);
			Image title = new Image(magicPlaneAtlas.findRegion("029"));
			title.setPosition(5.0F, -158.0F);
			bottomPanel.addActor(title);
			// bottomPanel's children start at y -168 and -158 and the panel rises 168, so the
			// buttons end at y 0; topPanel drops 192 from screenHeight in the same 0.5 seconds.
			bottomPanel.addAction(Actions.moveBy(0.0F, 168.0F, 0.5F));
			topPanel.addAction(Actions.moveBy(0.0F, -192.0F, 0.5F));
			StageManager.addActor2(LayerType.ui, topPanel);
			StageManager.addActor2(LayerType.ui, bottomPanel);
			previewGroup = new Group();
			Image shadow = new Image(selectPlaneAtlas.findRegion("007"));
			shadow.setOrigin(shadow.getWidth() / 2.0F, shadow.getHeight() / 2.0F);
			shadow.setPosition(25.0F, 124.0F);
			previewGroup.addActor(shadow);
			Image plane = new Image(magicPlaneBgAtlas.findRegion(planeRegions[selectedIndex]));
			plane.setOrigin(plane.getWidth() / 2.0F, plane.getHeight() / 2.0F);
			plane.setPosition(35.0F, 130.0F);
			previewGroup.addActor(plane);
			StageManager.addActor2(LayerType.ui, previewGroup);
			iconGroup = new Group();
			// Only three slots exist, so selectedIndex 3 matches none of them and round 11 gets no
			// energy effect.
			planeSlots = new ClipGroup[3];
			planeRow = new Group();
			planeRow.addActor(iconGroup);

			int idx;
			Image unlockedLabel;
			for(idx = 0; idx < slotCount; ++idx)
			{
				Image emptySlot = new Image(magicPlaneAtlas.findRegion("005"));
				// Slots are centred at x 90, 240 and 390.
				addSlotIcon(90 + idx * 150, 371, emptySlot);
				// Label regions are 010, 011 and 012; the locked overlays are 006, 007 and 008.
				unlockedLabel = new Image(magicPlaneAtlas.findRegion("0" + (idx + 10)));
				Image lockedLabel = null;
				// A true flag dims the label to half grey; a false flag, which covers every slot
				// up to selectedIndex, adds a clipped overlay with its shot effect.
				if(unlocked[idx])
				{
					unlockedLabel.setColor(0.5F, 0.5F, 0.5F, 1.0F);
				}
				else
				{
					lockedLabel = new Image(magicPlaneAtlas.findRegion("00" + (idx + 6)));
				}

				if(lockedLabel != null)
				{
					int slotX = 90 + idx * 150;
					planeSlots[idx] = new ClipGroup();
					int imgW = (int)lockedLabel.getWidth();
					int imgH = (int)lockedLabel.getHeight();
					// Only the slot being opened also gets the energy effect, created off screen
					// at -100, -100, and a vertical slot animation of 0.9 seconds.
					if(idx == selectedIndex)
					{
						EffectFactory shotFx = com.game.hud.StageManager.findParticle(shotNames[idx]);
						EffectFactory energyFx = com.game.hud.StageManager.findParticle("ui_magic_porengergy");
						DelegateAction shotEffect = UiDialogs.createTimedEffect(shotFx, imgW / 2, imgH / 2, planeSlots[idx], 0.0F);
						planeSlots[idx].setPosition(slotX - imgW / 2, 375.0F);
						planeSlots[idx].addActor(lockedLabel);
						planeSlots[idx].addAction(shotEffect);
						energyEffect = energyFx.create(-100.0F, -100.0F);
						planeRow.addAction(createSlotAction(energyEffect, planeSlots[idx], 0.0F, imgH - progress * imgH, imgW, imgH, 0.9F, true));
					}
					else
					{
						DelegateAction shotEffect = UiDialogs.createTimedEffect(com.game.hud.StageManager.findParticle(shotNames[idx]), imgW / 2, imgH / 2, planeSlots[idx], 0.0F);
						planeSlots[idx].setPosition(slotX - imgW / 2, 375.0F);
						planeSlots[idx].addActor(lockedLabel);
						planeSlots[idx].addAction(shotEffect);
					}

					planeRow.addActor(planeSlots[idx]);
				}

				addSlotIcon(90 + idx * 150, 485, unlockedLabel);
				// Slots already opened get a badge at x 30 + 150 * idx, the same spot that the
				// selected label flies to.
				if(idx < selectedIndex)
				{
					Image doneBadge = new Image(magicPlaneAtlas.findRegion("0" + (idx + 10) + "-2"));
					doneBadge.setPosition((float)(30 + idx * 150), 500.0F);
					planeRow.addActor(doneBadge);
				}
			}

			// planeRow starts fully transparent and fades in over 1.5 seconds.
			planeRow.setColor(1.0F, 1.0F, 1.0F, 0.0F);
			planeRow.addAction(Actions.fadeIn(1.5F));
			root.addActor(planeRow);
			// energyEffect stays null when no slot matched selectedIndex.
			if(energyEffect != null)
			{
				root.addActor(energyEffect);
			}

			Group energyGroup = new Group();
			Image energyBar = new Image(magicPlaneAtlas.findRegion("015"));
			energyBar.setPosition(53.0F, 620.0F);
			Image energyFill = new Image(magicPlaneAtlas.findRegion("013"));
			energyFill.setPosition(63.0F, 625.0F);
			energyGroup.addActor(energyFill);
			Actor energyClip = new Image(magicPlaneAtlas.findRegion("014"));
			energyClip.setPosition(63.0F, 625.0F);
			energyGroup.addActor(energyClip);
			ClipGroup energyMask = new ClipGroup();
			energyMask.setVisible(false);
			// addActor moves energyClip out of energyGroup into the hidden mask, because a scene2d
			// actor has only one parent.
			energyMask.addActor(energyClip);
			energyGroup.addActor(energyBar);
			float maxWidth = energyFill.getWidth();
			EffectFactory fxFactory = com.game.hud.StageManager.findParticle("ui_magic_lanenergy");
			Group fxGroup = new Group();
			fxGroup.addActor(energyGroup);
			fxGroup.addActor(energyMask);
			EffectActor fxActor = fxFactory.spawn(fxGroup, -947.0F, 620.0F);
			DelayAction delay = Actions.delay(0.9F);
			float targetWidth = widthScale * maxWidth;
			// Example: selectedIndex 1 fills 2 * 0.25, which is half of energyFill's width.
			float fillAmount = (selectedIndex + 1) * targetWidth;
			Action energyAction = createSlotAction(fxActor, energyMask, 63.0F, 620.0F, fillAmount, energyClip.getHeight(), 0.8F, false);
			// Timeline on fxGroup: wait 0.9 seconds, fill the bar over 0.8 seconds, wait 1 second,
			// then run PlaneSelectContinueListener; the 0.7 second fade-in runs alongside it as a
			// separate action.
			SequenceAction continueSeq = Actions.sequence(delay, energyAction, Actions.delay(1.0F), DelegateAction.create(new PlaneSelectContinueListener(this)));
			fxGroup.addAction(continueSeq);
			SequenceAction seq = Actions.sequence(Actions.fadeIn(0.7F));
			fxGroup.setColor(1.0F, 1.0F, 1.0F, 0.0F);
			fxGroup.addAction(seq);
			root.addActor(fxGroup);

			Group backOverlay = new Group();
			// The button starts at screenHeight + 98, above the top, and ends at screenHeight - 94
			// after the 0.9 second move.
			backOverlay.setPosition(0.0F, Game.screenHeight - 94);
			Button backBtn = ButtonFactory.createButton(MainMenuScreen.uiAtlas.findRegion("028"));
			backBtn.setPosition(326.0F, 192.0F);
			backBtn.addListener(new ButtonFeedbackListener(this, backBtn));
			backOverlay.addActor(backBtn);
			backOverlay.addAction(Actions.moveBy(0.0F, -192.0F, 0.9F));
			root.addActor(backOverlay);
			StageManager.addActor2(LayerType.ui, root);
			// Made on each run even when it is not added, so DelayHideAction always finds a layer.
			effectGroup = new Layer();
			// Round 11 has no badge spot among the three slots, so the flying label is skipped.
			if(selectedIndex != 3)
			{
				Image selectedLabel = new Image(magicPlaneAtlas.findRegion("0" + (selectedIndex + 10) + "-2"));
				// Starts at 2.3 times its size, left of centre at y 200, then shrinks to 1 and
				// moves to the badge spot over 0.6 seconds, and a sound follows the move.
				selectedLabel.setPosition(240.0F - selectedLabel.getWidth() / 2.0F - 100.0F, 200.0F);
				selectedLabel.setScale(2.3F);
				SequenceAction moveSeq = Actions.sequence(Actions.moveTo(30 + selectedIndex * 150, 500.0F, 0.6F), UiDialogs.playSoundAction("planebigtosmall.ogg"));
				selectedLabel.addAction(moveSeq);
				selectedLabel.addAction(Actions.scaleTo(1.0F, 1.0F, 0.6F));
				effectGroup.addActor(selectedLabel);
				effectGroup.setBlocking(true);
				StageManager.addActor2(LayerType.ui, effectGroup);
			}

			// With flag 1 set, the layers unblock after 1.5 seconds; otherwise the teaching dialog
			// shows and the flag is set for the next visit.
			if(GameState.isUnlocked(1))
			{
				previewGroup.addAction(waitAction(1.5F));
			}
			else
			{
				String teachText = Tip.teach3.getText();
				MainMenuScreen.showStoryDialog(this, 1, new String[] {teachText}, null);
				GameState.setUnlocked(1, true);
			}
		}
		else
		{
			changeScreen(Game.createPlaneWheelScreen());
		}

		pendingLoad = false;
	}

	@Override
	public final void update()
	{
	}

	@Override
	public final void dispose()
	{
		// Releases the four atlases fetched in show.
		StageManager.clearLayer(LayerType.ui);
		AssetLoader.unloadAtlas("ui/select_plane.pack");
		AssetLoader.unloadAtlas("ui/menu_bg.pack");
		AssetLoader.unloadAtlas("ui/magic_plane.pack");
		AssetLoader.unloadAtlas("ui/magic_plane_bg.pack");
		Game.setStep(-1);
		instance = null;
	}
}
