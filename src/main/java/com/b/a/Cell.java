/*
 * Holds one table cell's widget, grid position, computed layout box and layout settings. The
 * settings are strings or boxed numbers, so each may be null. create fills in defaults, copyFrom
 * copies settings from another cell, and the chained setters return the same cell. Placing a
 * widget goes through the owning table's toolkit.
 */
package com.b.a;

public final class Cell<C> {
   C widget;

   int column, row;
   int layoutX, layoutY;
   int layoutWidth, layoutHeight;

   int offsetX, offsetY;
   int clipX, clipY;
   int index = -1;
   boolean clipped;
   String minWidth;
   String minHeight;
   String prefWidth;
   String prefHeight;
   String maxWidth;
   String maxHeight;
   String spaceTop;
   String spaceLeft;
   String spaceBottom;
   String spaceRight;
   String padTop;
   String padLeft;
   String padBottom;
   String padRight;
   Float expandX;
   Float expandY;
   Integer colspan;
   Integer fillX;
   Integer fillY;
   Boolean uniform;
   Integer rowspan;
   Integer align;
   Boolean uniformX;
   Boolean uniformY;
   String tag;

   private final Table table;

   Cell(final Table table) {
      this.table = table;
   }

   /**
    * Copies only the settings; widget, column, row, layout, offset, clip, index, clipped and tag
    * keep this cell's values.
    */
   final void copyFrom(final Cell<C> cell) {
      minWidth = cell.minWidth;
      minHeight = cell.minHeight;
      prefWidth = cell.prefWidth;
      prefHeight = cell.prefHeight;
      maxWidth = cell.maxWidth;
      maxHeight = cell.maxHeight;
      spaceTop = cell.spaceTop;
      spaceLeft = cell.spaceLeft;
      spaceBottom = cell.spaceBottom;
      spaceRight = cell.spaceRight;
      padTop = cell.padTop;
      padLeft = cell.padLeft;
      padBottom = cell.padBottom;
      padRight = cell.padRight;
      expandX = cell.expandX;
      expandY = cell.expandY;
      colspan = cell.colspan;
      fillX = cell.fillX;
      fillY = cell.fillY;
      uniform = cell.uniform;
      rowspan = cell.rowspan;
      uniformX = cell.uniformX;
      uniformY = cell.uniformY;
      align = cell.align;
   }

   /** Sets the widget displayed in the cell.
    * @param widget May not be null. */
   public final Cell<C> setWidget(final C widget) {
      if (widget == null)
         throw new IllegalArgumentException("widget cannot be null.");
      // This method never writes the widget field itself; the toolkit call is left to do that.
      table.toolkit.setWidget(table, this, widget);
      return this;
   }

   public final C getWidget() {
      return widget;
   }

   /**
    * expand and fill set both axes to 1 at once, where create starts them at 0.
    */
   public final Cell<C> expand() {
      expandX = 1f;
      expandY = 1f;
      return this;
   }

   public final Cell<C> fill() {
      fillX = 1;
      fillY = 1;
      return this;
   }

   public final boolean isUniform() {
      // The null check comes first because unboxing a null Boolean throws NullPointerException.
      return uniform != null && uniform == true;
   }

   public final int getLayoutX() {
      return layoutX;
   }

   public final int getLayoutY() {
      return layoutY;
   }

   public final int getLayoutWidth() {
      return layoutWidth;
   }

   public final int getLayoutHeight() {
      return layoutHeight;
   }

   /**
    * Defaults: the size fields hold the keywords min, pref and max, spacing and padding are null,
    * expand and fill are 0, both spans are 1 and uniform is false.
    */
   static Cell create(final Table table) {
      final Cell cell = new Cell(table);
      cell.minWidth = "min";
      cell.minHeight = "min";
      cell.prefWidth = "pref";
      cell.prefHeight = "pref";
      cell.maxWidth = "max";
      cell.maxHeight = "max";
      cell.spaceTop = null;
      cell.spaceLeft = null;
      cell.spaceBottom = null;
      cell.spaceRight = null;
      cell.padTop = null;
      cell.padLeft = null;
      cell.padBottom = null;
      cell.padRight = null;
      cell.expandX = 0f;
      cell.expandY = 0f;
      cell.colspan = 1;
      cell.fillX = 0;
      cell.fillY = 0;
      cell.uniform = false;
      cell.rowspan = 1;
      cell.align = 8;
      return cell;
   }
}
