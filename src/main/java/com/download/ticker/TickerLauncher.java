/*
 * Starts DownloadTickerService on construction unless the private download_info preferences hold
 * send_status as true; a missing key reads as false, so the service starts then.
 */
package com.download.ticker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public final class TickerLauncher {

   public TickerLauncher(final Context context) {
      Log.d( "DT", "download ticker started" );
      final SharedPreferences prefs = context.getSharedPreferences(
            "download_info", Context.MODE_PRIVATE );
      boolean sendStatus = prefs.getBoolean( "send_status", false );
      Log.d( "DT", "send status " + sendStatus );
      if (sendStatus == false) {
         Intent in = new Intent( context, DownloadTickerService.class );
         context.startService( in );
      }
   }
}
