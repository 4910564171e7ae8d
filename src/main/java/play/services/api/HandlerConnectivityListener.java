/*
 * Forwards each connectivity change to the host's handler as message 1 carrying the boolean, so
 * the change is handled on that handler's thread instead of the caller's.
 */
package play.services.api;

import android.os.Handler;

public final class HandlerConnectivityListener implements ConnectivityListener {

    public final ClientHost host;

    public HandlerConnectivityListener(final ClientHost host) {
        this.host = host;
    }

    @Override
    public final void onConnectivityChanged(final boolean b) {
        final Handler handler = this.host.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(b)));
    }
}
