/*
 * Checks a table's layout against hand-worked numbers, and checks that a cell refuses a null
 * widget.
 */
package com.b.a;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public final class TableTest {
   /** Widgets are {width, height}: their pref size, half of it at least, 1000 at most. */
   static final Toolkit<int[]> BOXES = new Toolkit<int[]>() {
      @Override
      public int getMinWidth(final int[] box) {
         return box[0] / 2;
      }

      @Override
      public int getMinHeight(final int[] box) {
         return box[1] / 2;
      }

      @Override
      public int getPrefWidth(final int[] box) {
         return box[0];
      }

      @Override
      public int getPrefHeight(final int[] box) {
         return box[1];
      }

      @Override
      public int getMaxWidth(final int[] box) {
         return 1000;
      }

      @Override
      public int getMaxHeight(final int[] box) {
         return 1000;
      }
   };

   static int[] bounds(final Cell<int[]> cell) {
      return new int[] { cell.getLayoutX(), cell.getLayoutY(), cell.getLayoutWidth(),
            cell.getLayoutHeight() };
   }

   @Test
   public void layoutSizesColumnsAndRowsByPrefSharesSpareRoomAndFills() {
      final Table<int[]> table = new Table<int[]>( BOXES );
      final Cell<int[]> a = table.add( new int[] { 50, 20 } );
      a.padLeft = "5";
      final Cell<int[]> b = table.add( new int[] { 30, 40 } ).expand().fill();
      table.row();
      // This is set after a and b were added, so only c and d fill.
      table.defaults().fill();
      final Cell<int[]> c = table.add( new int[] { 80, 10 } );
      // "min" resolves to 80 / 2 = 40, so c is narrower than column 0.
      c.prefWidth = "min";
      final Cell<int[]> d = table.add( new int[] { 10, 10 } );
      // Column widths are 55 (a's 50 plus its 5 pad) and 30, and row heights are 40 and 10. b
      // expands, so the 115 spare pixels widen column 1 to 145 and the 50 spare pixels raise row 0
      // to 90. a keeps its pref 50x20 at x 5, while c and d fill their 55- and 145-wide slots at y
      // 90.
      table.layout( 200, 100 );
      assertArrayEquals( new int[] { 5, 0, 50, 20 }, bounds( a ) );
      assertArrayEquals( new int[] { 55, 0, 145, 90 }, bounds( b ) );
      assertArrayEquals( new int[] { 0, 90, 55, 10 }, bounds( c ) );
      assertArrayEquals( new int[] { 55, 90, 145, 10 }, bounds( d ) );
   }

   @Test(expected = IllegalArgumentException.class)
   public void setWidgetRefusesNull() {
      new Table<int[]>( BOXES ).add( new int[] { 1, 1 } ).setWidget( null );
   }
}
