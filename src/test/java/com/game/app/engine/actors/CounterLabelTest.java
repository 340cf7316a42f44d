/*
 * Renders a CounterLabel without a GPU: GL20, Graphics and Batch are java.lang.reflect.Proxy
 * fakes, and each draw on the fake Batch records which glyph of the strip it used. The test checks
 * the width computed from text and spacing, and that setValue replaces the whole text.
 */
package com.game.app.engine.actors;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class CounterLabelTest {
	@SuppressWarnings("unchecked")
	private static <T> T fake(Class<T> type, List<Integer> drawnGlyphs) {
		// Methods returning int or boolean answer 0 and false, all others null, which is enough
		// for texture creation and drawing to run with no GL context.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
			// Glyphs sit 10 px apart in the strip, so regionX / 10 is the glyph index: regionX 40
			// is glyph 4.
			if (m.getName().equals("draw")) drawnGlyphs.add(((TextureRegion) a[0]).getRegionX() / 10);
			return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null;
		});
	}

	@Test
	public void drawsTheDigitsOfItsTextFromTheStrip() {
		List<Integer> drawn = new ArrayList<>();
		// Pixmap and Texture need the native libraries loaded first.
		GdxNativesLoader.load();
		Gdx.gl = Gdx.gl20 = fake(GL20.class, drawn);
		Gdx.graphics = fake(Graphics.class, drawn);
		// Glyphs 10 px wide: "0" to "9", then "%".
		TextureRegion strip = new TextureRegion(new Texture(new Pixmap(110, 16, Pixmap.Format.RGBA8888)));
		// The -2 shows in the widths below as 2 px taken off between neighbouring glyphs.
		CounterLabel label = new CounterLabel(strip, 0, "%", -2, 0);
		label.setText("307%");
		// "307%" is four 10 px glyphs with three gaps of -2: 40 - 6 = 34.
		assertEquals(4 * 10 - 3 * 2, label.getWidth(), 0f);
		label.setValue(42);
		label.draw(fake(Batch.class, drawn), 1f);
		assertEquals(Arrays.asList(4, 2), drawn);
		// setValue(42) replaced the whole text, so only glyphs 4 and 2 are drawn and the width
		// becomes 20 - 2 = 18.
		assertEquals(2 * 10 - 2, label.getWidth(), 0f);
	}
}
