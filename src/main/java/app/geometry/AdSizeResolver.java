/*
 * Contract for computing an ad size from either an activity or a context wrapper, using a supplied
 * density provider.
 */
package app.geometry;

import android.app.Activity;
import android.content.ContextWrapper;

import org.jetbrains.annotations.NotNull;

import sizing.AdSize;

public interface AdSizeResolver {
    @NotNull
    public static final Singletons Companion = Singletons.instance;

    AdSize resolveForActivity(Activity activity, DensityProvider densityProvider);

    AdSize resolveForContext(ContextWrapper contextWrapper, DensityProvider densityProvider);
}
