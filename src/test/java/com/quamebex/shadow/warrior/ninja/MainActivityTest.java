/*
 * Checks MainActivity's Android side: the back key asks before exiting only on the menu, and vib
 * and ShowToast reach the system services. pressBack sends a key-down, idles the main looper so
 * work posted to it runs, and returns the latest dialog, which is null when none was shown.
 */
package com.quamebex.shadow.warrior.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.zalrovia.Game;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static AlertDialog pressBack(MainActivity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Work posted to the main looper runs only when the looper is idled, so this comes before
		// the dialog is read.
		ShadowLooper.idleMainLooper();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void backOnTheMenuAsksBeforeExiting() throws InterruptedException {
		MainActivity activity = Player.start();
		AlertDialog dialog = pressBack(activity);
		assertEquals("Do you really want to Exit ?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// A frame drawn after the cancel shows that the game stays on the menu.
		DeviceSurface.draw(activity, 1);
		assertEquals(Game.Menu, Game.gamestate);

		// A second press builds a new dialog, and its positive button is expected to finish the
		// activity.
		pressBack(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backOnThePlayScreenAsksNothing() throws InterruptedException {
		MainActivity activity = Player.start();
		Player.tap(activity, 10, 12);
		assertNull(pressBack(activity));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void vibAndShowToast() {
		// DeviceSurface.start skips Player's wait for the atlas, as only the activity's services
		// are used here.
		MainActivity activity = DeviceSurface.start();
		activity.vib();
		activity.ShowToast("Best 7", 2);
		ShadowLooper.idleMainLooper();
		// The toast's duration argument of 2 is not checked, only its text.
		assertEquals(500, shadowOf(activity.vibrator).getMilliseconds());
		assertEquals("Best 7", ShadowToast.getTextOfLatestToast());
	}
}
