/*
 * Fills a table from RoundingMode ordinals to codes 1 to 8 in a different order from
 * RoundingModeOrdinalMap. UNNECESSARY=1, DOWN=2, FLOOR=3, UP=4, CEILING=5, HALF_DOWN=6, HALF_UP=7
 * and HALF_EVEN=8. Unassigned slots stay 0.
 */
package app.numeric;

import java.math.RoundingMode;

public abstract class RoundingModeOrdinalMapAlt {
   /**
    * Sized to RoundingMode.values().length, so every ordinal has a slot.
    */
   public static final int[] $SwitchMap$java$math$RoundingMode;

   static {
      int[] map = new int[RoundingMode.values().length];
      $SwitchMap$java$math$RoundingMode = map;

      try {
         // A NoSuchFieldError from a constant that is absent at runtime is caught per entry, so
         // only that entry stays 0.
         map[RoundingMode.UNNECESSARY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         // The local and the field point to the same array, so writes through map land in the
         // shared table.
         map = $SwitchMap$java$math$RoundingMode;
         int ordinal = RoundingMode.DOWN.ordinal();
         map[ordinal] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         map = $SwitchMap$java$math$RoundingMode;
         int ordinal = RoundingMode.FLOOR.ordinal();
         map[ordinal] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         map = $SwitchMap$java$math$RoundingMode;
         int ordinal = RoundingMode.UP.ordinal();
         map[ordinal] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         map = $SwitchMap$java$math$RoundingMode;
         int ordinal = RoundingMode.CEILING.ordinal();
         map[ordinal] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         map = $SwitchMap$java$math$RoundingMode;
         int ordinal = RoundingMode.HALF_DOWN.ordinal();
         map[ordinal] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         map = $SwitchMap$java$math$RoundingMode;
         int ordinal = RoundingMode.HALF_UP.ordinal();
         map[ordinal] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         map = $SwitchMap$java$math$RoundingMode;
         int ordinal = RoundingMode.HALF_EVEN.ordinal();
         map[ordinal] = 8;
      } catch (NoSuchFieldError e) {
      }
   }
}
