/*
 * Each Phone resets the game's shared fields, hooks Robolectric's audio record and track shadows,
 * builds MainActivity and starts its own GL thread. runUntil then drives the main looper and
 * rethrows any failure from the GL thread, and close() must end each Phone.
 */
package com.welrator.talking.monkey.face.games;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLES20;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.a.a.a.AnimationDirector;
import com.a.a.c.LoadingScreen;
import com.a.a.c.MenuScreen;
import com.a.a.d.GameApp;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.common.util.concurrent.Uninterruptibles;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Stand-in for the phone under the real MainActivity, which Robolectric hosts: it creates the GL
 * surface and renders frames in real time on a thread of its own, as the device's GL thread
 * would, taps the 480x800 screen, feeds the microphone (16-bit mono at 8000 Hz, as fast as it
 * would come), hears the speaker and presses back.
 */
public final class Phone {

   /** A write to the speaker: its bytes, sample rate and the director's state meanwhile. */
   public static final class Playback {
      public final byte[] bytes;
      public final int sampleRate;
      public final int state;

      Playback(final byte[] bytes, final int sampleRate, final int state) {
         this.bytes = bytes;
         this.sampleRate = sampleRate;
         this.state = state;
      }
   }

   public final ActivityController<MainActivity> controller;
   public final MainActivity activity;
   public final List<Playback> heard = new CopyOnWriteArrayList<>();
   private final AndroidGraphics graphics;
   private final Thread glThread;
   private volatile boolean rendering = true;
   private volatile Throwable failure;
   private volatile long loudUntil;
   private volatile int loudness;

   public Phone() {
      // Each phone starts the app's process anew, so the game's shared fields take their first values.
      AnimationDirector.resetStateTime();
      AnimationDirector.touchEnabled = true;
      MenuScreen.clickCount = 0;
      LoadingScreen.ready = false;
      ShadowAudioRecord.setSource( new ShadowAudioRecord.AudioRecordSource() {
         @Override
         public int readInByteArray(final byte[] data, final int offset, final int size,
               final boolean blocking) {
            return listen( data, offset, size );
         }
      } );
      ShadowAudioTrack.addAudioDataListener( (track, bytes, format) -> heard.add(
            new Playback( bytes.clone(), format.getSampleRate(), AnimationDirector.state ) ) );
      controller = Robolectric.buildActivity( MainActivity.class ).setup();
      activity = controller.get();
      graphics = (AndroidGraphics) Gdx.graphics;
      // The GL thread's GL10 answers glGetString as the GLES20 stand-in does, and nothing else.
      final GL10 gl = (GL10) Proxy.newProxyInstance( GL10.class.getClassLoader(),
            new Class<?>[] { GL10.class }, (proxy, method, args) -> method.getName()
                  .equals( "glGetString" ) ? GLES20.glGetString( (Integer) args[0] ) : null );
      glThread = new Thread( () -> {
         try {
            // The EGLConfig passed is null, where a device passes the chosen config.
            graphics.onSurfaceCreated( gl, null );
            graphics.onSurfaceChanged( gl, 480, 800 );
            while (rendering) {
               graphics.onDrawFrame( gl );
               // Frames come 16 ms after each draw ends, not paced by a display.
               Thread.sleep( 16 );
            }
         }
         catch (final Throwable t) {
            failure = t;
         }
      }, "GLThread" );
      glThread.start();
   }

   public GameApp game() {
      return (GameApp) activity.getApplicationListener();
   }

   /** Lets the phone run for the given seconds, running what is posted to the main thread. */
   public void run(final double seconds) {
      runUntil( seconds, () -> false );
   }

   /** Runs until the condition holds, for at most the given seconds; tells whether it held. */
   public boolean runUntil(final double seconds, final BooleanSupplier condition) {
      final long end = System.nanoTime() + (long) (seconds * 1e9);
      while (System.nanoTime() < end) {
         if (failure != null)
            throw new AssertionError( "the game stopped", failure );
         shadowOf( Looper.getMainLooper() ).idle();
         if (condition.getAsBoolean())
            return true;
         Uninterruptibles.sleepUninterruptibly( 5, TimeUnit.MILLISECONDS );
      }
      return false;
   }

   /** Taps the screen at x, y in pixels (y down), then runs a tenth of a second. */
   public void tap(final float x, final float y) {
      final View view = graphics.getView();
      final long now = SystemClock.uptimeMillis();
      // Down and up share one timestamp and one place, so the tap lasts no time at all.
      view.dispatchTouchEvent( MotionEvent.obtain( now, now, MotionEvent.ACTION_DOWN, x, y, 0 ) );
      view.dispatchTouchEvent( MotionEvent.obtain( now, now, MotionEvent.ACTION_UP, x, y, 0 ) );
      run( 0.1 );
   }

   /** Makes a tone of the given amplitude into the microphone for the given seconds; then quiet. */
   public void speak(final double seconds, final int amplitude) {
      loudness = amplitude;
      loudUntil = System.currentTimeMillis() + (long) (seconds * 1000);
   }

   /** Presses the back key and lets it go. */
   public void back() {
      activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK ) );
      activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK ) );
      run( 0.1 );
   }

   /**
    * Reads as long as the sound takes to come, in real time as a microphone does: a 440 Hz tone
    * while speaking, else silence.
    */
   private int listen(final byte[] data, final int offset, final int size) {
      Uninterruptibles.sleepUninterruptibly( size / 16, TimeUnit.MILLISECONDS );
      final boolean loud = System.currentTimeMillis() < loudUntil;
      for (int i = 0; i < size / 2; i++) {
         final short sample = loud ? (short) (loudness * Math.sin( 2 * Math.PI * 440 * i / 8000 )) : 0;
         data[offset + 2 * i] = (byte) sample;
         data[offset + 2 * i + 1] = (byte) (sample >> 8);
      }
      return size;
   }

   /** Ends the activity and the frames, then waits for the recording task to end. */
   public void close() throws InterruptedException {
      controller.pause().stop().destroy();
      rendering = false;
      glThread.join();
      runUntil( 5, () -> activity.handler.task.getStatus() != AsyncTask.Status.RUNNING );
   }
}
