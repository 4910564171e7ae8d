/*
 * Client-side binder wrapper for RemoteWrapper; it only passes the target, descriptor and protocol
 * number on to ProxyBase.
 */
package app.remote;

import android.os.IBinder;

import app.binder.ProxyBase;

public final class RemoteWrapperProxy extends ProxyBase implements RemoteWrapper {

    public RemoteWrapperProxy(IBinder target, String iface, int proto) {
        super(target, iface, proto);
    }
}
