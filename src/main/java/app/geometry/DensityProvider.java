/*
 * Contract returning a display density value for a given context wrapper.
 */
package app.geometry;

import android.content.ContextWrapper;

import org.jetbrains.annotations.NotNull;

public interface DensityProvider {
    @NotNull
    public static final AdError Companion = AdError.instance;

    float density(ContextWrapper contextWrapper);
}
