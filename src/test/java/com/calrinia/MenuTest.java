/*
 * Taps the menu's buttons through Player at world coordinates and checks where each one leads:
 * Play opens a PlayScreen, the sound button flips the saved preference and the music together, and
 * Help runs a demo whose progress is read after set numbers of frames. Each test starts its own
 * activity with Player.start, so taps land on a drawn menu.
 */
package com.calrinia;

import static com.quamebex.shadow.warrior.ninja.Player.game;
import static com.quamebex.shadow.warrior.ninja.Player.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.quamebex.shadow.warrior.ninja.DeviceSurface;
import com.quamebex.shadow.warrior.ninja.MainActivity;
import com.quamebex.shadow.warrior.ninja.Player;
import com.startapp.android.publish.StartAppAd;
import com.zalrovia.Game;
import com.zalrovia.GameSettings;
import com.zalrovia.SoundAssets;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void playButtonOpensThePlayScreen() throws InterruptedException {
		MainActivity activity = Player.start();
		// World (10, 12) maps through Player.touch to pixel (240, 500) of the 480 x 800 view.
		tap(activity, 10, 12);
		assertEquals(Game.Play, Game.gamestate);
		assertTrue(game().getScreen() instanceof PlayScreen);
	}

	@Test
	public void soundButtonSwitchesSoundOffAndOn() throws InterruptedException {
		MainActivity activity = Player.start();
		tap(activity, 17, 9);
		DeviceSurface.draw(activity, 1);
		assertFalse(GameSettings.prefs.getBoolean("sound"));
		assertFalse(SoundAssets.music.isPlaying());

		tap(activity, 17, 9);
		DeviceSurface.draw(activity, 1);
		assertTrue(GameSettings.prefs.getBoolean("sound"));
		assertTrue(SoundAssets.music.isPlaying());
		assertEquals(Game.Menu, Game.gamestate);
	}

	@Test
	public void helpDemoCrossesThenItsPlayButtonOpensThePlayScreen() throws InterruptedException {
		MainActivity activity = Player.start();
		// shownAds is static and keeps counts from earlier tests, so the check compares with this
		// starting value.
		int ads = StartAppAd.shownAds;
		tap(activity, 5, 9);
		assertEquals(Game.Help, Game.gamestate);
		HelpScreen help = (HelpScreen) game().getScreen();

		// The draws add up at 16 ms a frame: 60, then 100 more, then 150 more frames put the
		// checks at 60, 160 and 310 frames, about 0.96, 2.56 and 4.96 s into the demo.
		DeviceSurface.draw(activity, 60);
		assertTrue(help.width > 0 && help.width < 10);
		// A delta of 0 demands exactly 90.
		assertEquals(90, help.angle, 0);
		DeviceSurface.draw(activity, 100);
		assertTrue(help.width >= 10);
		assertTrue(help.angle > 0 && help.angle < 90);
		assertEquals(3, help.pos, 0);
		DeviceSurface.draw(activity, 150);
		assertEquals(0, help.angle, 0);
		assertTrue(help.pos >= 17);
		assertEquals(ads + 1, StartAppAd.shownAds);

		tap(activity, 10, 26);
		assertEquals(Game.Play, Game.gamestate);
	}
}
