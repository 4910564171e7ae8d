/*
 * Contract for where a loaded image goes: it reports its size through a callback, keeps its
 * current Request, and hears load start, failure, readiness and lifecycle events.
 */
package target;

import android.graphics.drawable.Drawable;

import lifecycle.LifecycleListener;

import loading.Request;
import loading.SizeReadyCallback;

public interface ImageTarget extends LifecycleListener {
    Request getRequest();

    void getSize(SizeReadyCallback sizeReadyCallback);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(Object obj);

    void removeCallback(SizeReadyCallback sizeReadyCallback);

    void setRequest(Request request);
}
