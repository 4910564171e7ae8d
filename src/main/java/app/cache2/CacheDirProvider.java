/*
 * Resolves a named cache for a Context, either as a File or as a store object.
 */
package app.cache2;

import android.content.Context;

import java.io.File;

public interface CacheDirProvider {
    File cacheFile(Context context, String name);

    Object cacheBytes(Context context, String name);
}
