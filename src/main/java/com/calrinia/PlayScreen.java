/*
 * A bridge-building game screen: holding a touch grows a bridge rectangle from the character's
 * edge, and releasing it makes render rotate the bridge down. Update then walks the character
 * along it, testing the bridge tip against each platform in boxes. A hit scores and appends a new
 * platform farther right; a miss makes the character fall until y drops below zero, which starts a
 * camera shake and then the game-over panel whose rectangles touchUp hit-tests. Update, render and
 * the input callbacks coordinate only through shared boolean flags such as touchedDown, touchedUp,
 * isStop, isFalling and isOver. Assets are queued in the constructor and built in render once the
 * asset manager has finished loading.
 */
package com.calrinia;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.zalrovia.Game;
import com.zalrovia.GameSettings;
import com.zalrovia.Screen;
import com.zalrovia.SoundAssets;
import com.zalrovia.TweenParticle;

import java.util.ArrayList;

public class PlayScreen extends Screen implements InputProcessor {

	/**
	 * delta is the frame time that update reads itself; timer counts seconds since game over and
	 * drives render's 0.5 s shake-and-flash phase.
	 */
	float delta,timer;

	boolean isInit = false;
	float posX;
	int score;
	boolean isGameover,isOver,isOne;
	boolean touchedDown,touchedUp;
	/**
	 * Grows by 0.3 each update while a touch is held, and is reset to 0 by every accepted
	 * touchDown.
	 */
	float widthBridge;
	/**
	 * Length, in world units, of each random camera-shake offset.
	 */
	float radius = 0.4f;
	float randomAngle;
	/**
	 * Camera x captured when the shake starts; the shake is centred on it and the camera is put
	 * back there afterwards.
	 */
	float cameraX;
	private boolean isAd;
	float pTime;
	boolean isFalling;
	float upPOs;
	boolean isShakeStarted;
	boolean isRevert;
	Animation charAnim,runAnim;

	Vector2 viewPortCenter;

	ArrayList<Boxes> boxes = new ArrayList<Boxes>();

	Vector3 offset = new Vector3();
	Vector3 shakeCenter = new Vector3();
	
	private boolean isTap;

	// Texture Regions
	AtlasRegion bg;

	int maxBoxes = 11;

	/**
	 * Added to velocity.y every frame while falling; the position step then scales x by 2 and y by
	 * 3.
	 */
	float gravity = -30.0f;
	/**
	 * True while the character stands idle; it starts true so the first touchDown may begin a
	 * bridge.
	 */
	boolean isStop = true;
	/**
	 * Bridge rotation in degrees: 90 is upright and 0 lies flat to the right. After release render
	 * lowers it 3 per frame, so 30 frames from 90 to 0.
	 */
	float angle = 90.0f;

	/**
	 * Degree argument to cosDeg for the perfect popup, counted 0..90 so its alpha fades from 1 to
	 * 0.
	 */
	private float perfAlpha;
	Vector2 perfectPos = new Vector2();
	boolean isPerfect;
	/**
	 * One-shot flag set on landing and consumed in the same update to spawn the next platform.
	 */
	boolean isReached;

	/** Game Over Assets
	 * */
	AtlasRegion over,overBg,ovrTxt,menu,retry,rate,share,ldr ,scr,plus;
	Rectangle menuRect,retryRect,ldrRect,rateRect,shareRect;

	//Ground
	AtlasRegion base;
	
	//Plates
	AtlasRegion box;
	AtlasRegion perfect;
	AtlasRegion[] num,num1;
	AtlasRegion pTxt;

	AtlasRegion txt;

	AtlasRegion[] chara,runChara;

	Vector2 pos;

	BitmapFont font;
	OrthographicCamera fontCam;

	/**
	 * The right end of this rectangle, at (x + width, y), is the point tested against every
	 * platform.
	 */
	Rectangle bridge;
	/**
	 * Character's bottom-left in world units; it starts on the fixed platform render draws at x 1,
	 * width 4, height 9.
	 */
	Vector2 position;
	Vector2 velocity;

	public PlayScreen (Game g) {
		super(g);
		
		// Pick a random background
		Game.bgNo = MathUtils.random(0, 2);
		
		loadAssets();
				
		g.camera.position.set(g.ViewportWidth / 2.0f, g.ViewportHeight / 2.0f, 0.0f);
		
		menuRect = new Rectangle();
		retryRect = new Rectangle();
		ldrRect = new Rectangle();
		rateRect = new Rectangle();
		shareRect = new Rectangle();
		
		Tween.to(g.particle, TweenParticle.POSITION_XY, 1.5f).target(0, 0).ease(Elastic.OUT).start(g.manager);

		pos = new Vector2(10.0f, g.ViewportHeight+1.0f);
		
		TextureRegion txt = new TextureRegion(new Texture(Gdx.files.internal("data/font.png")));
		txt.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"), txt, false);
		
		// Fixed 480x800 camera, the same reference size getWidth and getHeight scale from.
		fontCam = new OrthographicCamera(480, 800);
		fontCam.position.set(240, 400, 0);

		bridge = new Rectangle();
		position = new Vector2(3.2f, 9.0f);
		velocity = new Vector2(0, 0);

		// Registers this screen so its touchDown and touchUp drive the game.
		Gdx.input.setInputProcessor(this);

		Game.gamestate = Game.Play;
	}

	/**
	 * The first call records the camera x, vibrates for 300 ms and plays the over sound; every
	 * call places the camera at that centre plus a radius-length offset in a random direction.
	 */
	private void shakeCamera() {

		if(!isShakeStarted){
			isShakeStarted = true;
			cameraX = game.camera.position.x;
			Gdx.input.vibrate(300);
			SoundAssets.playOver();
		}

		shakeCenter.set(cameraX, game.camera.viewportHeight / 2, 0);
		randomAngle = MathUtils.random(0, 360);
		// Rotating our vector by angle and setting it to specified radius around (0;0)
		offset.set(MathUtils.sin(randomAngle)*radius, MathUtils.cos(randomAngle)*radius, 0);
		game.camera.position.set(shakeCenter.add(offset));
	}

	/**
	 * Called from render once the atlas is loaded. It builds two 4-frame, 0.1 s looping animations
	 * (idle and run) and sets isInit, which gates bridge growth in update. It then spawns the
	 * first platform 8, 9 or 10 units right of posX.
	 */
	public void initGameAssets(){

		TextureAtlas gameplay = game.assetManager.get("data/pack", TextureAtlas.class);

		num = new AtlasRegion[10];
		num1 = new AtlasRegion[10];
		bg = getImage(gameplay, "bg"+Game.bgNo);
		base = getImage(gameplay, "m"+Game.bgNo);
		box = getImage(gameplay, "plateform");
		overBg = getImage(gameplay, "overBg");
		menu = getImage(gameplay, "home");
		retry = getImage(gameplay, "restart");
		perfect = getImage(gameplay, "mid");
		pTxt = getImage(gameplay, "perfect");
		over = getImage(gameplay, "bg");
		ovrTxt = getImage(gameplay, "overTxt");
		rate = getImage(gameplay, "rate");
		share = getImage(gameplay, "share");
		ldr = getImage(gameplay, "ldr");
		scr = getImage(gameplay, "score");
		plus = getImage(gameplay, "plus");
		txt = getImage(gameplay, "help");

		chara = new AtlasRegion[4];
		runChara = new AtlasRegion[4];

		for(int i = 0;i < 10;i++){
			num[i] = getImage(gameplay, "mn"+i);
			num1[i] = getImage(gameplay, "bs"+i);
		}
		for(int i = 0;i < chara.length;i++)
			chara[i] = getImage(gameplay, "s"+(i+1));

		charAnim = new Animation(0.1f, chara);
		charAnim.setPlayMode(Animation.PlayMode.LOOP);

		for(int i = 0;i < chara.length;i++)
			runChara[i] = getImage(gameplay, "r"+(i+1));

		runAnim = new Animation(0.1f, runChara);
		runAnim.setPlayMode(Animation.PlayMode.LOOP);


		isInit = true;
		posX += MathUtils.random(8,10);
		boxes.add(new Boxes(posX,getWidth(perfect),getHeight(perfect)));
	}
	
	private AtlasRegion getImage (TextureAtlas atlas, String regionName) {
		return atlas.findRegion(regionName);
	}
	
	public void loadAssets () {

		if (!game.assetManager.isLoaded("data/pack")) {
			game.assetManager.load("data/pack", TextureAtlas.class);
		}
	}


	/**
	 * Converts pixels to world units against an 800-pixel reference height, just as getWidth uses
	 * 480 wide; e.g. a 96-pixel region with ViewportWidth 24 is 96*24/480 = 4.8 units.
	 */
	public float getHeight(AtlasRegion texture){
		return texture.getRegionHeight()*game.ViewportHeight/800.0f;
	}

	public float getWidth(AtlasRegion texture){
		return texture.getRegionWidth()*game.ViewportWidth/480.0f;
	}

	/**
	 * Draws at world size with origin 0,0, so any scale shrinks the image toward its bottom-left
	 * corner.
	 */
	private void drawImage(AtlasRegion tex, float x, float y,float scale){

		game.batcher.draw(tex, x, y,0,0,getWidth(tex),getHeight(tex),scale,scale,0);

	}

	@Override
	public void update (float deltaTime) {

		this.delta = Gdx.graphics.getDeltaTime();

		// At delta 1/60, one frame lowers velocity.y by 0.5 and then moves y by velocity.y/20.
		if(isFalling) {
			velocity.add(0, (gravity) * delta);
			position.add(velocity.x * delta*2, velocity.y * delta*3);
		}

		fontCam.update();

		if (touchedDown && isInit) {
			widthBridge += 0.3;

			// The bridge sits at the character's right edge minus 0.2, at y 8.9, just below the
			// top of the 9-high platforms.
			bridge.set(position.x + getWidth(chara[0]) - 0.2f, 8.9f, widthBridge, 0.2f);
		}

		// The walking phase starts only after render clears isStop once the bridge has begun
		// lowering.
		if (touchedUp && !isStop) {
			// Counts missed platforms minus hit ones, so it equals boxes.size() only when the tip
			// misses every platform.
			int counter = 0;
			for (Boxes b : boxes) {
				if (b.platform.contains(bridge.x + bridge.width, bridge.y)) {
					// Once the bridge is flat, the character steps 0.1 per frame until its right
					// edge reaches the platform's right edge, then scores and stops.
					if (angle <= 0 && position.x < b.platform.x + b.platform.width - getWidth(chara[0])) {
						position.x += 0.1f;
					} else if (position.x >= b.platform.x + b.platform.width - getWidth(chara[0])) {
						score++;
						isStop = true;
						isReached = true;
					}
					counter--;
				}
				else {

					counter++;
				}
				// A tip inside the perfect zone scores one bonus per box, once, guarded by
				// b.isPerfect.
				if (b.perfect.contains(bridge.x + bridge.width, bridge.y) && !b.isPerfect) {
					if(angle<=0) {
						isPerfect = true;
						b.isPerfect = true;
						score++;
						perfectPos.y = 0;
					}
				}
			}
			// The bridge end missed every platform
			if(counter==boxes.size()) {
				// On a miss the character walks to the bridge tip and then starts falling.
				if (angle <= 0 && position.x < bridge.x + bridge.width - getWidth(chara[0])) {
					position.x += 0.1f;
				} else if (position.x >= bridge.x + bridge.width - getWidth(chara[0])) {
					isStop = true;
					isFalling = true;
				}
			}
		}
		if (isFalling && !isOver)
			angle -= 3.0f;

		if (position.y < 0) {
			isOver = true;
		}

		// The camera follows only while idle, so after game over the shake keeps a fixed centre.
		if (isStop && !isOver) {
			game.camera.position.lerp(new Vector3(position.x + 6.8f, 16, 0.0f),
					Gdx.graphics.getDeltaTime() * 3);
		}

		if(isReached){
			isReached = false;
			float gap = MathUtils.random(8,8);
			// The next platform starts after the last one's width plus a gap of 8; e.g. posX 9 and
			// width 4 give 21.
			posX = boxes.get(boxes.size()-1).platform.width + gap + posX;
			boxes.add(new Boxes(posX,getWidth(perfect),getHeight(perfect)));
		}
		if(!isStop)
			SoundAssets.playRun();
		else
			SoundAssets.stopRun();
	}

	/**
	 * Runs only after game over and expects touchPoint already unprojected by touchUp; the first
	 * rectangle that contains it wins.
	 */
	private void checkBounds() {
		if(isOver){
			if (checkTouch(menuRect)) {

				game.setScreen(new MainScreen(game));
				SoundAssets.playClick();
				if(Game.Counter>=2){
					game.mainActivity.showAdvrtsmnt();
				}
			} else if (checkTouch(retryRect)) {
				clearList();
				SoundAssets.playClick();

				game.setScreen(new PlayScreen(game));
			} else if (checkTouch(ldrRect)) {
				SoundAssets.playClick();
				game.mainActivity.moreapps();
			} else if (checkTouch(rateRect)) {
				SoundAssets.playClick();
				game.mainActivity.rate();
			} else if (checkTouch(shareRect)) {
				SoundAssets.playClick();
				game.mainActivity.shareApps();
			}
		}
	}

	private boolean checkTouch(Rectangle rect) {

		return rect.contains(game.touchPoint.x, game.touchPoint.y);
	}

	private void clearList(){
		boxes.clear();
	}

	@Override
	public void render (float deltaTime) {
		Gdx.gl.glClearColor(0.4f, 0.4f, 0.4f, 1);

		if(isOver){
			// For the first 0.2 s it shakes with half alpha, switching to full after 0.1 s; from
			// 0.2 to 0.5 s it restores the camera and counts one game over (isAd). After that
			// isGameover shows the panel.
			if(timer < 0.5f){
				timer += Gdx.graphics.getDeltaTime();
				if(timer<0.2f){
					game.batcher.setColor(1,1,1,0.5f);
					if(timer>0.1f){
						game.batcher.setColor(1,1,1,1);
					}
					shakeCamera();
				}
				else{
					game.batcher.setColor(1,1,1,1);
					game.camera.position.set(cameraX, 16, 0);
					if(!isAd){
						Game.Counter++;
						// Every fourth counted game over shows an ad and resets the counter.
						if(Game.Counter>=4){
							game.mainActivity.showAdvrtsmnt();
							Game.Counter = 0;
						}
						isAd = true;
					}
				}
			}
			else
				isGameover = true;
		}
		game.camera.update();
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);

		game.batcher.setProjectionMatrix(game.camera.combined);

		// While loading, an empty batch is drawn; game content appears only after the update call
		// reports completion.
		if (!game.assetManager.update()) {
			game.batcher.begin();
			game.batcher.end();
		}

		if (game.assetManager.update()) {

			if(!isInit){
				initGameAssets();
			}

			game.batcher.begin();
			//Start ----------------------------------------------------------

			this.drawImage(bg, game.POS_X, 0, 1);
			this.drawImage(base, game.POS_X+0, 0, 1);	//Ground

			// The fixed starting platform that the character begins on.
			game.batcher.draw(box, 1, 0, 4f, 9f);

			for (Boxes b : boxes) {
				b.update();
				game.batcher.draw(box, b.platform.x, b.platform.y, b.platform.width, b.platform.height);
				game.batcher.draw(perfect, b.perfect.x, b.perfect.y, b.perfect.width, b.perfect.height);
			}

			// Clearing isStop here hands control to update's walking branch while the bridge
			// lowers.
			if(touchedUp){
				if (angle > 0) {
					angle -= 3.0f;
					isStop = false;
				}
			}
			// Shows the help image until the first touchUp sets isTap, then a half-transparent
			// score label.
			if(!isTap) {

				this.drawImage(txt,game.POS_X + game.ViewportWidth / 2.0f - getWidth(txt)/2
						,game.ViewportHeight*0.7f,1);
			}
			else{
				game.batcher.setColor(1,1,1,0.50f);
				this.drawImage(scr,game.POS_X + game.ViewportWidth / 2.0f - getWidth(scr)/2
						,game.ViewportHeight*0.7f,1);
				game.batcher.setColor(1,1,1,1);
			}

			// The popup lasts 90 frames. perfectPos.y is incremented three times per frame, so
			// each image rises 0.15 per frame.
			if(isPerfect){
				if(perfAlpha < 90){
					perfAlpha += 1;
				}else{
					perfAlpha = 0;
					isPerfect = false;
				}

				game.batcher.setColor(1,1,1,MathUtils.cosDeg(perfAlpha));
				this.drawImage(pTxt,game.POS_X + game.ViewportWidth / 2.0f - getWidth(pTxt)/2
						,9+(perfectPos.y+=0.05f),1);
				this.drawImage(plus,game.POS_X + game.ViewportWidth / 2.0f,8+(perfectPos.y+=0.05f),1);
				this.drawImage(num1[1],game.POS_X + game.ViewportWidth / 2.0f + getWidth(plus),8+(perfectPos.y+=0.05f),0.2f);
				game.batcher.setColor(1,1,1,1);


			}

			// Bridge
			game.batcher.draw(box, bridge.x, bridge.y, 0, 0, bridge.width, bridge.height, 1, 1, angle);

			// For scores of 10 or more it shifts left by (digits/2) digit widths, using integer
			// division; 123 shifts by one width.
			if(isTap) {
				if (score >= 10)
					this.drawScore(score, game.POS_X + 10 - (String.valueOf(score).length() / 2) * getWidth(num[1]), 0.72f * game.ViewportHeight, num, 1);
				else
					this.drawScore(score, game.POS_X + 10 - (getWidth(num[1]) / 2), 0.72f * game.ViewportHeight, num, 1);
			}

			if(isStop)
				this.drawImage((TextureAtlas.AtlasRegion)charAnim.getKeyFrame(deltaTime),position.x,position.y,1);
			else
				this.drawImage((TextureAtlas.AtlasRegion)runAnim.getKeyFrame(deltaTime),position.x,position.y,1);

			if(isGameover){
				drawOver();
			}

			//End -------------------------------------------------------------
			game.batcher.end();
		}
	}

	/**
	 * Draws a button and stores its hit rectangle at the same place, so touches match what is
	 * drawn.
	 */
	private void setRect(AtlasRegion tex,float x,float y,Rectangle rect){
		this.drawImage(tex,x,y,1);
		rect.set(x,y,getWidth(tex),getHeight(tex));
	}
	/**
	 * Removes platforms whose right edge lies left of game.POS_X.
	 */
	private void removePlats(){
		for(int i = 0;i < boxes.size();i++){
			Boxes b = boxes.get(i);
			if((b.platform.x + b.platform.width)<(game.POS_X))
				boxes.remove(i);
		}
	}

	private void drawOver(){

		// The best score is saved before drawing, so the displayed best already includes this
		// game.
		if(GameSettings.getScore()< score)
			GameSettings.setScore(score);
		this.drawImage(over,game.POS_X,0,1);
		this.drawImage(overBg,game.POS_X + game.ViewportWidth / 2.0f - getWidth(overBg)/2
				,16,1);
		this.drawImage(ovrTxt,game.POS_X + game.ViewportWidth / 2.0f - getWidth(ovrTxt)/2
				,28,1);
		setRect(share,game.POS_X + game.ViewportWidth / 2.0f - getWidth(share)/2
				,12,shareRect);

		setRect(menu,game.POS_X+1,7,menuRect);
		setRect(retry,game.POS_X+15.5f,7,retryRect);
		setRect(ldr,game.POS_X+10.6f,7,ldrRect);
		setRect(rate,game.POS_X+5.8f,7,rateRect);

		if(score >= 10)

			this.drawScore(score,game.POS_X + 10-(String.valueOf(score).length()/2)
					*getWidth(num1[1]),0.7f*game.ViewportHeight,num1,1);

		else
			this.drawScore(score,game.POS_X + 10-(getWidth(num1[1])/2),0.7f*game.ViewportHeight,num1,1);
		if(GameSettings.getScore()>=10)

			this.drawScore(GameSettings.getScore(),game.POS_X + 10-(String.valueOf(GameSettings.getScore()).length()/2)
					*getWidth(num1[1]),0.525f*game.ViewportHeight,num1,1);

		else
			this.drawScore(GameSettings.getScore(),game.POS_X + 10-(getWidth(num1[1])/2),0.525f*game.ViewportHeight,num1,1);

	}


	@Override
	public void dispose () {
	}

	@Override
	public boolean keyDown (int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped (char character) {
		return false;
	}

	@Override
	public boolean keyUp (int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved (int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled (float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown (int x, int y, int pointer, int button) {
		// Accepted only while idle and not over; it resets the bridge to zero width, upright, and
		// starts growth.
		if (Game.gamestate == Game.Play && !isOver) {
			
			if(isStop){
				widthBridge = 0;
				angle = 90.0f;
				touchedUp = false;
				touchedDown = true;
			}
		}

		return false;
	}

	@Override
	public boolean touchDragged (int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp (int x, int y, int pointer, int button) {

		// The first tap sets isTap. During play, release starts lowering; after game over, screen
		// coordinates are unprojected into world space and hit-tested against the buttons.
		if (Game.gamestate == Game.Play) {

			isTap = true;
			if (!isOver) {

				touchedUp = true;
				touchedDown = false;
			} else {
				game.camera.unproject(game.touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				checkBounds();
			}
		}
		return false;
	}

	private void drawScore(int score,float x,float y,AtlasRegion[] num, float scale){
		String str = String.valueOf(score);
		for(int n = 0;n < str.length();n++){
			// Subtracting 48 maps '0'..'9' to indexes 0..9. Each digit sits n widths from x, so in
			// "12" the 2 is drawn one width right.
			int pos = str.charAt(n) - 48;
			this.drawImage(num[pos],getWidth(num[pos])*n+x,y,scale);
		}
	}

}
