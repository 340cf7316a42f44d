/*
 * Shows a two-page picture scene from the cg atlases. Each page has its own image, particle effect
 * and typewriter text, and a toggle button's ChoiceToggleListener fades the second page in and
 * later leaves for the plane unlock screen. show builds everything and adds it to the ui layer.
 * dispose clears that layer, releases both atlases and sets the game step to -1.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.app.Game;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.ButtonFactory;
import com.game.app.core.engine.Layer;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.StageManager;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;

// Two-page CG scene; the button fades from the first page to the second

public final class ChoiceScreen extends BaseScreen {

    /**
     * First page.
     */
    Layer mainPanel;

    /**
     * Second page, hidden until the button is pressed.
     */
    Layer altPanel;

    /**
     * Atlas for main CG panels.
     */
    TextureAtlas mainAtlas;

    /**
     * Atlas for toggle button skins.
     */
    TextureAtlas buttonAtlas;

    public ChoiceScreen() {
    }

    @Override
    public void show() {
        this.mainAtlas = AssetLoader.loadAtlas("ui/cg.pack");
        this.buttonAtlas = AssetLoader.loadAtlas("ui/cgbutton.pack");

        this.altPanel = new Layer();
        this.altPanel.setTouchEnabled(true);
        this.mainPanel = new Layer();

        Button toggle = ButtonFactory.createButton(buttonAtlas.findRegion("skin"));
        // x = 960/2 - (width + 10), so a button 100 px wide sits at 370 with its right edge 10 px
        // left of the 480 midline, and y is 60 px below the top of the screen.
        toggle.setPosition(960.0f / 2.0f - (toggle.getWidth() + 10.0f), Game.screenHeight - 60);
        toggle.addListener(new ChoiceToggleListener(this, toggle));

        Image choiceA = new Image(this.mainAtlas.findRegion("1"));
        this.mainPanel.addActor(choiceA);
        com.game.hud.StageManager.findParticle("ui_ruqin").attachTo(this.mainPanel, 240.0f, Game.screenHeight / 2);

        Image choiceB = new Image(this.mainAtlas.findRegion("0"));
        UiDialogs.addTypewriterLines(Tip.cg1.getText().split("\n"), Color.WHITE, this.mainPanel, Game.screenHeight - 200);
        this.altPanel.addActor(choiceB);
        UiDialogs.addTypewriterLines(Tip.cg2.getText().split("\n"), Color.BLACK, this.altPanel, Game.screenHeight - 180);
        com.game.hud.StageManager.findParticle("ui_fanji").attachTo(this.altPanel, 240.0f, Game.screenHeight / 2);

        // The second page starts hidden and fully transparent, so the listener's visible(true)
        // followed by fadeIn(0.5f) raises alpha from 0 instead of popping it in.
        this.altPanel.setVisible(false);
        this.altPanel.setColor(1.0f, 1.0f, 1.0f, 0.0f);

        StageManager.addActor2(LayerType.ui, this.mainPanel);
        StageManager.addActor2(LayerType.ui, this.altPanel);
        // The toggle is added last, so it is drawn above both pages and gets touches before them.
        StageManager.addActor2(LayerType.ui, toggle);

        MainMenuScreen.soundEnabled = false;
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        StageManager.clearLayer(LayerType.ui);
        AssetLoader.releaseAtlas("ui/cg.pack");
        AssetLoader.releaseAtlas("ui/cgbutton.pack");
        Game.setStep(-1);
    }
}
