/*
 * Maps a value through a table of ascending fromValues and matching toValues with piecewise-linear
 * interpolation. Negative inputs are mapped by magnitude and the sign is restored.
 */
package app.text.fontscale;

import java.util.Arrays;

public final class PiecewiseLinearInterpolator {

    public static final float interpolate(PiecewiseLinearInterpolator interpolator, float value, float[] fromValues, float[] toValues) {
        float absValue = Math.abs(value);
        float sign = Math.signum(value);
        // binarySearch requires fromValues sorted ascending. A miss returns minus the insertion
        // point minus one, so for {1, 2, 4} and value 3 it returns -3, giving upper index 2 and
        // lower index 1.
        int index = Arrays.binarySearch(fromValues, absValue);
        if (index >= 0) {
            return sign * toValues[index];
        } else {
            int upperIndex = -(index + 1);
            int lowerIndex = upperIndex - 1;
            // Past the last entry, the last to/from ratio is applied; for {1, 2, 4} mapped to {10,
            // 20, 40}, the value 8 gives 40 / 4 * 8 = 80.
            if (lowerIndex >= fromValues.length - 1) {
                // beyond the table: scale linearly by the last ratio
                float lastFrom = fromValues[fromValues.length - 1];
                float lastTo = toValues[fromValues.length - 1];
                if (lastFrom == 0.0F) {
                    return 0.0F;
                } else {
                    return lastTo / lastFrom * value;
                }
            } else {
                float fromLow;
                float fromHigh;
                float toLow;
                float toHigh;
                // Below the first entry the segment starts at (0, 0).
                if (lowerIndex == -1) {
                    fromLow = 0.0F;
                    fromHigh = fromValues[0];
                    toLow = 0.0F;
                    toHigh = toValues[0];
                } else {
                    fromLow = fromValues[lowerIndex];
                    fromHigh = fromValues[upperIndex];
                    toLow = toValues[lowerIndex];
                    toHigh = toValues[upperIndex];
                }

                // Equal endpoints yield fraction 0 instead of dividing by zero. For the value 3
                // with the tables above, the fraction (3 - 2) / (4 - 2) = 0.5 gives 20 + 20 * 0.5
                // = 30.
                float fraction = fromLow == fromHigh ? 0.0F : (absValue - fromLow) / (fromHigh - fromLow);
                return ((toHigh - toLow) * Math.max(0.0F, Math.min(1.0F, fraction)) + toLow) * sign;
            }
        }
    }
}
