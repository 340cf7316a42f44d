/*
 * Each post turns the params into text on the calling thread and sends them as a JSON POST to
 * baseUrl plus path from a new thread. It then hands the outcome to the handler through a
 * main-looper Handler, so the callbacks run on the main thread. A null or empty baseUrl makes post
 * return without any callback.
 */
package com.client.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.analytics.common.EventParams;
import com.response.JsonResponseHandler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts stats events as JSON to the stats server and answers the handler on the main thread. */
public final class HttpClient {
	/** Base URL of the stats server, ending in "/"; an app setting (system property stats.url). Unset: nothing is sent. */
	public static String baseUrl = System.getProperty("stats.url");

	public static void post(final Context context, final String path, final EventParams params, final JsonResponseHandler handler) {
		final String base = baseUrl;
		if (base == null || base.isEmpty()) {
			return;
		}
		// The body is fixed here, before the thread starts, so later changes to params by the
		// caller do not reach it.
		final String body = params.toString();
		new Thread(() -> {
			int status = 0;
			String answer = null;
			JSONObject json = null;
			Throwable error = null;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes("UTF-8"));
				}
				status = connection.getResponseCode();
				// A status of 400 or more is read from the error stream, so a failed request's
				// answer text still reaches onFailure.
				InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
				answer = in == null ? null : read(in);
				// Example: a 302 or 500 reply throws here and goes to onFailure with its text; a
				// body that is not a JSON object fails the same way.
				if (status >= 300) {
					throw new IOException("HTTP " + status);
				}
				json = new JSONObject(answer);
			} catch (Exception e) {
				error = e;
			}
			final int code = status;
			final String text = answer;
			final JSONObject response = json;
			final Throwable failure = error;
			new Handler(Looper.getMainLooper()).post(() -> {
				if (failure == null) {
					handler.onSuccess(code, response);
				} else {
					handler.onFailure(failure, text);
				}
			});
		}).start();
	}

	private static String read(final InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
