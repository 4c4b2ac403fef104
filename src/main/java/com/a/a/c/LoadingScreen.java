/*
 * Splash scene that shows while assets load. The constructor reads the splash atlas at once and
 * builds its sprites, then only queues the animation frames, sounds and button atlas on an
 * AssetManager. Each update draws the splash, reveals bananas on a timer, swings the monkey and
 * pumps assetManager.update(). Once that reports completion it calls Assets.load, sets the ready
 * and loadingDone flags, and switches to MenuScreen with the same SpriteBatch.
 */
package com.a.a.c;

import com.a.a.Assets;
import com.a.a.d.GameApp;
import com.a.a.d.GameScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;

public final class LoadingScreen extends GameScene {
	OrthographicCamera camera;
	SpriteBatch batch;
	GameApp game;
	public AssetManager assetManager;
	FPSLogger fpsLogger;
	public static boolean ready;
	/**
	 * Static so the splash sprites can be reached without an instance; each new LoadingScreen
	 * replaces them.
	 */
	public static TextureAtlas splashAtlas;
	public static AtlasSprite baseSprite;
	public static AtlasSprite branchSprite;
	public static AtlasSprite monkeySprite;
	public static AtlasSprite titleSprite;
	public static AtlasSprite[] bananaSprites;
	public LoadingScreen(GameApp game, SpriteBatch batch) {
		super(game);
		this.batch = batch;
		this.game = game;
		assetManager = new AssetManager();
		this.camera = new OrthographicCamera(480, 800);
		camera.position.set(480/2, 800/2, 0);
		fpsLogger = new FPSLogger();
		splashAtlas = new TextureAtlas(Gdx.files.internal("data/splash"));
		baseSprite = new AtlasSprite(splashAtlas.findRegion("base"));
		branchSprite = new AtlasSprite(splashAtlas.findRegion("branch"));
		titleSprite = new AtlasSprite(splashAtlas.findRegion("title"));
		monkeySprite = new AtlasSprite(splashAtlas.findRegion("monkeyLoading"));
		// Four banana regions, looked up by the shared name "banana" with indices 0 to 3.
		bananaSprites = new AtlasSprite[4];
		for(int i = 0; i < bananaSprites.length; i++){
			bananaSprites[i] = new AtlasSprite(splashAtlas.findRegion("banana", i));
		}
		
		// Pivot is the horizontal centre and top edge of the monkey region, with the atlas offsets
		// added, so the rotation in update swings it about its top.
		monkeySprite.setOrigin(monkeySprite.getAtlasRegion().offsetX+monkeySprite.getRegionWidth()/2, monkeySprite.getAtlasRegion().offsetY+monkeySprite.getRegionHeight());
		titleSprite.setPosition(0,-20);
		// Upper bounds are exclusive: knockout frames 1–42, angry 1–9, each dance set 1–10, blink
		// 1–2, talk 1–5 and yawn 1–15.
		for(int i = 1; i < 43; i++){
			System.out.println("loading knockout "+ i);
			assetManager.load("data/knockout/knockout_("+i+").jpg", Texture.class);
		}
		for(int i = 1; i < 10; i++){
			assetManager.load("data/Angry Render/angry_"+ i +".jpg", Texture.class);
		}
		for(int i = 1; i < 11; i++){
			assetManager.load("data/Dance-1/dance_" +i+".jpg", Texture.class);
		}
		for(int i = 1; i < 11; i++){
			assetManager.load("data/Dance-2/dance2_" +i+".jpg", Texture.class);
		}
		for(int i = 1; i < 11; i++){
			assetManager.load("data/Dance-3/dance3_" +i+".jpg", Texture.class);
		}
		for(int i = 1; i < 11; i++){
			assetManager.load("data/Dance-4/dance4_" +i+".jpg", Texture.class);
		}
		for(int i = 1; i < 11; i++){
			assetManager.load("data/Dance-5/dance5_" +i+".jpg", Texture.class);
		}
		for(int i = 1; i < 11; i++){
			assetManager.load("data/Dance-6/dance6_" +i+".jpg", Texture.class);
		}
		for(int i = 1; i < 3; i++){
			assetManager.load("data/Eye Blink Final Render/blink_" + i+".jpg", Texture.class);
		}
		for(int i = 1; i < 6; i++){
			assetManager.load("data/Talking/talk_"+ i+".jpg", Texture.class);
		}
		for(int i = 1; i < 16; i++){
			assetManager.load("data/Yawn/yawn_"+ i+".jpg", Texture.class);
		}
		
		// load() only queues; none of these sounds or the button atlas can be used until
		// assetManager.update() returns true.
		assetManager.load("data/angry_1.ogg", Sound.class);
		assetManager.load("data/angry_2.ogg", Sound.class);
		assetManager.load("data/yawn_2.ogg", Sound.class);
		assetManager.load("data/dance_1.ogg", Sound.class);
		assetManager.load("data/dance_2.ogg", Sound.class);
		assetManager.load("data/dance_3.ogg", Sound.class);
		assetManager.load("data/dance_4.ogg", Sound.class);
		assetManager.load("data/dance_5.ogg", Sound.class);
		assetManager.load("data/dance_6.ogg", Sound.class);
		assetManager.load("data/faint.ogg", Sound.class);
		assetManager.load("data/hit_1.ogg", Sound.class);
		assetManager.load("data/button", TextureAtlas.class);
		
		
	
		
	}
	/**
	 * Set when the screen is built and reset at the end of each banana cycle; reveal times are
	 * measured from it.
	 */
	long startTime = System.currentTimeMillis();
	@Override 
	public void update(float deltaTime) {
		  Gdx.gl.glClearColor(0, 1, .1f, .1f);
		  Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		  camera.update();
		  fpsLogger.log();
		  batch.setProjectionMatrix(camera.combined);
		 
		batch.begin();
		batch.enableBlending();
		
		baseSprite.draw(batch);
		
		branchSprite.draw(batch);
		
		monkeySprite.draw(batch);
		
		titleSprite.draw(batch);
		
		
		// Bananas appear one by one every 800 ms, then the cycle restarts
		for(int i = 0; i < 4; i++){
			// Banana i shows once i*800 ms have passed: i=0 shows bananaSprites[3] at once, i=1
			// adds [2] after 800 ms, i=2 adds [1] after 1600 ms, and after 2400 ms [0] is drawn
			// and the clock resets, so the next frame shows only [3] again.
			if(startTime + i*800 < System.currentTimeMillis()){
				if( i < 3)
					bananaSprites[3-i].draw(batch);
				if(i == 3)
				{
					bananaSprites[0].draw(batch);
					startTime = System.currentTimeMillis();
				}
			}
			
		}
		batch.end();

		// Advancing 2 per second makes the sine repeat about every 3.14 s, swinging the monkey
		// between -20 and +20 degrees.
		rotationTime += 2*deltaTime;
		
        monkeySprite.setRotation(20*(float)Math.sin(rotationTime));
	 	// update() loads a step each call and returns true only when the queue is finished;
	 	// Assets.load must come before MenuScreen because its constructor reads
	 	// Assets.buttonSprites.
	 	if(assetManager.update()) {
	 		Assets.load(assetManager);
	    	ready = true;
	    	game.setScreen(new MenuScreen(game, batch));
	    	loadingDone = true;
	   }
}
	/**
	 * Volatile so a read from another thread sees the value set after the screen switch.
	 */
	public static volatile boolean loadingDone = false;
	double rotationTime;
}
