/*
 * Ties a libgdx application to one current GameScene: create builds it through the subclass's
 * createScreen, and each render call passes the frame's delta time to that scene's update. Of the
 * input callbacks, keyDown only logs the back key and reports every key as unhandled.
 */
package com.a.a.d;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

// (As almost all) Libgdx application classes are implementing ApplicationListener
public abstract class GameApp
   implements ApplicationListener, InputProcessor {
   GameScene screen;

   public final void setScreen(final GameScene s) {
      this.screen = s;
   }

   public final GameScene getScreen() {
      return this.screen;
   }

   public abstract GameScene createScreen();

   public GameApp() {
   }

   public void create() {
      screen = createScreen();
   }

   public void resume() {
   }

   /**
    * screen stays null until create or setScreen assigns it, and render uses it without a check.
    */
   public void render() {
      // update the screen
      screen.update( Gdx.graphics.getDeltaTime() );
   }

   public void resize(final int width, final int height) {
   }

   public void pause() {
   }

   public void dispose() {
   }

   public boolean keyDown(int keycode) {
      if (keycode == Keys.BACK) {
         System.out.println( "back key pressed game" );
      }
      return false;
   }

   /**
    * Ends the application.
    */
   public void backPressed() {
      Gdx.app.exit();
   }
}
