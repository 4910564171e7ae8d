/*
 * Value wrapper around an int style code: 0 prints as Normal, 1 as Italic and anything else as
 * Invalid. Two FontStyle objects are equal exactly when their codes match, and the hash follows
 * the code.
 */
package app.coroutine;

import org.jetbrains.annotations.NotNull;

public final class FontStyle {
    @NotNull
    public static final ListSnapshot Companion = new ListSnapshot();
    public final int style;

    public FontStyle(int i) {
        this.style = i;
    }

    @NotNull
    public static String styleName(int i) {
        return i == 0 ? "Normal" : i == 1 ? "Italic" : "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FontStyle) && this.style == ((FontStyle) obj).style;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.style);
    }

    @Override
    public final String toString() {
        return styleName(this.style);
    }
}
