/*
 * Prints a worked layout of four text boxes.
 */
package com.b.a;

/**
 * Lays out a few labelled boxes, whose size is their text's, in a 300x200 table and prints where
 * each cell lands.
 */
public final class TableExample {

   public static void main(final String[] args) {
      final Toolkit<String> boxes = new Toolkit<String>() {
         // Min and max count only where a cell names them as a size, which no cell here does.
         @Override
         public int getMinWidth(final String box) {
            return box.length();
         }

         @Override
         public int getMinHeight(final String box) {
            return 10;
         }

         @Override
         public int getPrefWidth(final String box) {
            return 10 * box.length();
         }

         @Override
         public int getPrefHeight(final String box) {
            return 20;
         }

         @Override
         public int getMaxWidth(final String box) {
            return 1000;
         }

         @Override
         public int getMaxHeight(final String box) {
            return 1000;
         }
      };
      final Table<String> table = new Table<String>( boxes );
      table.add( "title" );
      table.add( "menu" ).expand().fill();
      table.row();
      table.add( "left" ).expand();
      table.add( "content" ).fill();
      // Columns start 50 and 70 wide and rows 20 high. Each column and each row holds an expanding
      // cell of equal weight, so the 180 spare pixels widen the columns to 140 and 160, and the
      // 160 spare pixels raise each row to 100. menu and content fill their 160x100 slots at x
      // 140, while title and left keep 50x20 and 40x20 at x 0.
      table.layout( 300, 200 );
      for (final java.util.List<Cell<String>> row : table.rows) {
         for (final Cell<String> cell : row) {
            System.out.println( cell.getWidget() + ": x " + cell.getLayoutX() + ", y "
                  + cell.getLayoutY() + ", " + cell.getLayoutWidth() + "x" + cell.getLayoutHeight() );
         }
      }
   }
}
