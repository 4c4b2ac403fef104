/*
 * Fetches each texture, sound and atlas region by path from an AssetManager that must already have
 * finished loading them, and publishes them through static fields that stay null until load runs.
 * Every frame sequence but the blink comes from frames(), which turns a numbered run of image
 * files into a forward-and-back list of a given length, and all sequences share one frame
 * duration.
 */
package com.a.a;

import com.a.a.d.FrameAnimation;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;

/**
 * The play screen's animations, sounds and buttons, taken from the assets that LoadingScreen
 * queued. Each one-shot animation has one frame more than the index at which AnimationDirector
 * ends it.
 */
public final class Assets {
   public static FrameAnimation<Texture> startFrames, idleFrames, yawnFrames, angryFrames,
         blinkFrames, talkFrames, danceFrames, danceTwoFrames, danceThreeFrames,
         danceFourFrames, shortFrames, longFrames;
   public static Sound yawnSound, angrySoundOne, angrySoundTwo, shortSound, longSound,
         danceSound, danceTwoSound, danceThreeSound, danceFourSound, blinkSound, talkSound;
   public static AtlasSprite[] buttonSprites;

   /**
    * Seconds per frame: a 37-frame dance lasts 3.7 s and the 30-frame blink 3 s.
    */
   static final float FRAME_DURATION = 0.1f;

   public static void load(final AssetManager manager) {
      // A blink: the open-eyed image for 29 frames and the closed one for one.
      final Texture[] blink = new Texture[30];
      for (int i = 0; i < blink.length; i++) {
         // i from 0 to 28 picks blink_1, and only i = 29 picks blink_2.
         blink[i] = manager.get( "data/Eye Blink Final Render/blink_" + (i < 29 ? 1 : 2) + ".jpg",
               Texture.class );
      }
      startFrames = new FrameAnimation<Texture>( FRAME_DURATION, blink );
      idleFrames = frames( manager, "data/Talking/talk_", 5, 5 );
      yawnFrames = frames( manager, "data/Yawn/yawn_", 15, 28 );
      angryFrames = frames( manager, "data/Angry Render/angry_", 9, 17 );
      danceFrames = frames( manager, "data/Dance-1/dance_", 10, 37 );
      danceTwoFrames = frames( manager, "data/Dance-2/dance2_", 10, 37 );
      danceThreeFrames = frames( manager, "data/Dance-3/dance3_", 10, 37 );
      danceFourFrames = frames( manager, "data/Dance-4/dance4_", 10, 37 );
      // blinkFrames and talkFrames hold the fifth and sixth dances, as blinkSound and talkSound
      // hold their sounds, whatever the names say.
      blinkFrames = frames( manager, "data/Dance-5/dance5_", 10, 37 );
      talkFrames = frames( manager, "data/Dance-6/dance6_", 10, 37 );
      // Both knockout sequences read the same 42 images: the short one takes images 1 to 5, the
      // long one 1 to 42 and then back down to 22.
      shortFrames = frames( manager, "data/knockout/knockout_(", 42, 5 );
      longFrames = frames( manager, "data/knockout/knockout_(", 42, 62 );

      yawnSound = manager.get( "data/yawn_2.ogg", Sound.class );
      angrySoundOne = manager.get( "data/angry_1.ogg", Sound.class );
      angrySoundTwo = manager.get( "data/angry_2.ogg", Sound.class );
      shortSound = manager.get( "data/hit_1.ogg", Sound.class );
      longSound = manager.get( "data/faint.ogg", Sound.class );
      danceSound = manager.get( "data/dance_1.ogg", Sound.class );
      danceTwoSound = manager.get( "data/dance_2.ogg", Sound.class );
      danceThreeSound = manager.get( "data/dance_3.ogg", Sound.class );
      danceFourSound = manager.get( "data/dance_4.ogg", Sound.class );
      blinkSound = manager.get( "data/dance_5.ogg", Sound.class );
      talkSound = manager.get( "data/dance_6.ogg", Sound.class );

      final TextureAtlas buttons = manager.get( "data/button", TextureAtlas.class );
      buttonSprites = new AtlasSprite[6];
      for (int i = 0; i < buttonSprites.length; i++) {
         // The atlas must hold regions named button with indexes 0 to 5, one per button.
         buttonSprites[i] = new AtlasSprite( buttons.findRegion( "button", i ) );
      }
   }

   /**
    * Walks the images forward and back again (1, 2 ... n, n-1 ... 2, 1, 2 ...) until the list
    * holds length frames.
    */
   private static FrameAnimation<Texture> frames(final AssetManager manager, final String prefix,
         final int images, final int length) {
      final String suffix = prefix.endsWith( "(" ) ? ").jpg" : ".jpg";
      final Texture[] frames = new Texture[length];
      for (int i = 0; i < length; i++) {
         // One trip out and back takes 2 * images - 2 steps, so images must be at least 2 or the
         // modulo divides by zero. For images 9 and length 17, steps 0-8 give images 1-9, steps
         // 9-15 give 8 down to 2, and step 16 wraps to image 1.
         final int step = i % (2 * images - 2);
         final int image = 1 + (step < images ? step : 2 * images - 2 - step);
         frames[i] = manager.get( prefix + image + suffix, Texture.class );
      }
      return new FrameAnimation<Texture>( FRAME_DURATION, frames );
   }
}
