package com.peltetro.raiden.stubs;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the device's GLES20 driver: Robolectric's ShadowGLES20 plus the answers libGDX reads
 * (GL strings, shader compile and program link status through the IntBuffer overloads). Draws nothing.
 */
@Implements(GLES20.class)
public class ShadowGdxGLES20 extends ShadowGLES20 {
  @Implementation
  protected static String glGetString(int name) {
    switch (name) {
      case GLES20.GL_VERSION: return "OpenGL ES 2.0 robolectric";
      case GLES20.GL_VENDOR: return "robolectric";
      case GLES20.GL_RENDERER: return "ShadowGdxGLES20";
      default: return "";
    }
  }

  /**
   * Reports every shader as compiled whatever its source, unlike a real driver.
   */
  @Implementation
  protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
    params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
  }

  @Implementation
  protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
    params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
  }
}
