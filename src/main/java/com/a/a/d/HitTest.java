/*
 * Tests whether a point lies inside a libgdx Rectangle; points on any edge count as inside.
 */
package com.a.a.d;

import com.badlogic.gdx.math.Rectangle;

public final class HitTest {

   public static boolean containsPoint(
         final Rectangle r, final float px, final float py) {
      return (r.x <= px) && (r.x + r.width >= px) && (r.y <= py)
            && (r.y + r.height >= py);
   }

}
