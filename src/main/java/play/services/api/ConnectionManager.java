/*
 * Routes connection work through a replaceable state object. connect and enqueue forward to the
 * current state, and the connection callbacks are forwarded to that state while holding the shared
 * lock. The state starts as a ProxyHolder, and resetState swaps in a fresh one, starts it and
 * wakes any thread waiting on stateChanged. Because the state field is volatile, isConnected,
 * connect and enqueue read it without locking.
 */
package play.services.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import collection.CompactMap;
import connection.ConnectionSettings;
import app.wrapper2.ProxyHolder;

// ConnectionManager: implements ConnectionController and the connection callbacks.
public final class ConnectionManager implements ConnectionController, com.google.android.gms.common.api.k_2 {

    public final Context context;

    public final Lock lock;

    public final ConnectionSettings settings;

    public final Map clients;

    public final Map clientKeys;

    public final com.google.android.gms.common.internal.i_2 clientSettings;

    public final com.google.android.gms.common.api.a_2 api;

    public final ClientCallbacks host;

    public final ApiCallbacks callbacks;
    public final MessageHandler handler;

    public final Condition stateChanged;
    public volatile ConnectionState state;

    public int pendingCount;
    public final HashMap pendingResults = new HashMap();

    public ConnectionManager(final Context context, final ClientCallbacks host, final Lock lock, final Looper looper, final ConnectionSettings settings, final CompactMap clients, final com.google.android.gms.common.internal.i_2 clientSettings, final CompactMap clientKeys, final com.google.android.gms.common.api.a_2 api, final ArrayList clientList, final ApiCallbacks callbacks) {
        this.context = context;
        this.lock = lock;
        this.settings = settings;
        this.clients = clients;
        this.clientSettings = clientSettings;
        this.clientKeys = clientKeys;
        this.api = api;
        this.host = host;
        this.callbacks = callbacks;
        // Gives each listed client a back-reference to this manager; every element must be a
        // ConnectionClient or the cast throws.
        for (final Object connectionClient : clientList) {
            ((ConnectionClient) connectionClient).manager = this;
        }
        this.handler = new MessageHandler(1, looper, this);
        this.stateChanged = lock.newCondition();
        this.state = new ProxyHolder(this, 11);
    }

    @Override
    public final void connect() {
        this.state.connect();
    }

    @Override
    public final void disconnect() {
        // Pending results are dropped only when the current state reports pending work; otherwise
        // disconnect changes nothing.
        if (this.state.hasPending()) {
            this.pendingResults.clear();
        }
    }

    @Override
    public final void dump2(final String s, final FileDescriptor fileDescriptor, final PrintWriter printWriter, final String[] array) {
        printWriter.append(s).append("mState=").println(this.state);
        for (final Object key : this.clientKeys.keySet()) {
            // Nested dump lines get the prefix plus two spaces, e.g. "  " becomes "    "; a null
            // prefix becomes "null  ".
            final String value = String.valueOf(s);
            final com.google.android.gms.common.api.g_2 clientApi = (com.google.android.gms.common.api.g_2) key;
            printWriter.append(s).append(clientApi.c).println(":");
            final com.google.android.gms.common.api.e_2 client = (com.google.android.gms.common.api.e_2) this.clients.get(clientApi.b);
            // Every key must have a matching client in clients; a missing one throws instead of
            // being skipped.
            Preconditions.checkNotNull(client);
            client.dump(value.concat("  "), fileDescriptor, printWriter, array);
        }
    }

    @Override
    public final boolean isConnected() {
        // Connected means exactly that the current state object is a ConnectedState.
        return this.state instanceof ConnectedState;
    }

    @Override
    public final PendingApiCall enqueue(final PendingApiCall call) {
        // prepare runs on the call before whichever state is current receives it.
        call.prepare();
        return this.state.enqueue(call);
    }

    public final void resetState() {
        this.lock.lock();
        try {
            this.state = new ProxyHolder(this, 11);
            this.state.start();
            // Wakes every thread waiting on stateChanged so it can recheck the new state; the
            // signal is sent while holding the lock the condition was created from.
            this.stateChanged.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnected(final Bundle bundle) {
        this.lock.lock();
        try {
            this.state.onConnected(bundle);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(final int n) {
        this.lock.lock();
        try {
            this.state.onConnectionSuspended(n);
        } finally {
            this.lock.unlock();
        }
    }
}
