/*
 * Draws one frame of the main scene: clears to white, points the shared batch at a 480x800 camera,
 * lets the director draw the character, then draws every button sprite on top in a second batch
 * pass so the buttons always sit above the animation.
 */
package com.a.a.b;

import com.a.a.Assets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The class which handles the drawing of the animation sequence. 
 *
 */
public final class WorldRenderer{
	
	SpriteBatch batch;
	GameModel model;
	public OrthographicCamera camera;
	
	public WorldRenderer(GameModel model, SpriteBatch batch){
		this.batch = batch;
		this.model = model;
		this.camera = new OrthographicCamera(480, 800);
		// Centring at (240, 400) puts the world origin at the bottom-left, so world x 0–480 and y
		// 0–800 cover the view.
		this.camera.position.set(480/2, 800/2, 0);
	}
	public void render(){
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		model.director.draw(batch);
		batch.begin();
			for(int i = 0; i < Assets.buttonSprites.length; i++){
				Assets.buttonSprites[i].draw(batch);
			}
		batch.end();
		
	}
	

}
