/*
 * Presents a FontListLoader as a FontResult: the value comes from the loader, and it counts as
 * loaded when the loader's cacheable field is true, which decides whether AndroidFontResolver
 * caches it.
 */
package app.coroutine;

import snapshot.State;

public final class FontResultWrapper implements FontResult, State {
    public final FontListLoader resultHolder;

    public FontResultWrapper(FontListLoader resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final boolean isLoaded() {
        return resultHolder.cacheable;
    }

    @Override
    public final Object getValue() {
        return resultHolder.getValue();
    }
}
