package com.dralafen;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 40: the device token is read from the token store once and kept; without one, 24 f's. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTokenReaderTest {
	@Test
	public void tokenIsReadOnceAndKept() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File token = new File(context.getFilesDir(), "device_token");
		// An empty store counts as having no token.
		Files.write(token.toPath(), new byte[0]);
		assertEquals("ffffffffffffffffffffffff", DeviceTokenReader.getCachedToken(context));
		// The trailing newline is not part of the returned token.
		Files.write(token.toPath(), "abc\n".getBytes());
		assertEquals("abc", DeviceTokenReader.getCachedToken(context)); // a miss is not kept
		// Once a token has been read, a change to the file is not seen: the kept value is
		// returned.
		Files.write(token.toPath(), "xyz\n".getBytes());
		assertEquals("abc", DeviceTokenReader.getCachedToken(context));
	}
}
