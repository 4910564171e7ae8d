/*
 * Stateless singleton companion for FontResolveInterceptor.
 */
package app.coroutine;

public final class InterceptorCompanion {
    public static final InterceptorCompanion INSTANCE = new InterceptorCompanion();
}
