/*
 * Holds the process-wide font cache and asynchronous font resolver that AndroidFontResolver
 * instances use by default.
 */
package app.coroutine;

import com.google.android.gms.internal.measurement.f3_2;

import fontcache.AsyncFontCache;

public abstract class FontDefaults {
    public static final f3_2 DefaultFontCache = new f3_2(1);
    public static final AsyncFontCache DefaultFontResolver = new AsyncFontCache(1);
}
