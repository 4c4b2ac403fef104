package com.a.a.d;

// A single game scene, updated every frame by the game application.
public abstract class GameScene {
   GameApp game;

   /**
    * Called once per frame with the seconds since the previous frame.
    */
   public abstract void update(final float delta);

   public GameScene(final GameApp g) {
      this.game = g;
   }
}
