/*
 * Image target with a fixed size of Integer.MIN_VALUE in both directions, checked once in the
 * constructor, which throws if Util.isValidDimensions rejects it. getSize answers at once with
 * that value, so removeCallback has nothing to undo; lifecycle hooks do nothing, and failure and
 * ready handling are left to subclasses.
 */
package target;

import android.graphics.drawable.Drawable;

import loading.Request;
import loading.SizeReadyCallback;

import util.Util;

public abstract class SizeTarget implements ImageTarget {
    public Request request;
    public final int height;
    public final int width;

    public SizeTarget() {
        int i = Integer.MIN_VALUE;
        if (!Util.isValidDimensions(i, i)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + i + " and height: " + i);
        }
        this.width = i;
        this.height = i;
    }

    @Override
    public final Request getRequest() {
        return request;
    }

    @Override
    public final void getSize(SizeReadyCallback sizeReadyCallback) {
        sizeReadyCallback.onSizeReady(this.width, this.height);
    }

    /**
     * Not final, so a subclass may react to a load start; by default nothing happens.
     */
    @Override
    public void onLoadStarted(Drawable drawable) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void removeCallback(SizeReadyCallback sizeReadyCallback) {
    }

    @Override
    public final void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public final void onDestroy() {
    }
}
