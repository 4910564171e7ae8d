/*
 * Request filter that accepts only sizes larger than 100 pixels on both sides. It counts as
 * enabled while a cached directory holds fewer than 800 files. The file count lives in
 * FileCountCache, is shared and guarded by its lock, and is refreshed only after the call count or
 * the elapsed time passes its threshold.
 */
package app.runtime;

import android.os.SystemClock;

import size.Dimension;
import measure.PixelDimension;
import size.Size2;

import org.jetbrains.annotations.NotNull;

public final class BurstFilter implements RequestFilter {
    @NotNull
    public static final FilterCompanion Companion = new FilterCompanion();

    @Override // app.runtime.RequestFilter
    public final boolean accepts(Size2 size) {
        Dimension width = size.width;
        PixelDimension w = width instanceof PixelDimension ? (PixelDimension) width : null;
        // A non-pixel dimension counts as Integer.MAX_VALUE, so it passes the size check. For
        // example, a pixel width of 120 with a non-pixel height is accepted, while a width of
        // exactly 100 is rejected.
        int heightValue = Integer.MAX_VALUE;
        if ((w != null ? w.value : Integer.MAX_VALUE) > 100) {
            Dimension h = size.height;
            PixelDimension pixelDimension = h instanceof PixelDimension ? (PixelDimension) h : null;
            if (pixelDimension != null) {
                heightValue = pixelDimension.value;
            }
            if (heightValue > 100) {
                return true;
            }
        }
        return false;
    }

    @Override // app.runtime.RequestFilter
    public final boolean isEnabled() {
        boolean underLimit;
        synchronized (FileCountCache.lock) {
            // Recount the directory every 30 calls or after 30 seconds.
            if (FileCountCache.checkCount++ >= 30 || SystemClock.uptimeMillis() > FileCountCache.lastCheckMillis + 30000) {
                FileCountCache.checkCount = 0;
                FileCountCache.lastCheckMillis = SystemClock.uptimeMillis();
                String[] fileNames = FileCountCache.directory.list();
                // A null listing is treated as empty, so the filter then counts as under the
                // limit.
                if (fileNames == null) {
                    fileNames = new String[0];
                }
                FileCountCache.underLimit = fileNames.length < 800;
            }
            underLimit = FileCountCache.underLimit;
        }
        return underLimit;
    }
}
