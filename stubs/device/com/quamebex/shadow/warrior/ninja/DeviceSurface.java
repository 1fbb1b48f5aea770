/*
 * Stand-in for the device's GL thread (test source): nothing draws under Robolectric, so this builds
 * MainActivity, creates its 480 x 800 surface and draws its frames on the test's thread, 16 ms apart.
 */
package com.quamebex.shadow.warrior.ninja;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.badlogic.gdx.backends.android.AndroidGraphics;

public final class DeviceSurface {
	static final String GL_VERSION = "OpenGL ES 2.0";
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, (proxy, method, args) -> method.getName().equals("glGetString") ? GL_VERSION : null);

	private DeviceSurface() {
	}

	public static MainActivity start() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, 480, 800);
		return activity;
	}

	public static void draw(MainActivity activity, int frames) {
		for (int i = 0; i < frames; i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			((AndroidGraphics) activity.getGraphics()).onDrawFrame(GL);
		}
	}
}
