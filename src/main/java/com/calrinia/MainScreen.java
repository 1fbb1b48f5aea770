/*
 * Draws the title menu once the shared atlas has loaded: background, logo, play, help and music
 * buttons, three platform blocks and a looping runner. The constructor queues the atlas, tweens
 * the shared particle back to the origin, sets the Menu state and claims input. Each frame
 * re-records every button's bounds as it draws, and a released touch, unprojected to world units,
 * is tested against play, music and help in turn.
 */
package com.calrinia;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.zalrovia.Game;
import com.zalrovia.GameSettings;
import com.zalrovia.Screen;
import com.zalrovia.SoundAssets;
import com.zalrovia.TweenParticle;

public class MainScreen extends Screen implements InputProcessor {
	TextureAtlas.AtlasRegion bg, base, play, box, logo, help, musicOn,musicOff;
	TextureAtlas.AtlasRegion chara[];
	Rectangle playRct, helpRect, musicRct;
	Animation charAnim;
	float scale1, scale2, scale3, scale4, radius,angle;
	boolean isInit = false;

	public MainScreen(Game game) {
		super(game);
		loadAssets();
		Game.bgNo = MathUtils.random(0, 2);
		game.particle.setX(-game.ViewportHeight / 5);
		Tween.to(game.particle, TweenParticle.POSITION_XY, 1f).target(0, 0).ease(Elastic.INOUT).start(game.manager);
		musicRct = new Rectangle();
		helpRect = new Rectangle();
		playRct = new Rectangle();
		Game.gamestate = Game.Menu;
		game.camera.position.set(game.ViewportWidth/2f, game.ViewportHeight/2f, 0);
		game.camera.update();
		Gdx.input.setInputProcessor(this);
	}

	public void initGameAssets() {
		TextureAtlas gameplay = game.assetManager.get("data/pack", TextureAtlas.class);
		chara = new TextureAtlas.AtlasRegion[4];
		bg = getImage(gameplay, "bg0");
		base = getImage(gameplay, "m0");
		play = getImage(gameplay, "play2");
		musicOn = getImage(gameplay, "mOn");
		musicOff = getImage(gameplay, "mOff");
		box = getImage(gameplay, "plateform");
		logo=getImage(gameplay,"logo");
		help=getImage(gameplay,"help2");
		for (int i = 0; i < chara.length; i++) {
			chara[i] = getImage(gameplay, "s" + (i + 1));
		}
		charAnim = new Animation(0.1f, chara);
		charAnim.setPlayMode(Animation.PlayMode.LOOP);
		isInit = true;
	}

	private TextureAtlas.AtlasRegion getImage(TextureAtlas atlas, String name) {
		return atlas.findRegion(name);
	}

	@Override
	public void render(float deltaTime) {
game.camera.update();
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.batcher.setProjectionMatrix(game.camera.combined);
		// assetManager.update returns true only once everything queued is loaded; until then the
		// screen is only cleared.
		if (!game.assetManager.update()) {
			game.batcher.begin();
			game.batcher.end();
		}

		if (game.assetManager.update()) {
			if (!isInit) {
				initGameAssets();
			}
			game.batcher.begin();
			drawImage(bg, 0, 0, 1);
			drawImage(base, 0, 0, 1);
			drawImage(logo,game.ViewportWidth/2f-getWidth(logo)/2,18,1);
			///buttons
			setRect(play, game.ViewportWidth/2 - getWidth(play)/2, 11, 1, playRct);
			setRect(help,3,8,1,helpRect);
			// With sound on the musicOff region is drawn, otherwise musicOn; both use musicRct at
			// (15, 8), so the hit area stays put.
			if(GameSettings.getSoundStatus()){setRect(musicOff,15,8,1,musicRct);}
			else{setRect(musicOn,15,8,1,musicRct);}

			game.batcher.draw(box, 7.5f, 0, 5, 8);
			game.batcher.draw(box, 5, 0, 1, 7);
			game.batcher.draw(box, 15, 0, 1, 7);
			// charAnim is keyed by Game's total elapsed time, so its four frames cycle every 0.4
			// s.
			drawImage((TextureAtlas.AtlasRegion)charAnim.getKeyFrame(deltaTime),8.75f,8,1);
			angle=300;
			// Follows the particle's x: at rest about 20/3.3 ≈ 6.06, and about -0.34 at the
			// tween's -6.4 start.
			radius=game.ViewportWidth/3.3f+game.particle.getX();
			game.batcher.end();
		}
	}

	@Override
	public void update(float deltaTime) {

	}

	public float getHeight(TextureAtlas.AtlasRegion texture) {

		// Maps pixels to world units against an 800-pixel-tall layout: a 160-pixel region becomes
		// 160*32/800 = 6.4 units.
		return (texture.getRegionHeight() * game.ViewportHeight) / 800;

	}

	public float getWidth(TextureAtlas.AtlasRegion texture) {

		// The same against a 480-pixel width: a 96-pixel region becomes 96*20/480 = 4 units.
		return (texture.getRegionWidth() * game.ViewportWidth) / 480;

	}

	public void loadAssets() {
		// Queues the atlas only if absent; loading then proceeds through the assetManager.update
		// calls in render.
		if (!game.assetManager.isLoaded("data/pack")) {
			game.assetManager.load("data/pack", TextureAtlas.class);
		}
	}

	private void drawImage(TextureAtlas.AtlasRegion tex, float x, float y, float scale) {
		game.batcher.draw(tex, x, y, getWidth(tex) / 2, getHeight(tex) / 2, getWidth(tex), getHeight(tex), scale, scale, 0);
	}

	private void checkBounds() {
		// The first matching rectangle wins, so play is checked before music and help.
		if (checkTouch(playRct)) {
			SoundAssets.playClick();
			game.setScreen(new PlayScreen( game));
		} else if (checkTouch(musicRct)) {
			SoundAssets.playClick();
			GameSettings.setSound();

		}else if (checkTouch(helpRect)) {
			game.setScreen(new HelpScreen(game));
			SoundAssets.playClick();
		}
	}

	private boolean checkTouch(Rectangle rect) {

		return rect.contains(game.touchPoint.x, game.touchPoint.y);

	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (Game.gamestate == Game.Menu) {
			game.camera.update();
			game.camera.unproject(game.touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			checkBounds();
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	private void setRect(TextureAtlas.AtlasRegion tex,float x,float y,float scale,Rectangle rect){

		drawImage(tex,x,y,scale);
		rect.set(x,y,getWidth(tex),getHeight(tex));
	}

	@Override
	public void dispose() {

	}
}
