package com.download.ticker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Stand-in for the download-reporting service, which can't be had here: it logs its start and
 * stops itself, storing and sending nothing.
 */
public final class DownloadTickerService extends Service {

   @Override
   public int onStartCommand(final Intent intent, final int flags, final int startId) {
      Log.d( "DT", "download ticker service started; nothing to report here" );
      // Every start ends at once; the service never keeps running.
      stopSelf( startId );
      return START_NOT_STICKY;
   }

   @Override
   public IBinder onBind(final Intent intent) {
      return null;
   }
}
