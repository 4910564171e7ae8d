/*
 * Helpers for Punycode as used in internationalized domain names: the ACE_PREFIX constant built
 * from "xn--" when the class loads, the bias adaptation step, and the mapping of base-36 digits to
 * ASCII characters.
 */
package app.idna;

import s70.n_2;
import s70.o_2;

public abstract class Punycode {
    public static final o_2 ACE_PREFIX;

    // Recomputes the bias after each encoded code point.
    public static int adapt(int delta, int numPoints, boolean first) {
        // Example: adapt(1000, 2, false) halves delta to 500, adds 500 / 2 to get 750, and divides
        // once by 35 to get 21 with k = 36. It then returns 21 * 36 / (21 + 38) + 36 = 12 + 36 =
        // 48.
        int scaled;
        if (first) {
            scaled = delta / 700;
        } else {
            scaled = delta / 2;
        }
        // numPoints must be nonzero, or this division throws ArithmeticException.
        int adjusted = scaled / numPoints + scaled;
        int k = 0;
        while (adjusted > 455) {
            adjusted /= 35;
            k += 36;
        }
        int numerator = adjusted * 36;
        adjusted += 38;
        return numerator / adjusted + k;
    }

    public static int digitToChar(int digit) {
        // Digits 0 to 25 become 'a' to 'z' (97 is 'a'); digits 26 to 35 become '0' to '9', since
        // 26 + 22 = 48 is '0'.
        if (digit < 26) {
            digit += 97;
        } else if (digit < 36) {
            digit += 22;
        } else {
            throw new IllegalStateException("unexpected digit: ".concat(String.valueOf(digit)).toString());
        }
        return digit;
    }

    static {
        o_2.Companion.getClass();
        ACE_PREFIX = n_2.c("xn--");
    }
}
