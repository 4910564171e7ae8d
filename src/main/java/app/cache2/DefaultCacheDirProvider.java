/*
 * Default CacheDirProvider, shared as INSTANCE. cacheFile hands path resolution to FileLocator,
 * and cacheBytes builds a store through StoreFactory backed by a PreferencesFactory for the given
 * name.
 */
package app.cache2;

import android.content.Context;

import app.storage.migration.PreferencesFactory;

import app.util2.FileLocator;

import coroutines.CoroutineBuilders;
import coroutines.DispatcherProvider;

import dispatchers.CoroutineContextHolder;
import dispatchers.Dispatchers2;

import java.io.File;

import kotlin.collections.m0_2;

import persistence.StoreFactory;

public final class DefaultCacheDirProvider implements CacheDirProvider {
    public static final DefaultCacheDirProvider INSTANCE = new DefaultCacheDirProvider();

    @Override
    public final File cacheFile(Context context, String name) {
        return FileLocator.locate(context, name);
    }

    @Override
    public final Object cacheBytes(Context context, String name) {
        PreferencesFactory pf = new PreferencesFactory(context, name, 2);
        m0_2 set = m0_2.a;
        CoroutineContextHolder holder = DispatcherProvider.contextHolder;
        // Each call builds a new scope from the background dispatcher plus a fresh Job, so stores
        // from separate calls never share a Job.
        return StoreFactory.create(null, set, CoroutineBuilders.scopeOf(Dispatchers2.background.plus(CoroutineBuilders.newJob())), pf);
    }
}
