/*
 * Game entry point that keeps the supplied host in a static field, creates the shared SpriteBatch
 * and registers itself as the input processor before handing control to the parent create(), and
 * supplies a LoadingScreen as the first scene. Only the Back key is acted on, and every input
 * callback returns false, so no event is ever reported as handled.
 */
package com.a.a;

import com.a.a.c.LoadingScreen;
import com.a.a.d.GameApp;
import com.a.a.d.GameHost;
import com.a.a.d.GameScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class MainGame extends GameApp implements InputProcessor {
	
	
		/**
		 * Static so screens can reach the host through MainGame.host without holding a reference;
		 * MenuScreen null-checks it before each use.
		 */
		public static GameHost host;
		SpriteBatch batch;
        public MainGame(GameHost host) {
                MainGame.host = host;
        }
		@Override
		public void create() {
			batch = new SpriteBatch();
			Gdx.input.setInputProcessor(this);
				
				super.create();
		}
		@Override
		public boolean keyDown(int keyCode) {
				// Back triggers the inherited backPressed(); returning false still leaves the key
				// event unconsumed.
				if(keyCode == Keys.BACK){
					backPressed();
					}
				return false;
		}
				
		@Override
		public boolean keyUp(int keycode) {
				return false;
		}
		
		@Override
		public boolean keyTyped(char c) {
				return false;
		}
		@Override
		public boolean touchDown(int x, int y, int pointer, int button) {
				return false;
		}
		@Override
		public boolean touchDragged(int x, int y, int pointer) {
				return false;
		}
		@Override
		public boolean mouseMoved(int x, int y) {
				return false;
		}
		
		@Override
		public boolean touchUp(int x, int y, int pointer, int button) {
				return false;
		}
		@Override
		public boolean scrolled(float amountX, float amountY) {
			return false;
		}

        @Override
        public GameScene createScreen() {

            // Passes the batch built in create(), so this must not be called before create() has
            // run.
            return new LoadingScreen(this, batch);
        }


}
