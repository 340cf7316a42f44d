package com.peltetro.raiden.stubs;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's EGL driver: reports one ES 2.0 config, which is all libGDX's
 * AndroidGraphics.checkGL20() asks. The other EGLImpl natives stay Robolectric no-ops.
 */
@Implements(className = "com.google.android.gles_jni.EGLImpl", isInAndroidSdk = false)
public class ShadowEGLImpl {
  @Implementation
  protected boolean eglChooseConfig(
      EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
    // Unlike a real driver, this ignores attribList and leaves configs unfilled.
    if (numConfig != null && numConfig.length > 0) numConfig[0] = 1;
    return true;
  }
}
