/*
 * Feeds config helpers hand-built input: two crossing segments, an ObjectPool, an achievement
 * record read through a stream giving one byte per read, and a bullet file that starts with a
 * blank line.
 */
package com.jalvivio.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Test;

/** Config loaders and helpers on plain input. */
public class ConfigTest {
	/**
	 * An empty class serving only as the pooled type.
	 */
	public static class Pooled {}

	@Test
	public void diagonalsOfASquareCross() {
		assertTrue(Geometry.segmentsIntersect(0, 0, 10, 10, 0, 10, 10, 0));
		// The diagonals of the 10 by 10 square meet at (5, 5), which getTouchX and getTouchY
		// report after the intersect call.
		assertEquals(5f, Geometry.getTouchX(), 0.001f);
		assertEquals(5f, Geometry.getTouchY(), 0.001f);
	}

	@Test
	public void objectCreatedByObtainIsTrackedOnce() {
		ObjectPool pool = ObjectPool.getOrCreate(Pooled.class, 2, true);
		pool.obtain();
		pool.obtain();
		// Both obtains create an object and created counts each once: 2, not 4.
		assertEquals(2, pool.created.size);
	}

	@Test
	public void achievementsReadFromAStreamGivingOneBytePerRead() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The bytes written: a short, two strings each as a short length then UTF-8 bytes, one
		// byte and a final short.
		out.writeShort(1);
		out.writeShort(4);
		out.write("name".getBytes("UTF-8"));
		out.writeShort(4);
		out.write("desc".getBytes("UTF-8"));
		out.writeByte(0);
		out.writeShort(5);
		Achievement.load(new DataInputStream(new FilterInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
			// Capping every bulk read at one byte means a loader that expects one read to fill its
			// buffer would get partial strings; the checks require the whole words.
			@Override public int read(byte[] b, int off, int len) throws IOException { return super.read(b, off, Math.min(len, 1)); }
		}));
		assertEquals("name", Achievement.get(0).getName());
		assertEquals("desc", Achievement.get(0).getDesc());
	}

	@Test
	public void bulletFileWithABlankLineBeforeTheFirstSection() throws IOException {
		File file = File.createTempFile("bullets", ".bt");
		file.deleteOnExit();
		// A blank line precedes the first [fan] section, yet parsing must still give a single
		// config with num 3.
		Files.write(file.toPath(), "\n[fan]\nnum = 3\n".getBytes("UTF-8"));
		BulletConfig[] configs = BulletConfig.parseFile(new FileHandle(file));
		assertEquals(1, configs.length);
		assertEquals(3, configs[0].num);
	}
}
