/*
 * Root listener that builds the shared camera, batch, asset and tween managers, touch vector and
 * particle in create, then each frame advances tweens, syncs background music with the sound
 * setting and calls the current Screen's render then update. setScreen disposes the outgoing
 * screen before swapping.
 */
package com.zalrovia;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.quamebex.shadow.warrior.ninja.MainActivity;

public abstract class Game implements ApplicationListener {
	public static final int Menu = 18, Play = 19, Help = 20;
	public static int gamestate, Counter, bgNo = 0;
	/**
	 * World units: the camera spans 20×32, and screens scale pixel regions into this space.
	 */
	public float ViewportWidth = 20;
	public float ViewportHeight = 32;
	float deltaTime;
	public OrthographicCamera camera;
	public SpriteBatch batcher;
	protected Screen screen;
	public Vector3 touchPoint;
	public Particle particle;
	public TweenManager manager;
	public float POS_X, POS_Y;
	public AssetManager assetManager;
	public boolean isSoundOn;
	int count=0;
	public MainActivity mainActivity;

	public Game(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public void setScreen(Screen screen) {
		this.screen.dispose();
		this.screen = screen;

	}

	public Screen getScreen() {
		return this.screen;
	}

	@Override
	public void create() {
		Tween.registerAccessor(Particle.class, new TweenParticle());
		assetManager = new AssetManager();
		particle = new Particle();
		manager = new TweenManager();
		touchPoint = new Vector3();
		camera = new OrthographicCamera(ViewportWidth, ViewportHeight);
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		// The start screen is built before batcher, prefs and sounds exist, so its constructor may
		// rely only on what is created above.
		screen = getStartScreen();
		batcher = new SpriteBatch();
		GameSettings.loadPrefs();
		new SoundAssets();
		mainActivity.showBanner();


	}

	public abstract Screen getStartScreen();

	@Override
	public void dispose() {

		screen.dispose();

	}

	@Override
	public void pause() {
	}

	@Override
	public void render() {

		// deltaTime accumulates since start and is what screens receive; the tween manager gets
		// only this frame's delta.
		deltaTime += Gdx.graphics.getDeltaTime();
		manager.update(Gdx.graphics.getDeltaTime());
		SoundAssets.playSound();
		screen.render(deltaTime);
		screen.update(deltaTime);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {
	}

}
