/*
 * readToken writes a 32-hex-character random UUID line when the file is absent, then returns the
 * file's first line, so later calls give back the same token. Any I/O failure yields null. Each
 * getInstance call builds a fresh instance on the same file.
 */
package com.dralafen;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

/** The device token, one line in an app-private file; a random one is written on the first read. */
public final class TokenStore {
    private final File file;

    private TokenStore(Context context) {
        file = new File(context.getFilesDir(), "device_token");
    }

    public static TokenStore getInstance(Context context) {
        return new TokenStore(context);
    }

    public String readToken() {
        try {
            if (!file.exists()) {
                try (FileWriter out = new FileWriter(file)) {
                    out.write(UUID.randomUUID().toString().replace("-", "") + "\n");
                }
            }
            try (BufferedReader in = new BufferedReader(new FileReader(file))) {
                return in.readLine();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
