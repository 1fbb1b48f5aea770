/*
 * Checks the state right after launch: the GL view first and the banner last in the container, the
 * banner visible, the menu state, sound on, a best score of 0 and the music playing.
 */
package com.quamebex.shadow.warrior.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.zalrovia.Game;
import com.zalrovia.GameSettings;
import com.zalrovia.SoundAssets;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsTheMenuWithMusicAndDefaults() {
		// gamestate is static and other tests leave it changed, so zeroing it first shows that
		// Menu comes from this launch.
		Game.gamestate = 0;
		MainActivity activity = DeviceSurface.start();
		DeviceSurface.draw(activity, 2);

		ViewGroup container = activity.findViewById(R.id.container);
		View banner = activity.findViewById(R.id.startAppBanner);
		assertSame(((AndroidGraphics) activity.getGraphics()).getView(), container.getChildAt(0));
		assertSame(banner, container.getChildAt(container.getChildCount() - 1));
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Game.Menu, Game.gamestate);
		assertTrue(GameSettings.getSoundStatus());
		assertEquals(0, GameSettings.getScore());
		assertTrue(SoundAssets.music.isPlaying());
	}
}
