/*
 * Immutable holder of one primary color packed into a long, with value equality, hashing and a
 * readable string form.
 */
package app.action;

import app.color.Color3;
import app.color.Color3Companion;

import lang.LongUnitsCompanion;
import lang.LongUnits;

import text.ColorHelper;

public final class CopierContext {
    public final long primaryColor;

    public CopierContext(long primaryColor) {
        this.primaryColor = primaryColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CopierContext)) {
            return false;
        }
        CopierContext other = (CopierContext) obj;
        // Two contexts are equal when Color3.equalsRaw reports their raw color longs as equal.
        return Color3.equalsRaw(this.primaryColor, other.primaryColor);
    }

    @Override
    public final int hashCode() {
        Color3Companion color3Companion = Color3.Companion;
        LongUnitsCompanion longUnitsCompanion = LongUnits.Companion;
        // Hashes the raw long directly, so contexts with identical bits always share a hash code.
        return Long.hashCode(this.primaryColor);
    }

    @Override
    public final String toString() {
        // Builds text of the form CopierContext(primaryColor=...) from the color's string form.
        return ColorHelper.join("CopierContext(primaryColor=", Color3.toColorString(this.primaryColor), ")");
    }
}
