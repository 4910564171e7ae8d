/*
 * Loads a Typeface for a font descriptor, either directly or through a suspending call that
 * carries a FontLoadContinuation.
 */
package app.coroutine;

import android.content.Context;
import android.graphics.Typeface;

public interface FontFileLoader {
    Typeface loadTypeface(Context context, FontLoaderBase loader);

    Object loadTypefaceSuspend(Context context, FontLoaderBase loader, FontLoadContinuation p2);
}
