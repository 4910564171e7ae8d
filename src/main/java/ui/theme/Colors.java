/*
 * Holds a theme palette of twelve colors plus a light flag, each in its own mutable state cell, so
 * a single entry can be replaced without building a new Colors. The constructor takes each color
 * as a packed long, wraps it in Color3 and stores it in a state cell. The getters and toString
 * unwrap those cells again. ContentColorKt reads these fields to map a background color to its
 * matching content color.
 */
package ui.theme;

import androidx.compose.runtime.d_2;
import app.closeable.GeneralUtils;
import app.color.Color3;
import snapshot.EmptyComposerSlot;
import snapshot.MutableState;
import snapshot.MutableStateImpl;

public final class Colors {

    /**
     * Each color field holds a Color3 wrapping the packed long given to the constructor. The
     * fields themselves are final, but the value inside each state can change.
     */
    public final MutableState primary;

    public final MutableState primaryVariant;

    public final MutableState secondary;

    public final MutableState secondaryVariant;

    public final MutableState background;

    public final MutableState surface;

    public final MutableState error;

    public final MutableState onPrimary;

    public final MutableState onSecondary;

    public final MutableState onBackground;

    public final MutableState onSurface;

    public final MutableState onError;

    /**
     * Holds a Boolean rather than a Color3, so reading it needs a different cast from the color
     * fields.
     */
    public final MutableState light;

    /**
     * The twelve longs must be passed in this exact order. The on-colors pair with the base colors
     * by position, so swapping two arguments silently mismatches the pairs.
     */
    public Colors(long primary, long primaryVariant, long secondary, long secondaryVariant, long background, long surface, long error, long onPrimary, long onSecondary, long onBackground, long onSurface, long onError) {
        Color3 primaryColor = new Color3(primary);
        // Every state cell is created the same way: a d_2.p() call, then d_2.i with
        // EmptyComposerSlot.DEFAULT.
        d_2.p();
        this.primary = d_2.i(primaryColor, EmptyComposerSlot.DEFAULT);
        Color3 primaryVariantColor = new Color3(primaryVariant);
        d_2.p();
        this.primaryVariant = d_2.i(primaryVariantColor, EmptyComposerSlot.DEFAULT);
        Color3 secondaryColor = new Color3(secondary);
        d_2.p();
        this.secondary = d_2.i(secondaryColor, EmptyComposerSlot.DEFAULT);
        Color3 secondaryVariantColor = new Color3(secondaryVariant);
        d_2.p();
        this.secondaryVariant = d_2.i(secondaryVariantColor, EmptyComposerSlot.DEFAULT);
        Color3 backgroundColor = new Color3(background);
        d_2.p();
        this.background = d_2.i(backgroundColor, EmptyComposerSlot.DEFAULT);
        Color3 surfaceColor = new Color3(surface);
        d_2.p();
        this.surface = d_2.i(surfaceColor, EmptyComposerSlot.DEFAULT);
        Color3 errorColor = new Color3(error);
        d_2.p();
        this.error = d_2.i(errorColor, EmptyComposerSlot.DEFAULT);
        Color3 onPrimaryColor = new Color3(onPrimary);
        d_2.p();
        this.onPrimary = d_2.i(onPrimaryColor, EmptyComposerSlot.DEFAULT);
        Color3 onSecondaryColor = new Color3(onSecondary);
        d_2.p();
        this.onSecondary = d_2.i(onSecondaryColor, EmptyComposerSlot.DEFAULT);
        Color3 onBackgroundColor = new Color3(onBackground);
        d_2.p();
        this.onBackground = d_2.i(onBackgroundColor, EmptyComposerSlot.DEFAULT);
        Color3 onSurfaceColor = new Color3(onSurface);
        d_2.p();
        this.onSurface = d_2.i(onSurfaceColor, EmptyComposerSlot.DEFAULT);
        Color3 onErrorColor = new Color3(onError);
        d_2.p();
        this.onError = d_2.i(onErrorColor, EmptyComposerSlot.DEFAULT);
        // light is not a constructor argument, so every new Colors starts with isLight true.
        Boolean isLight = Boolean.TRUE;
        d_2.p();
        this.light = d_2.i(isLight, EmptyComposerSlot.DEFAULT);
    }

    /**
     * These getters cast the state to MutableStateImpl, so they rely on the fields holding that
     * implementation. The declared MutableState type alone would allow others.
     */
    public final long getOnSurface() {
        return ((Color3) ((MutableStateImpl) this.onSurface).getValue()).value;
    }

    public final long getSurface() {
        return ((Color3) ((MutableStateImpl) this.surface).getValue()).value;
    }

    public final boolean isLight() {
        return ((Boolean) ((MutableStateImpl) this.light).getValue()).booleanValue();
    }

    @Override
    public final String toString() {
        // The text lists the fields in constructor order and ends with isLight, for example
        // "Colors(primary=..., ..., isLight=true)".
        StringBuilder builder = new StringBuilder().append("Colors(primary=");
        // Each appendColor call gets a color and the label of the next field, so every label is
        // written by the call for the field before it.
        GeneralUtils.appendColor(((Color3) ((MutableStateImpl) this.primary).getValue()).value, ", primaryVariant=", builder);
        GeneralUtils.appendColor(((Color3) ((MutableStateImpl) this.primaryVariant).getValue()).value, ", secondary=", builder);
        GeneralUtils.appendColor(((Color3) ((MutableStateImpl) this.secondary).getValue()).value, ", secondaryVariant=", builder);
        GeneralUtils.appendColor(((Color3) ((MutableStateImpl) this.secondaryVariant).getValue()).value, ", background=", builder);
        // background ends a run of appendColor calls, so its value and the following ", surface="
        // label are appended separately.
        builder.append((Object) Color3.toStringImpl(((Color3) ((MutableStateImpl) this.background).getValue()).value));
        builder.append(", surface=");
        builder.append((Object) Color3.toStringImpl(getSurface()));
        builder.append(", error=");
        // The ", error=" label is appended just above. This call adds the error value and then the
        // onPrimary label.
        GeneralUtils.appendColor(((Color3) ((MutableStateImpl) this.error).getValue()).value, ", onPrimary=", builder);
        GeneralUtils.appendColor(((Color3) ((MutableStateImpl) this.onPrimary).getValue()).value, ", onSecondary=", builder);
        GeneralUtils.appendColor(((Color3) ((MutableStateImpl) this.onSecondary).getValue()).value, ", onBackground=", builder);
        builder.append((Object) Color3.toStringImpl(((Color3) ((MutableStateImpl) this.onBackground).getValue()).value));
        builder.append(", onSurface=");
        builder.append((Object) Color3.toStringImpl(getOnSurface()));
        builder.append(", onError=");
        builder.append((Object) Color3.toStringImpl(((Color3) ((MutableStateImpl) this.onError).getValue()).value));
        builder.append(", isLight=");
        builder.append(isLight());
        builder.append(')');
        return builder.toString();
    }
}
