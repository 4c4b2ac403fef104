/*
 * A Table calls size() for every width, height, pad and space a cell names; subclasses supply only
 * the six measurements.
 */
package com.b.a;

/**
 * The caller's bridge to its own widgets, handed to a {@link Table}: it sets a cell's widget and
 * tells the min, pref and max size of a widget, so that a size named in a cell resolves to pixels.
 */
public abstract class Toolkit<C> {

   public void setWidget(final Table<C> table, final Cell<C> cell, final C widget) {
      cell.widget = widget;
   }

   public abstract int getMinWidth(C widget);

   public abstract int getMinHeight(C widget);

   public abstract int getPrefWidth(C widget);

   public abstract int getPrefHeight(C widget);

   public abstract int getMaxWidth(C widget);

   public abstract int getMaxHeight(C widget);

   /**
    * A size named "min", "pref" or "max" resolves through the widget; a number stands for itself
    * and null for nothing.
    */
   final int size(final String size, final C widget, final boolean width) {
      // The null check must come first, because a switch on a null String throws
      // NullPointerException.
      if (size == null)
         return 0;
      switch (size) {
         case "min":
            return width ? getMinWidth( widget ) : getMinHeight( widget );
         case "pref":
            return width ? getPrefWidth( widget ) : getPrefHeight( widget );
         case "max":
            return width ? getMaxWidth( widget ) : getMaxHeight( widget );
         default:
            // Any other text is read as a whole number of pixels, so "12" gives 12 and a word such
            // as "wide" throws NumberFormatException.
            return Integer.parseInt( size );
      }
   }
}
