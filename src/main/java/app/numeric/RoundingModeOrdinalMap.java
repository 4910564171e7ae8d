/*
 * Builds a table that maps each RoundingMode ordinal to a fixed code from 1 to 8, filled once when
 * the class initializes. Any slot that is never assigned stays 0.
 */
package app.numeric;

import java.math.RoundingMode;

public abstract class RoundingModeOrdinalMap {
   /**
    * Indexed by ordinal(). Anything that reads it must use these exact codes; every mode except
    * UNNECESSARY and HALF_UP has a different code in RoundingModeOrdinalMapAlt.
    */
   public static final int[] $SwitchMap$java$math$RoundingMode;

   static {
      int[] map = new int[RoundingMode.values().length];
      $SwitchMap$java$math$RoundingMode = map;

      try {
         // Each store has its own try, so a constant missing from the runtime RoundingMode raises
         // NoSuchFieldError and leaves only that slot at 0 while the rest are still filled.
         map[RoundingMode.UNNECESSARY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.FLOOR.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.CEILING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.DOWN.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.UP.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_EVEN.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_UP.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_DOWN.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
   }
}
