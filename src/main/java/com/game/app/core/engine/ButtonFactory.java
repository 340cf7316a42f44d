/*
 * create makes a button that shows one region in every state. createToggle fills a ButtonStyle so
 * that scene2d picks the face by state: up, down while pressed, checked, and checkedDown while
 * pressed and checked. The createButton overloads only forward to these two.
 */
package com.game.app.core.engine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Builds scene2d buttons from atlas regions: a plain one, or a toggle with pressed and checked faces.
 */
public final class ButtonFactory {

    public static Button create(TextureRegion up) {
        return new Button(new TextureRegionDrawable(up));
    }

    public static Button createButton(TextureRegion up) {
        return create(up);
    }

    public static Button createToggle(TextureRegion up, TextureRegion down, TextureRegion checkedUp, TextureRegion checkedDown) {
        ButtonStyle style = new ButtonStyle(new TextureRegionDrawable(up), new TextureRegionDrawable(down), new TextureRegionDrawable(checkedUp));
        // checkedDown has no slot in this constructor, so it is set afterwards.
        style.checkedDown = new TextureRegionDrawable(checkedDown);
        return new Button(style);
    }

    public static Button createButton(TextureRegion up, TextureRegion down, TextureRegion checkedUp, TextureRegion checkedDown) {
        return createToggle(up, down, checkedUp, checkedDown);
    }
}
