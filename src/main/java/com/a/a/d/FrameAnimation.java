package com.a.a.d;

/**
 * Picks one of a fixed array of frames from elapsed time and loops back to the first. Frames must
 * be non-empty and frameDuration non-zero.
 */
public final class FrameAnimation<T> {

   final float frameDuration;
   public final T[] frames;
   public int frameIndex;

   /** Constructor, storing the frame duration and key frames.
    * 
    * @param frameDuration
    *            the time between frames in seconds.
    * @param keyFrames
    *            the objects representing the frames. */
   public FrameAnimation(final float frameDuration, final T... keyFrames) {
      this.frameDuration = frameDuration;
      this.frames = keyFrames;
   }

   /** @param stateTime
    *            the accumulator for keeping track of the time between this and the previous frames
    * @return the T at the specified time */
   public final T getKeyFrame(final float stateTime) {
      // Example: duration 0.1 s, 4 frames, stateTime 0.55 gives index 5, which wraps to 1.
      frameIndex = (int) (stateTime / frameDuration);
      frameIndex %= frames.length;
      return frames[frameIndex];
   }

   /** This Constructor is used to create an {@link FrameAnimation} from a previously created {@link FrameAnimation} object.
    * 
    * @param anim
    *            previously created {@link FrameAnimation}. */
   public FrameAnimation(final FrameAnimation<T> anim) {
      this.frameDuration = anim.frameDuration;
      // Shares the same frame array instead of copying it; frameIndex starts at 0.
      this.frames = anim.frames;
   }

   /** @param stateTime
    * @return Progress through the animation, 1 per full cycle of all frames **/
   public final float getProgress(final float stateTime) {
      // Not wrapped: 4 frames of 0.1 s at stateTime 0.6 gives 1.5.
      return stateTime / (frameDuration * frames.length);
   }

}
