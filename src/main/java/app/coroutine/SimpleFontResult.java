/*
 * Immutable FontResult with a fixed value and loaded flag; AndroidFontResolver caches it only when
 * the flag is true.
 */
package app.coroutine;

public final class SimpleFontResult implements FontResult {
    public final Object value;
    public final boolean loaded;

    public SimpleFontResult(Object obj, boolean z) {
        this.value = obj;
        this.loaded = z;
    }

    @Override
    public final boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
