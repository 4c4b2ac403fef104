/*
 * Runs a background loop that listens on the microphone while AnimationDirector.touchEnabled is
 * true, starts a take once the sound level rises, and after enough quiet reads saves the take to
 * external storage and plays it back. The loop first spins until LoadingScreen.loadingDone is
 * true, then repeats sessions until the task is cancelled. AnimationDirector.state is set to 2
 * during playback and 1 after it. RecordHandler executes its own task on message 0 and cancels it
 * on request.
 */
package com.welrator.talking.monkey.face.games;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.a.a.a.AnimationDirector;
import com.a.a.c.LoadingScreen;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AudioRecordTask
   extends AsyncTask<Void, Integer, Void> {
   public boolean voiceDetected;
   int bytesRead;
   /**
    * Recording uses 8000 Hz mono 16-bit PCM while playback uses 11025 Hz, so a take plays about
    * 1.38 times faster than it was captured.
    */
   int recordedLength = 0,
       sampleRate = 8000,
       playbackRate = 11025;
   /**
    * Set by createRecorder; it is both the recorder's buffer size and the length of every read.
    */
   private static int bufferSize;
   byte[] readBuffer;
   /**
    * One take of 512 KiB, which at 8000 two-byte samples per second holds about 32.8 seconds of
    * sound.
    */
   byte[] recordBuffer = new byte[1024 * 512];
   public boolean running = true;
   public AudioTrack audioTrack;

   @Override
   protected final Void doInBackground(final Void... params) {
      return recordLoop();
   }

   @Override
   protected final void onPostExecute(final Void result) {
      super.onPostExecute( result );
   }

   @Override
   protected final void onProgressUpdate(final Integer... progress) {
      switch (progress[0]) {
         case 1:
            break;
         case 0:
            break;
      }
   }

   /**
    * The handler belongs to an outer task instance but creates and runs its own separate task;
    * only message code 0 does anything.
    */
   final class RecordHandler
      extends Handler {
      AudioRecordTask task = new AudioRecordTask();
      @Override
      public final void handleMessage(final Message msg) {

         super.handleMessage( msg );
         switch (msg.what) {
            case 0:
               try {
                  // An AsyncTask can execute only once, so a second message 0 to the same task
                  // throws IllegalStateException, which is caught and ignored here.
                  task.execute();
               }
               catch (final Exception e) {

               }
               break;

            default:
               break;
         }

      }

      public final void cancelTask() {
         task.cancel( true );
      }
   }

   /**
    * Returns only after cancellation; each outer pass runs at most one session, and while touch is
    * disabled it loops straight back.
    */
   private Void recordLoop() {
      while (!isCancelled()) {
         // wait until loading has finished
         while (LoadingScreen.loadingDone == false) {

         }
         if (AnimationDirector.touchEnabled == true) {
            System.out.println( "recroding in progress" );

            voiceDetected = false;
            AudioRecord record = null;

            try {
               // If createRecorder returns null, startRecording throws, the outer catch ends this
               // session, and the outer loop starts another.
               record = createRecorder();

               record.startRecording();

               recordedLength = 0;
               float sum;
               float sound;
               int soundAverage = 0;
               while (true) {
                  // Disabling touch or cancelling the task abandons the session; recordedLength is
                  // reset when the next one starts.
                  if (AnimationDirector.touchEnabled == false || isCancelled()) {
                     record.stop();
                     record.release();
                     break;
                  }
                  readBuffer = new byte[bufferSize];
                  bytesRead = record.read( readBuffer, 0,
                        bufferSize );
                  sum = 0.0f;
                  float[] soundArray = new float[3];
                  for (int i = 0; i < bufferSize; i += 2) {
                     // Each byte pair is one little-endian 16-bit sample: the low byte is masked
                     // to 0-255 and the high byte keeps its sign, so bytes 0x10 and 0xFF give
                     // 0xFF10, which is -240.
                     final short audioSample = (short) ((readBuffer[i] & 0xFF) | (readBuffer[i + 1] << 8));
                     if (bytesRead != 0) {
                        // When a read fills the buffer, sum becomes the mean absolute sample: 400
                        // samples of magnitude 1000 each add 1000/400 = 2.5, giving 1000.
                        sound = (float) Math.abs( audioSample ) / (bytesRead / 2);
                        sum += sound;
                     }
                  }
                  soundArray[0] = sum;

                  float total = 0.0f;

                  for (int j = 0; j < 3; j++) {
                     total = total + soundArray[j];
                  }

                  // Before a voice is detected, reads totalling 0 to 400 are dropped unstored, so
                  // the take begins with the first read above 400.
                  if ((total >= 0 && total <= 400) && !voiceDetected) {
                     continue;
                  }
                  else {
                     if (total > 350 && !voiceDetected) {
                        // checks the volume if it doesn't get above 
                        // the set value to 'voiceDetected' it
                        // won't record.
                        voiceDetected = true;
                     }
                     if (total > 350) {
                        // resets if it detects the volume going 
                        // down to nothing and then up again
                        soundAverage = 0;

                     }
                     // After detection, a read of at most 400 counts as quiet; a total from 351 to
                     // 400 first resets soundAverage above and then counts as 1 here.
                     if ((total >= 0 && total <= 400) && voiceDetected == true) {
                        soundAverage++;
                        if (soundAverage < 5) {
                           // keep recording until five quiet reads in a row
                           appendBuffer();

                        }
                        else {
                           // The fifth quiet read itself is not appended; the take so far
                           // overwrites AudioRecorder/new.wav under external storage, written as
                           // the bytes were read.
                           final String rootPath = Environment
                                 .getExternalStorageDirectory().getPath();
                           final File myDataPath = new File( rootPath,
                                 "AudioRecorder" );

                           if (!myDataPath.exists()) {
                              myDataPath.mkdirs();
                           }

                           final String filename = myDataPath
                                 .getAbsolutePath() + "/" + "new.wav";
                           final byte[] bData = new byte[recordedLength];
                           for (int i = 0; i < recordedLength; i++) {
                              bData[i] = recordBuffer[i];
                           }

                           try {
                              final FileOutputStream fos = new FileOutputStream(
                                    filename );
                              final BufferedOutputStream bos = new BufferedOutputStream(
                                    fos );
                              final DataOutputStream dos = new DataOutputStream(
                                    bos );
                              try {
                                 dos.write( bData );
                              }
                              catch (final IOException e) {
                                 e.printStackTrace();
                              }
                              finally {
                                 try {
                                    dos.close();
                                 }
                                 catch (final IOException e) {
                                    e.printStackTrace();
                                 }
                              }
                           }
                           catch (final FileNotFoundException e) {
                              e.printStackTrace();
                           }
                           // Stopped and released here because the break below skips the release
                           // in the touch check.
                           record.stop();
                           record.release();

                           // end of recording
                           publishProgress( 1 );

                           // Playback happens only when the loading screen is ready and state is
                           // outside 5 to 11; otherwise the saved take is just left on disk.
                           if (LoadingScreen.ready == true && AnimationDirector.state != 5 && AnimationDirector.state != 6 && AnimationDirector.state != 7 && AnimationDirector.state != 8 && AnimationDirector.state != 9 && AnimationDirector.state != 10 && AnimationDirector.state != 11) {
                              if (AnimationDirector.state != 5) {
                                 final String file = Environment
                                       .getExternalStorageDirectory()
                                       .getAbsolutePath()
                                       + "/AudioRecorder/new.wav";
                                 final File me = new File( file );

                                 // The take is read back from the same path into an array sized to
                                 // the file; if opening or reading fails, the array stays
                                 // zero-filled.
                                 int fileLength = (int) me.length();
                                 final byte[] filedata = new byte[fileLength];
                                 try {

                                    final FileInputStream fis = new FileInputStream(
                                          me );
                                    final BufferedInputStream bis = new BufferedInputStream(
                                          fis );
                                    final DataInputStream dis = new DataInputStream(
                                          bis );
                                    dis.read( filedata );
                                    dis.close();
                                 }
                                 catch (final FileNotFoundException e1) {
                                 }
                                 catch (final IOException e) {

                                 }

                                 int minSize = AudioTrack.getMinBufferSize(
                                       playbackRate,
                                       AudioFormat.CHANNEL_OUT_MONO,
                                       AudioFormat.ENCODING_PCM_16BIT );
                                 // A streaming track with the minimum buffer: after play, write
                                 // blocks until all data is queued, and stop then lets the queued
                                 // audio finish.
                                 audioTrack = new AudioTrack(
                                       AudioManager.STREAM_MUSIC,
                                       playbackRate,
                                       AudioFormat.CHANNEL_OUT_MONO,
                                       AudioFormat.ENCODING_PCM_16BIT,
                                       minSize, AudioTrack.MODE_STREAM );
                                 AnimationDirector.state = 2;
                                 if (audioTrack != null) {
                                    audioTrack.play();
                                    audioTrack.write( filedata, 0,
                                          filedata.length );
                                    audioTrack.stop();
                                    audioTrack.release();
                                    audioTrack = null;

                                 }

                                 AnimationDirector.resetStateTime();
                                 AnimationDirector.state = 1;
                                 //the end of recording and playback
                              }
                           }
                           publishProgress( 0 );
                           // Ends this session; the outer loop then waits for touch again and
                           // opens a new recorder.
                           break;
                        }
                     }
                     else
                        appendBuffer();
                  }

               }
            }
            catch (final Exception e) {
               // Frees the microphone whatever failed; releasing it twice does no harm.
               if (record != null) {
                  record.release();
               }
            }
         }
      }
      return null;
   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
   }

   /**
    * Once recordBuffer is full, the rest of the take is dropped.
    */
   private void appendBuffer() {
      // count is capped by the space left: with 1000 bytes free and 1280 bytes read, only 1000 are
      // copied.
      final int count = Math.min( bytesRead, recordBuffer.length - recordedLength );
      for (int i = 0; i < count; i++) {
         recordBuffer[recordedLength + i] = readBuffer[i];
      }
      recordedLength += count;
   }

   /**
    * Flushes queued data and stops the current track without releasing it; the recording loop
    * releases and clears audioTrack after each playback.
    */
   public final void stopPlayback() {
      if (audioTrack != null) {
         audioTrack.flush();
         audioTrack.stop();
      }
   }

   /**
    * Returns null instead of throwing when the recorder fails to initialise or construction
    * throws; bufferSize is set before the recorder is built.
    */
   private AudioRecord createRecorder() {
      try {
         bufferSize = AudioRecord.getMinBufferSize( sampleRate,
               AudioFormat.CHANNEL_IN_MONO,
               AudioFormat.ENCODING_PCM_16BIT );
         final AudioRecord record = new AudioRecord(
               MediaRecorder.AudioSource.DEFAULT,
               sampleRate,
               AudioFormat.CHANNEL_IN_MONO,
               AudioFormat.ENCODING_PCM_16BIT,
               bufferSize );
         if (record.getState() == AudioRecord.STATE_INITIALIZED) {
            return record;
         }
         else
            return null;
      }
      catch (final Exception e) {
         return null;
      }
   }

   final void releaseTrack() {
      if (audioTrack != null) {
         audioTrack.stop();
         audioTrack.release();
      }
   }
}
