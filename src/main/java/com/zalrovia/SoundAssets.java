/*
 * Holds the game's sounds and music in static fields filled by the constructor, which Game.create
 * invokes once; each play method checks the stored sound setting first.
 */
package com.zalrovia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundAssets {
	public static Music music, run;
	public static Sound click, lose;

	public SoundAssets() {
		click = Gdx.audio.newSound(Gdx.files.internal("data/sound/click.mp3"));
		lose = Gdx.audio.newSound(Gdx.files.internal("data/sound/blast.mp3"));
		music = Gdx.audio.newMusic(Gdx.files.internal("data/sound/playBg.mp3"));
		run = Gdx.audio.newMusic(Gdx.files.internal("data/sound/run.mp3"));
	}

	public static void playClick() {
		if (GameSettings.getSoundStatus()) {
			click.play();
		}
	}

	public static void playOver() {
		if (GameSettings.getSoundStatus()) {
			lose.play();
		}
	}

	public static void playRun() {
		if (GameSettings.getSoundStatus() && !run.isPlaying()) {
			run.play();
		}
	}
	public static void stopRun() {
		if (run.isPlaying()) {
			run.stop();
		}
	}

	/**
	 * Called every frame by Game.render, it keeps background music in line with the setting: it
	 * starts the music when sound is on and nothing is playing, and stops it when sound is off.
	 */
	public static void playSound() {
		if (GameSettings.getSoundStatus() && !music.isPlaying()) {
			music.play();
		}
		if (!GameSettings.getSoundStatus() && music.isPlaying()) {
			music.stop();
		}
	}
}
