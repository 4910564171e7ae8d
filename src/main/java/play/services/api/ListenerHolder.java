/*
 * Keeps a listener, its ListenerKey and an executor for the given looper; each notification is
 * wrapped in a NotifyListenerTask and run through that executor.
 */
package play.services.api;

import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

import looper.LooperExecutor;

public final class ListenerHolder {

    public final LooperExecutor handler;

    public volatile Object listener;

    public volatile ListenerKey key;

    public ListenerHolder(final Looper looper, final Object o, final String str) {
        this.handler = new LooperExecutor(looper);
        // Construction fails on a null listener or an empty type string, so a new holder always
        // has both fields set.
        Preconditions.checkNotNull(o, "Listener must not be null");
        this.listener = o;
        Preconditions.checkNotEmpty(str);
        this.key = new ListenerKey(o, str);
    }

    public final void clear() {
        this.listener = null;
        this.key = null;
    }

    public final void notifyListener(final ListenerNotifier listenerNotifier) {
        final NotifyListenerTask task = new NotifyListenerTask(this, listenerNotifier);
        this.handler.execute(task);
    }
}
