/*
 * Android entry point that runs the libgdx game with a wake lock and drives recording through
 * RecordHandler. onResume sends message 0 to start a task, and onPause cancels it. Back and
 * destroy also release the playback track and clear LoadingScreen.loadingDone. It starts
 * TickerLauncher and, as GameHost, stops playback when asked.
 */
package com.welrator.talking.monkey.face.games;

import android.os.Bundle;
import android.os.Message;

import com.a.a.MainGame;
import com.a.a.c.LoadingScreen;
import com.a.a.d.GameHost;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.download.ticker.TickerLauncher;
import com.welrator.talking.monkey.face.games.AudioRecordTask.RecordHandler;

public class MainActivity
   extends AndroidApplication implements GameHost{
   RecordHandler handler;
   AudioRecordTask recorder;
   AndroidApplicationConfiguration config;
   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate( savedInstanceState );

      config = new AndroidApplicationConfiguration();
      config.useWakelock = true;
      recorder = new AudioRecordTask();
      // recorder.new RecordHandler() needs an outer task instance; the handler then builds its own
      // task, which replaces recorder on the next line.
      handler = recorder.new RecordHandler();
      // The handler's task is the one that records and plays, so the speaker is released on it.
      recorder = handler.task;
      new TickerLauncher(this.getApplicationContext());
      initialize( new MainGame(this), config );
   }

   @Override
   public void onResume() {
      super.onResume();
      // The task cancelled at pause cannot run again, so a fresh one records from here.
      if (recorder.isCancelled()) {
         handler.task = recorder = new AudioRecordTask();
      }
      final Message recordMessage = new Message();
      recordMessage.what = 0;
      // handler was created on the main thread in onCreate, so handleMessage, and with it the
      // task's execute, runs there, as AsyncTask requires.
      handler.sendMessage( recordMessage );
   }

   @Override
   protected void onStart() {
      super.onStart();
   }

   @Override
   protected void onPause() {
      super.onPause();
      // Frees the microphone while the app is away.
      handler.cancelTask();
   }

   @Override
   protected void onStop() {
      super.onStop();
   }

   @Override
   public void onDestroy() {
      recorder.releaseTrack();
      handler.cancelTask();
      LoadingScreen.loadingDone = false;
      super.onDestroy();
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();

      handler.cancelTask();
      // Clearing loadingDone makes any later recording loop wait for loading again.
      LoadingScreen.loadingDone = false;
      recorder.releaseTrack();

      finish();
   }

   @Override
   public final void onAction() {
      stopAudio();
   }

   @Override
   public final void stopAudio() {
      recorder.stopPlayback();
   }

}
