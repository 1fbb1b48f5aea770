/*
 * Keeps a sound flag and a best score in a preferences store; loadPrefs must run first, since
 * every other method reads the static prefs it sets.
 */
package com.zalrovia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameSettings {
	public static Preferences prefs;

	public static void loadPrefs() {
		prefs = Gdx.app.getPreferences("flap");
		if (!prefs.contains("sound"))
			prefs.putBoolean("sound", true);
		if (!prefs.contains("score"))
			prefs.putInteger("score", 0);

		prefs.flush();
	}

	public static boolean getSoundStatus() {
		return prefs.getBoolean("sound",true);
	}

	public static int getScore() {
		return prefs.getInteger("score");
	}

	/**
	 * Only a higher score is saved: with 8 stored, setScore(5) changes nothing.
	 */
	public static void setScore(int s) {
		if (s > getScore()) {
			prefs.putInteger("score", s);
			prefs.flush();
		}
	}

	public static void setSound() {
		if (prefs.getBoolean("sound")) {
			prefs.putBoolean("sound", false);
		} else {
			prefs.putBoolean("sound", true);
		}
		prefs.flush();
	}

}
