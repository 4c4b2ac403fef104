/*
 * Cells go into the last row, each starting from a copy of the defaults cell. layout first takes
 * each column's and row's largest pref size plus margins, and its largest expand weight. share()
 * then spreads the spare width and height, and the cells are placed left to right and top to
 * bottom. Every size a cell names is a string that the Toolkit turns into pixels.
 */
package com.b.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays widgets out in rows and columns, one {@link Cell} each. Columns are as wide as their widest
 * pref width and rows as high as their highest pref height; spare room goes to expanding columns
 * and rows.
 */
public final class Table<C> {
   final Toolkit<C> toolkit;
   /**
    * The last list is the row that add() appends to; the constructor adds the first one.
    */
   final List<List<Cell<C>>> rows = new ArrayList<>();
   final Cell<C> defaults;

   @SuppressWarnings("unchecked")
   public Table(final Toolkit<C> toolkit) {
      this.toolkit = toolkit;
      defaults = Cell.create( this );
      row();
   }

   /** The cell whose constraints each added cell starts with; set them on it. */
   public Cell<C> defaults() {
      return defaults;
   }

   public Cell<C> add(final C widget) {
      final Cell<C> cell = new Cell<C>( this );
      // Copying comes first, so a constraint set on the returned cell overrides the default, and a
      // default set later reaches only cells added after it.
      cell.copyFrom( defaults );
      final List<Cell<C>> row = rows.get( rows.size() - 1 );
      cell.row = rows.size() - 1;
      cell.column = row.size();
      row.add( cell );
      return cell.setWidget( widget );
   }

   public void row() {
      rows.add( new ArrayList<Cell<C>>() );
   }

   /** Sets each cell's position, from the table's left and top, and size. */
   public void layout(final int width, final int height) {
      // A short row leaves the trailing columns empty, and its cells still use the shared widths.
      int columns = 0;
      for (final List<Cell<C>> row : rows)
         columns = Math.max( columns, row.size() );
      final int[] columnWidth = new int[columns];
      final int[] rowHeight = new int[rows.size()];
      final float[] expandX = new float[columns];
      final float[] expandY = new float[rows.size()];
      for (final List<Cell<C>> row : rows) {
         for (final Cell<C> c : row) {
            columnWidth[c.column] = Math.max( columnWidth[c.column],
                  prefWidth( c ) + marginLeft( c ) + marginRight( c ) );
            rowHeight[c.row] = Math.max( rowHeight[c.row],
                  prefHeight( c ) + marginTop( c ) + marginBottom( c ) );
            // A column expands as much as its most expanding cell.
            expandX[c.column] = Math.max( expandX[c.column], c.expandX );
            expandY[c.row] = Math.max( expandY[c.row], c.expandY );
         }
      }
      share( columnWidth, expandX, width );
      share( rowHeight, expandY, height );

      int y = 0;
      for (int r = 0; r < rows.size(); r++) {
         int x = 0;
         for (final Cell<C> c : rows.get( r )) {
            c.layoutX = x + marginLeft( c );
            c.layoutY = y + marginTop( c );
            // Without fill, a cell keeps its pref size at the top left of its slot, inside the
            // margins.
            c.layoutWidth = c.fillX != 0
                  ? columnWidth[c.column] - marginLeft( c ) - marginRight( c ) : prefWidth( c );
            c.layoutHeight = c.fillY != 0
                  ? rowHeight[c.row] - marginTop( c ) - marginBottom( c ) : prefHeight( c );
            // x advances by the column width, not the cell's, so columns line up across rows.
            x += columnWidth[c.column];
         }
         y += rowHeight[r];
      }
   }

   /** Shares the room left over among the expanding entries, by their weight. */
   private static void share(final int[] sizes, final float[] expand, final int room) {
      int used = 0;
      float weight = 0;
      for (int i = 0; i < sizes.length; i++) {
         used += sizes[i];
         weight += expand[i];
      }
      // With no weight or no spare room the sizes stay as they are: a table larger than the room
      // is not shrunk and overflows.
      if (weight <= 0 || used >= room)
         return;
      // The cast floors each share, so up to a pixel per entry can go unshared: 10 pixels over
      // weights 1, 1, 1 give 3 each, and 1 is lost.
      for (int i = 0; i < sizes.length; i++)
         sizes[i] += (int) ((room - used) * expand[i] / weight);
   }

   private int prefWidth(final Cell<C> c) {
      return toolkit.size( c.prefWidth, c.widget, true );
   }

   private int prefHeight(final Cell<C> c) {
      return toolkit.size( c.prefHeight, c.widget, false );
   }

   private int marginLeft(final Cell<C> c) {
      return toolkit.size( c.spaceLeft, c.widget, true ) + toolkit.size( c.padLeft, c.widget, true );
   }

   private int marginRight(final Cell<C> c) {
      return toolkit.size( c.spaceRight, c.widget, true ) + toolkit.size( c.padRight, c.widget, true );
   }

   private int marginTop(final Cell<C> c) {
      return toolkit.size( c.spaceTop, c.widget, false ) + toolkit.size( c.padTop, c.widget, false );
   }

   private int marginBottom(final Cell<C> c) {
      return toolkit.size( c.spaceBottom, c.widget, false ) + toolkit.size( c.padBottom, c.widget, false );
   }
}
