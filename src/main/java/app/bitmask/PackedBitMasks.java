/*
 * Builds three long masks once, when the class loads.
 */
package app.bitmask;

import units.LongUnits;
import units.LongUnitsCompanion;

public abstract class PackedBitMasks {
    public static final long packedMask;
    public static final long negatedHighMask;
    public static final long lowBitsMask;

    static {
        // Reading the companion makes sure LongUnits is initialised first.
        LongUnitsCompanion companion = LongUnits.Companion;

        // Clears only bits 50 to 59.
        negatedHighMask = ~((long) 1023 << 50);

        // 33554431 is 2^25 - 1, so this clears bits 25 to 49.
        lowBitsMask = 0xffffffffffffffffL ^ (long) 33554431 << 25;

        long max = (long) Math.min(0, 1023) << 50;
        long low = 33554431;

        // max is 0 because Math.min(0, 1023) is 0, so the result sets bits 0 to 49.
        packedMask = low | (max | low << 25);
    }
}
