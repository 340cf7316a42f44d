/*
 * Shows one story picture with a continue button and typewriter text, all inside a single group
 * added to the ui layer. show loads both cg atlases and builds the group. dispose clears the ui
 * layer and releases the same two atlases, like ChoiceScreen's dispose except that it leaves the
 * game step alone.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.app.Game;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.ButtonFactory;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.StageManager;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;

// CG story screen: background image, continue button and text lines

public final class StoryScreen extends BaseScreen {

    /**
     * Atlas for main CG panels.
     */
    TextureAtlas mainAtlas;

    /**
     * Atlas for the continue button skin.
     */
    TextureAtlas buttonAtlas;

    public StoryScreen() {
    }

    @Override
    public void show() {
        this.mainAtlas = AssetLoader.loadAtlas("ui/cg.pack");
        this.buttonAtlas = AssetLoader.loadAtlas("ui/cgbutton.pack");

        Group story = new Group();
        Image storyA = new Image(this.mainAtlas.findRegion("3"));
        story.addActor(storyA);

        Button next = ButtonFactory.createButton(buttonAtlas.findRegion("skin"));
        // The button sits in the same spot as ChoiceScreen's toggle: x = 480 - (width + 10), and
        // 60 px below the top of the screen.
        next.setPosition(960.0f / 2.0f - (next.getWidth() + 10.0f), Game.screenHeight - 60);
        next.addListener(new StoryContinueListener(this, next));
        story.addActor(next);

        // The lines start at y 200 in black. They are added to the same group as the picture and
        // button, so clearing the layer removes them all together.
        UiDialogs.addTypewriterLines(Tip.cg3.getText().split("\n"), Color.BLACK, story, 200);
        StageManager.addActor2(LayerType.ui, story);
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        StageManager.clearLayer(LayerType.ui);
        AssetLoader.releaseAtlas("ui/cg.pack");
        AssetLoader.releaseAtlas("ui/cgbutton.pack");
    }
}
