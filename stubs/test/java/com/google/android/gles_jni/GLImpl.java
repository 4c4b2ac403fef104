package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's GL driver object, whose natives don't exist on the JVM. It comes
 * before android-all's class of the same name on the test class path.
 */
public class GLImpl implements GL {
}
