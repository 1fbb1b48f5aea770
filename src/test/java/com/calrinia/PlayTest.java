/*
 * Plays whole rounds through touches and frame steps and checks scoring, falling, the game-over
 * buttons and ads. The helpers build on each other: play taps a button and draws 35 frames, hold
 * presses and draws one frame at a time until the bridge's right end reaches a target x, settle
 * draws until the round ends, and drop and cross chain these to aim the bridge short or onto the
 * newest platform. Static values such as Game.Counter, StartAppAd.shownAds and MathUtils.random's
 * seed are set or read at the start of the tests that depend on them.
 */
package com.calrinia;

import static com.quamebex.shadow.warrior.ninja.Player.game;
import static com.quamebex.shadow.warrior.ninja.Player.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.badlogic.gdx.math.MathUtils;
import com.quamebex.shadow.warrior.ninja.DeviceSurface;
import com.quamebex.shadow.warrior.ninja.MainActivity;
import com.quamebex.shadow.warrior.ninja.Player;
import com.startapp.android.publish.StartAppAd;
import com.zalrovia.Game;
import com.zalrovia.GameSettings;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/** Taps the menu's Play button, or Retry, and waits for the first platform to slide in. */
	private static PlayScreen play(MainActivity activity, float x, float y) {
		tap(activity, x, y);
		// 35 frames at 16 ms each are about 560 ms before the screen is read.
		DeviceSurface.draw(activity, 35);
		return (PlayScreen) game().getScreen();
	}

	/** Holds until the bridge reaches x = end and lets go. */
	private static void hold(MainActivity activity, PlayScreen play, float end) {
		Player.touch(activity, MotionEvent.ACTION_DOWN, 10, 20);
		// The check runs before each frame, so a bridge already at or past end adds no frames, and
		// the bound of 100 frames ends the hold even if end is never reached.
		for (int i = 0; i < 100 && play.bridge.x + play.bridge.width < end; i++) {
			DeviceSurface.draw(activity, 1);
		}
		Player.touch(activity, MotionEvent.ACTION_UP, 10, 20);
	}

	/** Draws until the ninja has crossed or the game-over panel shows. */
	private static void settle(MainActivity activity, PlayScreen play) {
		// Up to 400 frames, about 6.4 s; the round counts as over once isGameover is set, or once
		// the ninja has stopped and is not falling.
		for (int i = 0; i < 400 && !play.isGameover && !(play.isStop && !play.isFalling); i++) {
			DeviceSurface.draw(activity, 1);
		}
	}

	private static void drop(MainActivity activity, PlayScreen play, float end) {
		hold(activity, play, end);
		settle(activity, play);
	}

	private static void cross(MainActivity activity, PlayScreen play) {
		// The target is 0.05 past platform.x of the newest box, the last one in boxes.
		drop(activity, play, play.boxes.get(play.boxes.size() - 1).platform.x + 0.05f);
		// 40 more frames, about 640 ms, pass before the caller reads the score, the box count or
		// the camera.
		DeviceSurface.draw(activity, 40);
	}

	private static void missedRound(MainActivity activity) {
		PlayScreen play = (PlayScreen) game().getScreen();
		// A target of 0 ends the hold as early as hold allows, and the assert below relies on that
		// bridge missing.
		drop(activity, play, 0);
		assertTrue(play.isGameover);
	}

	@Test
	public void bridgeOnTheNextPlatformCrossesScoresAndMovesOn() throws InterruptedException {
		MainActivity activity = Player.start();
		// Seed 7 fixes MathUtils.random's sequence, so anything the game draws from it repeats
		// from run to run.
		MathUtils.random.setSeed(7);
		PlayScreen play = play(activity, 10, 12);
		assertEquals(1, play.boxes.size());

		cross(activity, play);
		assertEquals(1, play.score);
		assertEquals(2, play.boxes.size());
		float cameraX = game().camera.position.x;
		assertTrue(cameraX > 12);

		cross(activity, play);
		assertEquals(2, play.score);
		assertEquals(3, play.boxes.size());
		assertTrue(game().camera.position.x > cameraX + 5);
		assertFalse(play.isOver);
	}

	@Test
	public void bridgeOnTheMiddleMarkScoresOneMore() throws InterruptedException {
		MainActivity activity = Player.start();
		PlayScreen play = play(activity, 10, 12);
		Boxes next = play.boxes.get(0);
		hold(activity, play, next.perfect.x + 0.1f);
		// 32 frames pass before isPerfect is read; at that point the score is expected to be 1,
		// and the bonus only makes it 2 after settle.
		DeviceSurface.draw(activity, 32);
		assertTrue(play.isPerfect);
		assertEquals(1, play.score);

		settle(activity, play);
		assertEquals(2, play.score);
		assertTrue(next.isPerfect);
	}

	@Test
	public void missFallsVibratesAndKeepsTheBestScore() throws InterruptedException {
		MainActivity activity = Player.start();
		MathUtils.random.setSeed(7);
		PlayScreen play = play(activity, 10, 12);
		cross(activity, play);
		missedRound(activity);
		assertTrue(play.position.y < 0);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// 300 ms here, unlike the 500 ms that MainActivityTest expects from vib.
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		// The saved best is 1 from the single cross, and the retried round's miss at 0 must leave
		// it at 1.
		assertEquals(1, GameSettings.getScore());

		// World (17.5, 8) is pixel (420, 600): 24 x 17.5 and 800 - 25 x 8.
		PlayScreen retried = play(activity, 17.5f, 8); // Retry
		assertNotSame(play, retried);
		assertEquals(0, retried.score);
		missedRound(activity);
		assertEquals(1, GameSettings.getScore());
	}

	@Test
	public void everyFourthGameOverAndHomeFromTheSecondShowAnAd() throws InterruptedException {
		MainActivity activity = Player.start();
		// Counter is static, so it is zeroed to count this test's game overs from a known start.
		Game.Counter = 0;
		int ads = StartAppAd.shownAds;
		play(activity, 10, 12);
		missedRound(activity);
		// World (2, 8) is pixel (48, 600).
		tap(activity, 2, 8); // Home
		assertEquals(Game.Menu, Game.gamestate);
		assertEquals(ads, StartAppAd.shownAds);

		play(activity, 10, 12);
		missedRound(activity);
		tap(activity, 2, 8);
		// The first Home left the count unchanged; the second adds one ad.
		assertEquals(ads + 1, StartAppAd.shownAds);

		play(activity, 10, 12);
		missedRound(activity);
		assertEquals(3, Game.Counter);
		play(activity, 17.5f, 8); // Retry
		missedRound(activity);
		// The fourth game over is expected to bring Counter back to 0 and add the test's second ad
		// without a Home tap.
		assertEquals(0, Game.Counter);
		assertEquals(ads + 2, StartAppAd.shownAds);
	}

	@Test
	public void leaderboardRateAndShareOpenTheStore() throws InterruptedException {
		MainActivity activity = Player.start();
		play(activity, 10, 12);
		missedRound(activity);
		ShadowActivity shadow = shadowOf(activity);

		// (12.6, 8) and (7.8, 8) are pixels (302.4, 600) and (187.2, 600); each tap is expected to
		// start one activity, read back in order by getNextStartedActivity.
		tap(activity, 12.6f, 8);
		assertEquals("market://search?q=pub:EXAMPLE+STUDIO", shadow.getNextStartedActivity().getDataString());
		tap(activity, 7.8f, 8);
		assertEquals("market://details?id=com.quamebex.shadow.warrior.ninja",
				shadow.getNextStartedActivity().getDataString());
		tap(activity, 10, 13);
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent in its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Shadow Warrior Ninja", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=com.quamebex.shadow.warrior.ninja",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void offlineLeaderboardRateAndShareAskForANetwork() throws InterruptedException {
		MainActivity activity = Player.start();
		// With no active network info, ConnectivityManager reports no network for the rest of this
		// test.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		play(activity, 10, 12);
		missedRound(activity);

		tap(activity, 12.6f, 8);
		tap(activity, 7.8f, 8);
		tap(activity, 10, 13);
		// One toast per button, three in all, and none of the taps starts an activity.
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("Please enable wifi or data from settings", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
