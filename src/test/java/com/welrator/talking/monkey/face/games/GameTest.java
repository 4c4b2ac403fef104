/*
 * Drives the whole app through a Phone in real time and checks the game from outside, mainly
 * through AnimationDirector.state: 1 is rest, 4 a yawn, 5 angry, 6 to 11 the six buttons, and 12
 * and 13 the short and long head animations. Each test gets a fresh Phone and closes it
 * afterwards, and most first wait for MenuScreen, the play screen.
 */
package com.welrator.talking.monkey.face.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.KeyEvent;

import com.a.a.MainGame;
import com.a.a.a.AnimationDirector;
import com.a.a.c.LoadingScreen;
import com.a.a.c.MenuScreen;
import com.a.a.d.GameHost;
import com.download.ticker.DownloadTickerService;
import com.download.ticker.TickerLauncher;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game's jobs, played on a {@link Phone} through the real MainActivity. */
@RunWith(RobolectricTestRunner.class)
public final class GameTest {
   /**
    * These are points in screen pixels on the 480x800 screen, with y running down.
    */
   static final float[] BELLY = { 235, 565 }, HEAD = { 235, 280 };
   /** The six buttons' centres in screen pixels, in the button atlas' order. */
   static final float[][] BUTTONS = { { 80, 210 }, { 80, 300 }, { 80, 390 }, { 400, 210 },
         { 400, 300 }, { 400, 390 } };
   Phone phone;

   @Before
   public void start() {
      phone = new Phone();
   }

   @After
   public void close() throws InterruptedException {
      phone.close();
   }

   void playScreen() {
      // Loading runs in real time, so up to a minute is allowed.
      assertTrue( phone.runUntil( 60, () -> phone.game().getScreen() instanceof MenuScreen ) );
   }

   void tap(final float[] at) {
      phone.tap( at[0], at[1] );
   }

   boolean rests(final double seconds) {
      return phone.runUntil( seconds, () -> AnimationDirector.state == 1 );
   }

   @Test
   public void startShowsTheLoadingScreenThenThePlayScreenAtRest() {
      assertTrue( phone.runUntil( 5, () -> phone.game().getScreen() instanceof LoadingScreen ) );
      playScreen();
      assertTrue( LoadingScreen.ready );
      assertTrue( LoadingScreen.loadingDone );
      assertEquals( 1, AnimationDirector.state );
   }

   @Test
   public void restingTurnsIntoAYawnAndBack() {
      playScreen();
      // Nothing may change in 15 quiet seconds, but a yawn must start within 3 more.
      assertFalse( phone.runUntil( 15, () -> AnimationDirector.state != 1 ) );
      assertTrue( phone.runUntil( 3, () -> AnimationDirector.state == 4 ) );
      assertTrue( rests( 4 ) );
   }

   @Test
   public void bellyTapPlaysAngryThenRests() {
      playScreen();
      tap( BELLY );
      // tap() has already run a tenth of a second, so the state is read after the tap took effect.
      assertEquals( 5, AnimationDirector.state );
      assertTrue( rests( 3 ) );
   }

   @Test
   public void everyThirdHeadTapPlaysTheLongAnimation() {
      playScreen();
      // The third head tap in a row gives 13 and the first two give 12; each tap waits for rest,
      // so every one is accepted.
      for (final int expected : new int[] { 12, 12, 13 }) {
         tap( HEAD );
         assertEquals( expected, AnimationDirector.state );
         assertTrue( rests( 8 ) );
      }
   }

   @Test
   public void bellyTapOrButtonRestartsTheHeadCount() {
      playScreen();
      // Two head taps, then a belly tap or a button: the next two head taps are short again.
      for (final float[] at : new float[][] { HEAD, HEAD, BELLY, HEAD, HEAD, BUTTONS[0], HEAD }) {
         tap( at );
         // == compares references, which works because the loop's array holds HEAD itself.
         if (at == HEAD)
            assertEquals( 12, AnimationDirector.state );
         assertTrue( rests( 5 ) );
      }
   }

   @Test
   public void eachButtonPlaysItsStateThenRests() {
      playScreen();
      for (int i = 0; i < BUTTONS.length; i++) {
         tap( BUTTONS[i] );
         assertEquals( 6 + i, AnimationDirector.state );
         assertTrue( rests( 5 ) );
      }
   }

   @Test
   public void onlyTapsAtRestCountAndEachCallsTheHost() {
      playScreen();
      final int[] actions = { 0 };
      // The host is set after the play screen is up, so only taps from here count.
      MainGame.host = new GameHost() {
         @Override
         public void onAction() {
            actions[0]++;
         }

         @Override
         public void stopAudio() {
         }
      };
      tap( BELLY );
      tap( HEAD );
      // The head tap came during the angry animation, so it changed no state, left
      // MenuScreen.clickCount at 0 and did not reach the host.
      assertEquals( 5, AnimationDirector.state );
      assertEquals( 0, MenuScreen.clickCount );
      assertEquals( 1, actions[0] );
   }

   @Test
   public void speechIsSavedAndPlayedBackFasterWhileSilenceAndAnimationsRecordNothing()
         throws Exception {
      playScreen();
      final File take = new File( Environment.getExternalStorageDirectory(), "AudioRecorder/new.wav" );
      // Three silent seconds must leave no playback and no saved take.
      phone.run( 3 );
      assertTrue( phone.heard.isEmpty() );
      assertFalse( take.exists() );

      phone.speak( 1, 8000 );
      assertTrue( phone.runUntil( 5, () -> !phone.heard.isEmpty() ) );
      final Phone.Playback playback = phone.heard.get( 0 );
      assertArrayEquals( Files.readAllBytes( take.toPath() ), playback.bytes );
      // One second at 8000 Hz, 16-bit mono, is 16000 bytes, so the take holds more than the spoken
      // second; played at 11025 Hz, it runs faster.
      assertTrue( playback.bytes.length > 16000 );
      assertEquals( 11025, playback.sampleRate );
      // The speaker plays while the director is in state 2.
      assertEquals( 2, playback.state );
      assertTrue( rests( 1 ) );

      phone.heard.clear();
      assertTrue( take.delete() );
      phone.speak( 1, 8000 );
      phone.run( 0.5 );
      // A belly tap half a second into the speech must leave nothing saved or played back.
      tap( BELLY );
      phone.run( 5 );
      assertTrue( phone.heard.isEmpty() );
      assertFalse( take.exists() );

      // A quiet voice is speech too.
      phone.speak( 1, 1000 );
      assertTrue( phone.runUntil( 5, () -> !phone.heard.isEmpty() ) );
   }

   @Test
   public void pauseEndsTheRecordingUntilResumeAndBackEndsTheGame() {
      playScreen();
      // The task is kept because resume must start a new one: an AsyncTask can run only once, so
      // the finished task cannot be the one running afterwards.
      final AudioRecordTask listening = phone.activity.handler.task;
      phone.controller.pause();
      assertTrue( phone.runUntil( 2, () -> listening.getStatus() == AsyncTask.Status.FINISHED ) );
      phone.controller.resume();
      assertTrue( phone.runUntil( 2,
            () -> phone.activity.handler.task.getStatus() == AsyncTask.Status.RUNNING ) );

      // Only the key down is sent, and that alone finishes the activity.
      phone.activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK ) );
      assertTrue( phone.runUntil( 1, () -> phone.activity.isFinishing() ) );

      phone.back();
      assertTrue( phone.activity.handler.task.isCancelled() );
      assertFalse( LoadingScreen.loadingDone );
   }

   @Test
   public void downloadTickerStartsUntilSendStatusIsStored() {
      final Application app = RuntimeEnvironment.getApplication();
      // getNextStartedService takes the start off Robolectric's queue, so the null below shows
      // that the second launcher started nothing.
      assertEquals( DownloadTickerService.class.getName(),
            shadowOf( app ).getNextStartedService().getComponent().getClassName() );
      app.getSharedPreferences( "download_info", Context.MODE_PRIVATE ).edit()
            .putBoolean( "send_status", true ).commit();
      new TickerLauncher( app );
      assertNull( shadowOf( app ).getNextStartedService() );
   }
}
