/*
 * Builds, once at class initialisation, a lookup table from ComponentType positions to case
 * numbers 1 to 46 and publishes it in a static array. Each entry is written in its own try block,
 * so an entry that fails with NoSuchFieldError is skipped and the rest still get filled. The array
 * is assigned to the public field only after all 46 writes, and nothing in this class changes it
 * afterwards.
 */
package ads.nativerender2;

import component.ComponentType;

/**
 * Maps {@link ComponentType} ordinals to switch case numbers.
 */
public abstract class EnumSwitchMap {
    /**
     * Indexed by position in ComponentType.values() and holds the matching case number; slots
     * never written stay 0, which matches none of the case numbers.
     */
    public static final int[] $SwitchMap$component$ComponentType;

    static {
        // Sized to the enum's current value count; the writes below reach index 45, so the enum
        // needs at least 46 values or an ArrayIndexOutOfBoundsException escapes, since only
        // NoSuchFieldError is caught.
        int[] map = new int[ComponentType.values().length];
        try {
            // Reading the companion is what can raise NoSuchFieldError; if it does, map[0] is not
            // written and stays 0.
            ComponentType.Companion companion = ComponentType.Companion;
            // Position 0 maps to case 1; for the first ten entries the case number is always the
            // position plus one.
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[9] = 10;
        } catch (NoSuchFieldError e) {}
        // From here the order departs from position plus one: positions 11 and 12 are written
        // before position 10.
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            // Position 11 gets case 11, not 12, because case 12 goes to position 12 and case 13 to
            // position 10.
            map[11] = 11;
        } catch (NoSuchFieldError e) {}
        // All 46 positions written are distinct and so are the case numbers, so these blocks could
        // run in any order with the same result unless one throws.
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[12] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            // Position 10 gets case 13; for example map[10] yields 13, while map[9] yields 10 and
            // map[11] yields 11.
            map[10] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            // From position 13 onward the plain rule returns: the case number is again the
            // position plus one, up to position 45 with case 46.
            map[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[15] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[16] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[17] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[18] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[19] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[20] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[21] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[22] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[23] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[24] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[25] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[26] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[27] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[28] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[29] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[30] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[31] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[32] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[33] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[34] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[35] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[36] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[37] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[38] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[39] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[40] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[41] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[42] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[43] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            map[44] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentType.Companion companion = ComponentType.Companion;
            // Highest position written; any enum values past index 45 keep 0 and so match no case
            // number.
            map[45] = 46;
        } catch (NoSuchFieldError e) {}
        // Assigned last, after every block has run; class initialisation finishes before other
        // code can read the field, so readers see the completed table.
        $SwitchMap$component$ComponentType = map;
    }
}
