/*
 * Client side of the event callback: onEvent sends code 1 to the remote binder.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ProxyBase;

import script.builtin.ParcelHelper;

public final class EventListenerProxy extends ProxyBase implements EventListener {

    @Override
    public final void onEvent(long eventTime, Bundle params, String name, String origin) throws RemoteException {
        Parcel p = obtainParcel();
        // The parcel order is name, origin, bundle, time rather than the parameter order, the same
        // layout used by logEvent and onIntercept. The receiver must read the fields in this
        // order.
        p.writeString(name);
        p.writeString(origin);
        ParcelHelper.writeTyped(p, params);
        p.writeLong(eventTime);
        transactVoid(1, p);
    }

    public EventListenerProxy(IBinder target, String iface, int proto) {
        super(target, iface, proto);
    }
}
