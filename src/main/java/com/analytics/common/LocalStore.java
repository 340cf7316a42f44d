/*
 * Every method reads the whole file and rewrites it whole, under a lock on the class itself, so
 * instances from separate getInstance calls, each one fresh, still serialize against each other.
 * New records go at the end, and reads and deletes take from the front, so the file works as a
 * queue.
 */
package com.analytics.common;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/** Store of stats events whose upload failed: one JSON object a line in an app-private file, oldest first. */
public final class LocalStore {
	private final File file;

	private LocalStore(final Context context) {
		file = new File(context.getFilesDir(), "statsdk_failures");
	}

	public static LocalStore getInstance(final Context context) {
		return new LocalStore(context);
	}

	public void addRecord(final String record) {
		synchronized (LocalStore.class) {
			List<String> lines = read();
			lines.add(record);
			write(lines);
		}
	}

	/** The oldest max records as JSON-array text, or null when none is kept. */
	public String getRecords(final int max) {
		synchronized (LocalStore.class) {
			List<String> lines = read();
			// Example: of five kept lines, max 3 gives "[" then the first three lines joined by
			// commas then "]"; a max above the count gives all five.
			return lines.isEmpty() ? null : "[" + TextUtils.join(",", lines.subList(0, Math.min(max, lines.size()))) + "]";
		}
	}

	/** Deletes the n oldest records. */
	public void deleteRecords(final int n) {
		synchronized (LocalStore.class) {
			List<String> lines = read();
			// With n 2 of five lines, the last three are written back; an n at or above the count
			// leaves an empty file.
			write(lines.subList(Math.min(n, lines.size()), lines.size()));
		}
	}

	private List<String> read() {
		List<String> lines = new ArrayList<String>();
		if (file.exists()) {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (IOException e) {
				StatsUtil.logError("statsdk", "read failed: " + e);
			}
		}
		return lines;
	}

	private void write(final List<String> lines) {
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			for (String line : lines) {
				out.write(line + "\n");
			}
		} catch (IOException e) {
			StatsUtil.logError("statsdk", "write failed: " + e);
		}
	}
}
