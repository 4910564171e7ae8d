/*
 * Builds a lookup from InputType ordinal to a switch index, running from 1 for EMAIL through 5 for
 * TEXT.
 */
package app.action;

import be.pellatix.advertising.banner.enrichments.models.InputType;

public abstract class InputTypeMap {
    public static final int[] $SwitchMap$be$pellatix$advertising$banner$enrichments$models$InputType;

    static {
        // The table is sized by the enum's length at runtime, and any ordinal not assigned below
        // stays 0. Each assignment is guarded, so a constant missing at runtime only leaves its
        // slot at 0.
        int[] mapping = new int[InputType.values().length];
        try {
            mapping[InputType.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InputType.PHONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InputType.NAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InputType.AGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InputType.TEXT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$be$pellatix$advertising$banner$enrichments$models$InputType = mapping;
    }
}
