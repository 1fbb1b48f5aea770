package com.quamebex.shadow.warrior.ninja;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.shadows.ShadowLooper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.zalrovia.Game;

/** Plays the game as a person would: touches at world coordinates (20 x 32 on the 480 x 800 view). */
public final class Player {

	public static Game game() {
		return (Game) Gdx.app.getApplicationListener();
	}

	/** Starts the game and draws until its atlas is loaded and the menu is drawn. */
	public static MainActivity start() throws InterruptedException {
		MainActivity activity = DeviceSurface.start();
		// The atlas loads in the background. The 5 ms sleeps give it time, and the 1000-frame cap
		// bounds the wait.
		for (int i = 0; i < 1000 && !game().assetManager.isLoaded("data/pack"); i++) {
			DeviceSurface.draw(activity, 1);
			Thread.sleep(5);
		}
		DeviceSurface.draw(activity, 1);
		return activity;
	}

	/** Dispatches a touch (MotionEvent.ACTION_DOWN or ACTION_UP), draws the frame that reads it and runs what it posts. */
	public static void touch(MainActivity activity, int action, float x, float y) {
		// World units become view pixels with x times 24 and y flipped as 800 minus 25 times y.
		// For example, (10, 12) becomes (240, 500).
		long now = SystemClock.uptimeMillis();
		((AndroidGraphics) activity.getGraphics()).getView()
				.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 24 * x, 800 - 25 * y, 0));
		DeviceSurface.draw(activity, 1);
		// Runs the toasts, dialogs and intents the frame posted, so callers can assert on them.
		ShadowLooper.idleMainLooper();
	}

	public static void tap(MainActivity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}
}
