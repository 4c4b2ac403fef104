/*
 * GameTest puts its own host in MainGame.host to count accepted taps.
 */
package com.a.a.d;

/**
 * The platform that hosts the game: the game tells it of each accepted tap, and it can stop the
 * sound it plays.
 */
public interface GameHost {

   public void onAction();

   public void stopAudio();
}
