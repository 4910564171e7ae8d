/*
 * Lazily supplies one of three storage handles, chosen by the selector fixed at construction.
 * Selector 0 opens shared preferences through CacheManager. Selector 1 resolves the session-config
 * DataStore file. Any other value resolves the session-data DataStore file. Both file results pass
 * a null check before being returned, so a missing file fails here rather than in the caller.
 */
package app.sessions;

import android.content.Context;

import be.pellatix.advertising.userprofile.base.cache.CacheManager;

import app.util2.DataStoreUtil;

import java.io.File;

import kotlin.jvm.functions.Function0;

import nullcheck.NullCheck;

public final class SessionStorageProvider implements Function0 {

    public final int selector;
    public final Context context;

    public SessionStorageProvider(Context context, int selector) {
        this.selector = selector;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return CacheManager.openSharedPreferences(this.context);
            case 1:
                {
                    File file = DataStoreUtil.getDataStoreFile(this.context, "firebaseSessions/sessionConfigsDataStore.data");
                    NullCheck.requireNotNull(file);
                    return file;
                }
            // Every selector other than 0 and 1, including negative values, resolves the
            // session-data file.
            default:
                {
                    File file = DataStoreUtil.getDataStoreFile(this.context, "firebaseSessions/sessionDataStore.data");
                    NullCheck.requireNotNull(file);
                    return file;
                }
        }
    }
}
