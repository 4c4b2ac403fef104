package com.welrator.talking.monkey.face.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.a.a.a.AnimationDirector;
import com.a.a.c.LoadingScreen;
import com.a.a.c.MenuScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class GameTest {
   Phone phone;

   @Before
   public void start() {
      phone = new Phone();
   }

   @After
   public void close() throws InterruptedException {
      phone.close();
   }

   @Test
   public void startShowsTheLoadingScreenThenThePlayScreenAtRest() {
      assertTrue( phone.runUntil( 5, () -> phone.game().getScreen() instanceof LoadingScreen ) );
      assertTrue( phone.runUntil( 60, () -> phone.game().getScreen() instanceof MenuScreen ) );
      assertTrue( LoadingScreen.ready );
      assertTrue( LoadingScreen.loadingDone );
      assertEquals( 1, AnimationDirector.state );
   }
}
