/*
 * Stand-in for the device's GLES20 (test source, a Robolectric shadow): Robolectric's ShadowGLES20 answers
 * only the int[] forms; libGDX asks the compile and link status through the IntBuffer forms and reads
 * glGetString. No GL runs: shaders compile and link, and nothing else is reported.
 */
package com.quamebex.shadow.warrior.ninja;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class DeviceGLES20 extends ShadowGLES20 {

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_VERSION ? DeviceSurface.GL_VERSION : "";
	}
}
