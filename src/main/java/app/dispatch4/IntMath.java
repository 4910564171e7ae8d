/*
 * Integer helpers with a fixed rounding mode: divide returns the ceiling of dividend/divisor, and
 * log2 returns the base-2 logarithm of a positive input, passing whether it is a power of two to
 * AudioUtils.checkRounding. Each method starts from Java's truncating operations and then adjusts
 * the result in the branch for its mode.
 */
package app.dispatch4;

import java.math.RoundingMode;

import media.audio.AudioUtils;

import text.StringConcat;

public abstract class IntMath {
    /**
     * Example: divide(7, 2) truncates to 3 with remainder 1, and the signs agree, so CEILING steps
     * up to 4. divide(-7, 2) truncates to -3 with differing signs, and -3 is already the ceiling.
     * divide(Integer.MIN_VALUE, -1) wraps to Integer.MIN_VALUE with zero remainder and is returned
     * unchanged.
     */
    public static int divide(int dividend, int divisor) {
        RoundingMode roundingMode = RoundingMode.CEILING;
        roundingMode.getClass();
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int quotient = dividend / divisor;
        int remainder = dividend - (divisor * quotient);
        if (remainder != 0) {
            boolean zA = true;
            // Gives -1 when the operands' signs differ and +1 otherwise, which is the direction
            // that moves the truncated quotient away from zero.
            int signum = ((dividend ^ divisor) >> 31) | 1;
            switch (roundingMode) {
                case UNNECESSARY:
                    AudioUtils.checkRounding(remainder != 0 ? false : zA);
                    return quotient;
                case DOWN:
                    return quotient;
                case FLOOR:
                    if (signum < 0) {
                        break;
                    }
                    return quotient;
                case UP:
                    break;
                case CEILING:
                    // Moving by signum goes toward positive infinity only when the true quotient
                    // is positive; for a negative quotient, truncation has already rounded up.
                    if (signum > 0) {
                        break;
                    }
                    return quotient;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    {
                        int absRemainder = Math.abs(remainder);
                        // Equals 2*|remainder| - |divisor|, so zero means exactly half and a
                        // positive value means past half.
                        int cmpRemToHalfDivisor = absRemainder - (Math.abs(divisor) - absRemainder);
                        if (cmpRemToHalfDivisor == 0) {
                            return quotient;
                        }
                        if (cmpRemToHalfDivisor > 0) {
                            break;
                        }
                        return quotient;
                    }
                default:
                    throw new AssertionError();
            }
            quotient += signum;
        }
        return quotient;
    }

    public static int log2(int x) {
        RoundingMode roundingMode = RoundingMode.UNNECESSARY;
        // Zero and negative inputs have no logarithm, so they are rejected before the mode switch.
        if (x <= 0) {
            throw new IllegalArgumentException(StringConcat.concat(x, "x (", ") must be > 0"));
        }
        boolean isPowerOfTwo = true;
        switch (roundingMode) {
            case UNNECESSARY:
                // (x - 1 & x) clears the lowest set bit, so it is zero only for a power of two;
                // for 8, 7 & 8 is 0.
                AudioUtils.checkRounding(x > 0 & ((x - 1 & x) != 0 ? false : isPowerOfTwo));
                break;
            case DOWN:
            case FLOOR:
                break;
            case UP:
            case CEILING:
                // Ceiling through x - 1: for x = 5, 4 has 29 leading zeros, giving 32 - 29 = 3.
                return 32 - Integer.numberOfLeadingZeros(x - 1);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                {
                    int leadingZeros = Integer.numberOfLeadingZeros(x);
                    // -1257966797 is 0xB504F333, sqrt(2) scaled by 2^31, marking the half-power point.
                    return 31 - leadingZeros + (~~((-1257966797 >>> leadingZeros) - x) >>> 31);
                }
            default:
                throw new AssertionError();
        }
        // Floor of log2: for x = 8, there are 28 leading zeros, giving 31 - 28 = 3; x = 12 also
        // has 28 leading zeros and also gives 3.
        return 31 - Integer.numberOfLeadingZeros(x);
    }
}
