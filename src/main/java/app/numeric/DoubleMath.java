/*
 * Tests whether a double is a whole number or an exact power of two, using its significand and
 * binary exponent, and computes its base-2 logarithm rounded up. log2 calls isPowerOfTwo to decide
 * whether to add one to the exponent, and recurses once for subnormal input.
 */
package app.numeric;

import app.ui2.Checks;

import doubles.DoubleBits;

import media.audio.AudioUtils;

import java.math.RoundingMode;

public abstract class DoubleMath {
   public static final int zeroValue;

   static {
      zeroValue = 0;
      // The computed value is discarded.
      Math.log(2.0);
   }

   public static boolean isMathematicalInteger(double value) {
      boolean result;
      // A value counts as whole when it is zero or when its lowest set significand bit lies at or
      // above the binary point. For 3.0 the exponent is 1 and there are 51 trailing zeros, so
      // 52-51=1 ≤ 1 and the result is true. For 2.5 the same test gives 2 > 1, so the result is
      // false.
      if (DoubleBits.isFinite(value) && (value == 0.0 || 52 - Long.numberOfTrailingZeros(DoubleBits.getSignificand(value)) <= Math.getExponent(value))) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static boolean isPowerOfTwo(double value) {
      if (value > 0.0 && DoubleBits.isFinite(value)) {
         long significand = DoubleBits.getSignificand(value);
         // Clearing the lowest set bit leaves zero only when at most one bit is set.
         if ((significand & significand - 1L) == 0L) {
            return true;
         }
      }

      return false;
   }

   // Base-2 logarithm rounded up; subnormal values are scaled into the normal range first.
   public static int log2(double value) {
      // Rounding is fixed to CEILING, so the result is the exponent plus one unless the value is
      // an exact power of two. For example, 5.0 has exponent 2 and gives 3, and 8.0 gives 3.
      RoundingMode mode = RoundingMode.CEILING;
      boolean increment = false;
      boolean positiveAndFinite;
      if (value > 0.0 && DoubleBits.isFinite(value)) {
         positiveAndFinite = true;
      } else {
         positiveAndFinite = false;
      }

      Checks.checkArgument("x must be positive and finite", positiveAndFinite);
      int exponent = Math.getExponent(value);
      // Math.getExponent returns -1023 for subnormal values, so only normal values take this
      // branch.
      if (Math.getExponent(value) >= -1022) {
         switch (mode) {
            case UNNECESSARY:
               AudioUtils.checkRounding(isPowerOfTwo(value));
               break;
            case FLOOR:
               break;
            case CEILING:
               increment = !isPowerOfTwo(value);
               break;
            case DOWN:
               if (exponent < 0) {
                  increment = true;
               }

               increment &= !isPowerOfTwo(value);
               break;
            case UP:
               if (exponent >= 0) {
                  increment = true;
               }

               increment &= !isPowerOfTwo(value);
               break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN:
               // Replacing the exponent bits with the bias gives the significand as a value in
               // [1,2). A square above 2 means the significand is above √2.
               double scaled = Double.longBitsToDouble(Double.doubleToRawLongBits(value)
                       & 0xfffffffffffffL | 0x3ff0000000000000L);
               if (scaled * scaled > 2.0) {
                  increment = true;
               }
               break;
            default:
               throw new AssertionError();
         }

         return increment ? exponent + 1 : exponent;
      } else {
         // Multiplying by 2^52 makes the value normal, and subtracting 52 undoes the scaling,
         // since log2(x·2^52) = log2(x)+52.
         return log2(value * 4.503599627370496E15) - 52;
      }
   }
}
