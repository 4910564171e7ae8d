/*
 * Marker type for font resolution interceptors, with a singleton companion.
 */
package app.coroutine;

import org.jetbrains.annotations.NotNull;

public interface FontResolveInterceptor {
    @NotNull
    public static final InterceptorCompanion Companion = InterceptorCompanion.INSTANCE;
}
