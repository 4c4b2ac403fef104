package com.welrator.talking.monkey.face.games;

import com.a.a.a.AnimationDirector;
import com.a.a.c.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app on a {@link Phone} until the play screen shows, then plays the commands
 * in -Dphone, separated by ';': "tap X Y" (screen pixels), "wait S" (seconds), "speak", "back".
 * After the start and after each command it prints the screen, the director's state and the
 * playback heard meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public final class PhoneRun {

   @Test
   public void run() throws Exception {
      final Phone phone = new Phone();
      phone.runUntil( 60, () -> phone.game().getScreen() instanceof MenuScreen );
      print( phone, "start" );
      for (final String command : System.getProperty( "phone", "" ).split( ";" )) {
         final String[] words = command.trim().split( "\\s+" );
         switch (words[0]) {
            case "tap":
               phone.tap( Float.parseFloat( words[1] ), Float.parseFloat( words[2] ) );
               break;
            case "wait":
               phone.run( Double.parseDouble( words[1] ) );
               break;
            case "speak":
               phone.speak( 1, 8000 );
               break;
            case "back":
               phone.back();
               break;
            case "":
               continue;
            default:
               throw new IllegalArgumentException( "unknown command: " + command );
         }
         print( phone, command.trim() );
      }
      phone.close();
   }

   private static void print(final Phone phone, final String command) {
      String heard = "nothing";
      if (!phone.heard.isEmpty()) {
         heard = "";
         for (final Phone.Playback playback : phone.heard)
            heard += playback.bytes.length + " bytes at " + playback.sampleRate + " Hz; ";
         phone.heard.clear();
      }
      System.out.println( "phone> " + command + ": screen " + phone.game().getScreen().getClass()
            .getSimpleName() + ", state " + AnimationDirector.state + ", heard " + heard );
   }
}
