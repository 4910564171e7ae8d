/*
 * Records one registration made by a Selector: its owner, a value, three callbacks, a state object
 * and a suspend context, plus an index and a handle that are filled in later. cancelHandle
 * releases whatever handle is stored. A CancellableSegment is told which slot to cancel, and a
 * Disposable is disposed. Any other handle, including null, is left alone.
 */
package app.coroutine2;

import jobs.Disposable;

import functions.ComposeFunction3;

import segments.CancellableSegment;

import camera.internal.LoggerWrapper;

import runtime.SuspendLambda;

// Keeps a cancellable handle together with its owner and callbacks
public final class CancellableHandle {
    public final Selector owner;
    public final Object value;
    public final ComposeFunction3 onSuccess;
    public final ComposeFunction3 onCancel;
    public final Object state;
    public final SuspendLambda context;
    public final ComposeFunction3 onError;
    public int index;
    public Object handle;

    public CancellableHandle(Selector owner, Object value, ComposeFunction3 onSuccess, ComposeFunction3 onCancel, LoggerWrapper state, SuspendLambda context, ComposeFunction3 onError) {
        this.owner = owner;
        this.value = value;
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
        this.state = state;
        this.context = context;
        this.onError = onError;
        // The index starts at -1, and cancelHandle passes whatever value it holds to the segment's
        // onCancel.
        this.index = -1;
    }

    public final void cancelHandle() {
        // The field is read once, so both type checks test the same object even if the field is
        // reassigned meanwhile.
        Object handle = this.handle;
        if (handle instanceof CancellableSegment) {
            ((CancellableSegment)handle).onCancel(this.index, this.owner.context);
        } else {
            Disposable disp = null;
            if (handle instanceof Disposable) {
                disp = (Disposable)handle;
            }
            if (disp != null) {
                disp.dispose();
            }
        }
    }
}
