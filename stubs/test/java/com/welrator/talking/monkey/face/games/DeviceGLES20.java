package com.welrator.talking.monkey.face.games;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the device's OpenGL ES 2.0 driver, named in robolectric.properties: besides what
 * Robolectric's shadow answers, it gives the version string and reports every shader and program
 * as built, with no attributes or uniforms. Every other GLES20 call does nothing.
 */
@Implements(GLES20.class)
public class DeviceGLES20 extends ShadowGLES20 {

   @Implementation
   protected static String glGetString(final int name) {
      // Vendor, renderer and extensions come back empty, where a device names them.
      return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
   }

   @Implementation
   protected static void glGetShaderiv(final int shader, final int pname, final IntBuffer params) {
      params.put( params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0 );
   }

   @Implementation
   protected static void glGetProgramiv(final int program, final int pname, final IntBuffer params) {
      params.put( params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0 );
   }
}
