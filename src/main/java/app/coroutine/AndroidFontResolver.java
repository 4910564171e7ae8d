/*
 * Resolves typeface requests through a shared result cache. resolve applies the interceptor's
 * weight adjustment, builds a TypefaceRequest and hands it to loadFont. loadFont returns a loaded
 * cached result if one exists; otherwise it loads outside the lock and caches the new result only
 * when it is loaded. The cache and loader come from FontDefaults statics, so resolvers share them.
 */
package app.coroutine;

import app.shared.IntentFactory;

import cache.LruMap;

import com.google.android.gms.internal.measurement.f3_2;

import kotlin.Unit;

import ranges.RangeUtils;

public final class AndroidFontResolver implements TypefaceResolver {
    public final FontResourceProvider context;
    public final FontWeightInterceptor interceptor;
    public final f3_2 cache;
    public final FontLoader loader;
    public final ClassResolver fontLoader;
    public final SwitchLambda fontCallback;

    public AndroidFontResolver(FontResourceProvider fontResourceProvider, FontWeightInterceptor fontWeightInterceptor) {
        // DefaultFontCache is a static field, so every resolver built by this constructor reads
        // and writes the same cache.
        f3_2 fontCache = FontDefaults.DefaultFontCache;
        FontLoader fontLoader = new FontLoader(FontDefaults.DefaultFontResolver);
        ClassResolver classResolver = new ClassResolver(0);
        this.context = fontResourceProvider;
        this.interceptor = fontWeightInterceptor;
        this.cache = fontCache;
        this.loader = fontLoader;
        this.fontLoader = classResolver;
        this.fontCallback = new SwitchLambda(this, 0);
    }

    public final FontResult loadFont(TypefaceRequest typefaceRequest) {
        f3_2 cache = this.cache;
        DispatchLambda dispatchLambda = new DispatchLambda(0, this, typefaceRequest);
        // Lookup and removal hold the lock object taken from cache.b, so they cannot interleave
        // with the store at the end of this method on another thread.
        synchronized ((IntentFactory) cache.b) {
            FontResult cachedResult = (FontResult) ((LruMap) cache.c).get(typefaceRequest);
            if (cachedResult != null) {
                if (cachedResult.isLoaded()) {
                    return cachedResult;
                }
                // An entry that exists but is not loaded is dropped so that a fresh load is
                // attempted below.
                LruMap fonts = (LruMap) cache.c;
                FontResult removed = (FontResult) fonts.remove(typefaceRequest);
            }
        }
        FontResult loadedResult;
        try {
            // Loading runs outside the lock; any exception is rethrown as IllegalStateException
            // with the original kept as cause.
            loadedResult = (FontResult) dispatchLambda.invoke(new DispatchLambda(1, cache, typefaceRequest));
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((IntentFactory) cache.b) {
            // Another thread may have stored a result during the load, so an existing entry wins;
            // unloaded results are never stored, which lets a later call retry.
            if (((LruMap) cache.c).get(typefaceRequest) == null && loadedResult.isLoaded()) {
                ((LruMap) cache.c).put(typefaceRequest, loadedResult);
            }
            Unit unit = Unit.a;
        }
        return loadedResult;
    }

    public final FontResult resolve(FontFamilyHolder fontFamilyHolder, FontWeight fontWeight, int fontStyle, int fontSynthesis) {
        FontWeightInterceptor interceptor = this.interceptor;
        interceptor.getClass();
        int adjustment = interceptor.fontWeightAdjustment;
        FontWeight newFontWeight;
        // 0 and Integer.MAX_VALUE leave the weight unchanged; otherwise the sum is clamped to
        // 1..1000, so 700+300 gives 1000, 900+300 gives 1000 and 100-300 gives 1.
        if (adjustment != 0 && adjustment != Integer.MAX_VALUE) {
            int intFontWeight = RangeUtils.coerceIn(fontWeight.weight + adjustment, 1, 1000);
            newFontWeight = new FontWeight(intFontWeight);
        } else {
            newFontWeight = fontWeight;
        }
        this.context.getClass();
        return loadFont(new TypefaceRequest(fontFamilyHolder, newFontWeight, fontStyle, fontSynthesis, null));
    }
}
