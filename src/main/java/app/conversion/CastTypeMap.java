/*
 * Builds a table from CastType ordinal to a switch index, from NUMBER as 1 through JSON_STRING as
 * 8, for switching over that enum.
 */
package app.conversion;

import be.pellatix.tracking.model.CastType;

public abstract class CastTypeMap {
    public static final int[] $SwitchMap$be$pellatix$tracking$model$CastType;

    static {
        // The length follows the enum at runtime, and any constant not assigned below keeps index
        // 0.
        int[] mapping = new int[CastType.values().length];
        // Each try catches NoSuchFieldError, so a constant absent from the enum at runtime leaves
        // its slot at 0 instead of failing class initialization.
        try {
            mapping[CastType.NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastType.BOOLEAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastType.ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastType.SINGLE_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastType.STRING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastType.STRING_OR_NULL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastType.JSON_PARSED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastType.JSON_STRING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$be$pellatix$tracking$model$CastType = mapping;
    }
}
