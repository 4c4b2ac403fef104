/*
 * Interactive main scene. The constructor builds the model and renderer and defines hit
 * rectangles: two stacked body areas on the character and six from the button atlas regions. Each
 * update renders the last state, advances the director, converts the pointer to world coordinates
 * and, on a new touch while the director is in the start state, takes the first rectangle that
 * contains it, plays that action's sound, notifies the host and sets the matching director state.
 * The order of the checks decides which rectangle wins where they overlap.
 */
package com.a.a.c;

import com.a.a.Assets;
import com.a.a.MainGame;
import com.a.a.a.AnimationDirector;
import com.a.a.b.GameModel;
import com.a.a.b.WorldRenderer;
import com.a.a.d.GameApp;
import com.a.a.d.GameScene;
import com.a.a.d.HitTest;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public final class MenuScreen extends GameScene {
	/** The initially state will be the start screen state **/
	public final int initialState = 1;
	/** Holds the {@link AnimationDirector} class, manages state **/
	GameModel model;
	WorldRenderer renderer;
	GameApp game;
	/**
	 * Set to 1 here; only phase 1 is handled, so any other value renders nothing and ignores
	 * input.
	 */
	public int phase;
	SpriteBatch batch;
	OrthographicCamera camera;
	FPSLogger fpsLogger;
	Rectangle tallBounds;
	Rectangle wideBounds;
	Rectangle blinkBounds;
	Rectangle talkBounds;
	Rectangle danceBounds;
	Rectangle danceTwoBounds;
	Rectangle danceThreeBounds;
	Rectangle danceFourBounds;
	Vector3 touchPoint;
	/**
	 * Counts consecutive taps on the tall area; every other action resets it to 0, and taps made
	 * while an animation plays never reach it.
	 */
	public static int clickCount;
	public MenuScreen(GameApp game, SpriteBatch batch) {
		super(game);
		this.batch = batch;
		this.game = game;
		fpsLogger = new FPSLogger();
		model = new GameModel();
		renderer = new WorldRenderer(model, batch);
		phase = 1;
		this.camera = new OrthographicCamera(480, 800);
		camera.position.set(480/2, 800/2, 0);
		 // Stacked body areas, both x 160–310: the wide one covers y 100–370 and the tall one y
		 // 370–670 in world units.
		 wideBounds = new Rectangle(160, 100, 150, 270);
		 tallBounds = new Rectangle(160, 370, 150, 300);
		 // Each button's hit area is its region's size placed at its atlas offsets; this needs at
		 // least six loaded button sprites, indices 0 to 5.
		 blinkBounds  = new Rectangle(Assets.buttonSprites[0].getAtlasRegion().offsetX, Assets.buttonSprites[0].getAtlasRegion().offsetY,  Assets.buttonSprites[0].getRegionWidth(), Assets.buttonSprites[0].getRegionHeight());
		 talkBounds  = new Rectangle(Assets.buttonSprites[1].getAtlasRegion().offsetX, Assets.buttonSprites[1].getAtlasRegion().offsetY,  Assets.buttonSprites[1].getRegionWidth(), Assets.buttonSprites[1].getRegionHeight());
		danceBounds  = new Rectangle(Assets.buttonSprites[2].getAtlasRegion().offsetX, Assets.buttonSprites[2].getAtlasRegion().offsetY,  Assets.buttonSprites[2].getRegionWidth(), Assets.buttonSprites[2].getRegionHeight());
		 danceTwoBounds  = new Rectangle(Assets.buttonSprites[3].getAtlasRegion().offsetX, Assets.buttonSprites[3].getAtlasRegion().offsetY,  Assets.buttonSprites[3].getRegionWidth(), Assets.buttonSprites[3].getRegionHeight());
		danceThreeBounds  = new Rectangle(Assets.buttonSprites[4].getAtlasRegion().offsetX, Assets.buttonSprites[4].getAtlasRegion().offsetY,  Assets.buttonSprites[4].getRegionWidth(), Assets.buttonSprites[4].getRegionHeight());
		danceFourBounds  = new Rectangle(Assets.buttonSprites[5].getAtlasRegion().offsetX, Assets.buttonSprites[5].getAtlasRegion().offsetY,  Assets.buttonSprites[5].getRegionWidth(), Assets.buttonSprites[5].getRegionHeight());
		touchPoint = new Vector3();
	}
	
	@Override 
	public void update(float deltaTime) {
		Gdx.gl.glClearColor(0, 1, .1f, .1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		 fpsLogger.log();
		// Rendering runs before the director update, so a state set by a tap this frame is first
		// drawn on the next frame.
		switch (phase) {
		case 1:
			     renderer.render();
		      break;
	     }
	 
		switch (phase) {
		 case 1:
			model.director.update(deltaTime);
	
			
			// Converts screen pixels, whose y grows downward, into this camera's 480x800 world
			// space so they can be compared with the rectangles; it runs every frame, touched or
			// not.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			// justTouched() is true only on the frame a touch begins, so holding a finger down
			// does not repeat an action.
			if(Gdx.input.justTouched()){
				System.out.println(touchPoint);
			// Every branch requires state 1, so taps during any animation, yawn included, are
			// ignored; touchEnabled is not consulted here.
			if(model.director.state == 1 && HitTest.containsPoint(wideBounds, touchPoint.x, touchPoint.y)){
					clickCount = 0;
					// Zeroing the clock makes the new animation start at its first frame on the
					// next update.
					model.director.resetStateTime();
					// onAction is only called when a host was supplied to MainGame.
					if (MainGame.host != null)
		               	 MainGame.host.onAction();
				// Picks one of the two angry sounds with equal odds.
				if(MathUtils.randomBoolean()){
					Assets.angrySoundOne.play();
				} else {
					Assets.angrySoundTwo.play();
				}
					model.director.state = 5;
					
				
			}//Tall Rectangle
			else if(model.director.state == 1 && HitTest.containsPoint(tallBounds, touchPoint.x, touchPoint.y)){
			
				clickCount ++;
				// Every third tap plays the long animation
				if(clickCount%3 == 0){
					Assets.longSound.play();
					model.director.state = 13;
				} else {
					Assets.shortSound.play();
					model.director.state = 12;
				}
				// Here the clock is reset after the state is set; both happen before the next
				// director update, so the order has no effect.
				model.director.resetStateTime();
				if (MainGame.host != null)
	               	 MainGame.host.onAction();
			} //Blink Rectangle
			else if(model.director.state == 1 && HitTest.containsPoint(blinkBounds, touchPoint.x, touchPoint.y)){
				clickCount = 0;
				model.director.resetStateTime();
				Assets.blinkSound.play();
				
				if (MainGame.host != null)
	               	 MainGame.host.onAction();
			model.director.state = 6;
				
				
			} //Talk Rectangle
			else if(model.director.state == 1 && HitTest.containsPoint(talkBounds, touchPoint.x, touchPoint.y)){
				clickCount = 0;
				model.director.resetStateTime();
				Assets.talkSound.play();
				if (MainGame.host != null)
	               	 MainGame.host.onAction();
			model.director.state = 7;
				
				
			} //Dance 1 Rectangle
			else if(model.director.state == 1 && HitTest.containsPoint(danceBounds, touchPoint.x, touchPoint.y)){
				clickCount = 0;
				model.director.resetStateTime();
				Assets.danceSound.play();
				if (MainGame.host != null)
	               	 MainGame.host.onAction();
			model.director.state = 8;
				
				
			}
			else if(model.director.state == 1 && HitTest.containsPoint(danceTwoBounds, touchPoint.x, touchPoint.y)){
				clickCount = 0;
				model.director.resetStateTime();
				Assets.danceTwoSound.play();
				if (MainGame.host != null)
	               	 MainGame.host.onAction();
			model.director.state = 9;
				
				
			}
			else if(model.director.state == 1 && HitTest.containsPoint(danceThreeBounds, touchPoint.x, touchPoint.y)){
				clickCount = 0;
				model.director.resetStateTime();
				Assets.danceThreeSound.play();
				if (MainGame.host != null)
	               	 MainGame.host.onAction();
			model.director.state = 10;
				
				
			}
			else if(model.director.state == 1 && HitTest.containsPoint(danceFourBounds, touchPoint.x, touchPoint.y)){
				clickCount = 0;
				model.director.resetStateTime();
				Assets.danceFourSound.play();
				if (MainGame.host != null)
	               	 MainGame.host.onAction();
			model.director.state = 11;
			}
		}
		// Runs whether or not anything was touched; the default case does nothing.
		break;
		default:
		}
	}

}
