/*
 * Plays a how-to animation beneath a play button. The constructor queues the shared atlas, picks a
 * random background, tweens the shared particle back to the origin, sets the Help state and claims
 * input. Once loading finishes, render fetches regions once and draws a bridge that grows, swings
 * flat and is then crossed by a runner. A tap inside the play button's drawn bounds opens
 * PlayScreen.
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
import com.zalrovia.Screen;
import com.zalrovia.SoundAssets;
import com.zalrovia.TweenParticle;

public class HelpScreen extends Screen implements InputProcessor {
	TextureAtlas.AtlasRegion bg, base, play, box, logo, help, hnd[];
	TextureAtlas.AtlasRegion chara[];
	Rectangle playRct;
	Animation charAnim, hndAnim;
	/**
	 * pos is the runner's x, width the bridge length and angle its tilt in degrees; render changes
	 * each by a fixed step per frame, not per second.
	 */
	float handTime, height, pos = 3, width = -2,angle;
	boolean isInit = false;

	public HelpScreen(Game game) {
		super(game);
		loadAssets();
		Game.bgNo = MathUtils.random(0, 2);
		// With the 32-unit default height this puts x at -6.4, which the elastic tween brings back
		// to 0 over one second.
		game.particle.setX(-game.ViewportHeight / 5);
		Tween.to(game.particle, TweenParticle.POSITION_XY, 1f).target(0, 0).ease(Elastic.INOUT).start(game.manager);
		playRct = new Rectangle();
		Game.gamestate = Game.Help;
		game.camera.position.set(game.ViewportWidth/2f, game.ViewportHeight/2f, 0);
		game.camera.update();
		Gdx.input.setInputProcessor(this);
		game.mainActivity.showAdvrtsmnt();
	}

	public void initGameAssets() {
		TextureAtlas gameplay = game.assetManager.get("data/pack", TextureAtlas.class);
		chara = new TextureAtlas.AtlasRegion[4];
		hnd=new TextureAtlas.AtlasRegion [2];
		bg = getImage(gameplay, "bg" + Game.bgNo);
		base = getImage(gameplay, "m" + Game.bgNo);
		play = getImage(gameplay, "play1");
		box = getImage(gameplay, "plateform");
		logo=getImage(gameplay,"base");
		help=getImage(gameplay,"how");
		for (int i = 0; i < chara.length; i++) {
			chara[i] = getImage(gameplay, "s" + (i + 1));
		}
		for (int i = 0; i < hnd.length; i++) {
			hnd[i] = getImage(gameplay, "h" + i);
		}
		// The runner loops four frames every 0.4 s; the hand plays its two frames once, 0.4 s
		// each, then holds the last.
		charAnim = new Animation(0.1f, chara);
		charAnim.setPlayMode(Animation.PlayMode.LOOP);
		hndAnim = new Animation(0.4f, hnd);
		hndAnim.setPlayMode(Animation.PlayMode.NORMAL);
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
		// update returns true only when everything queued is loaded, so until then frames are just
		// cleared and the drawing branch below is skipped.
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
			setRect(play, game.ViewportWidth/2 - getWidth(play)/2, 25, 1, playRct);

			game.batcher.draw(box, 1, 0, 4, 9);
			game.batcher.draw(box, 15, 0, 4, 9);
			// The bridge starts on top of the left block at (5, 8.9), 0.2 thick, pivoting at its
			// left end; angle 90 stands it upright and lowering the angle tilts it toward flat.
			game.batcher.draw(box, 5, 8.9f, 0, 0, width, 0.2f, 1, 1,angle);
			handTime+=Gdx.graphics.getDeltaTime();
			drawImage((TextureAtlas.AtlasRegion) charAnim.getKeyFrame(deltaTime), pos, 9, 1);
			// the bridge grows first, then swings down, then the runner crosses it
			if (width < 10) {
				// From width -2 at 0.1 per frame, growth takes 120 frames; angle is held at 90
				// meanwhile, then drops 1 per frame and reaches 0 after 90 more.
				drawImage((TextureAtlas.AtlasRegion) hndAnim.getKeyFrame(handTime), game.ViewportWidth/2 - getWidth(hnd[0])/2, 15, 1);
				width += 0.1f;
				angle=90;
			} else if(angle>0){angle-=1;}
			if(angle<=0){
				// The runner moves 0.2 per frame from 3 and stops once past 17, about 70 frames,
				// ending over the right block.
				if (pos < 17) {
					pos += 0.2f;
				}
			}
			game.batcher.end();
		}
	}

	@Override
	public void update(float deltaTime) {

	}

	public float getHeight(TextureAtlas.AtlasRegion texture) {

		return (texture.getRegionHeight() * game.ViewportHeight) / 800;

	}

	public float getWidth(TextureAtlas.AtlasRegion texture) {

		return (texture.getRegionWidth() * game.ViewportWidth) / 480;

	}

	public void loadAssets() {
		if (!game.assetManager.isLoaded("data/pack")) {
			game.assetManager.load("data/pack", TextureAtlas.class);
		}
	}

	private void drawImage(TextureAtlas.AtlasRegion tex, float x, float y, float scale) {
		game.batcher.draw(tex, x, y, getWidth(tex) / 2, getHeight(tex) / 2, getWidth(tex), getHeight(tex), scale, scale, 0);
	}

	private void checkBounds() {
		if (checkTouch(playRct)) {
			SoundAssets.playClick();
			game.setScreen(new PlayScreen( game));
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
		// Touches count only while the Help state is set; the pointer position is unprojected into
		// world units before the play button is checked.
		if (Game.gamestate == Game.Help) {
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
