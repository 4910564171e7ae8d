/*
 * Client side of the interceptor callback. onIntercept writes name, origin, bundle and time, the
 * same layout as logEvent, and sends code 2.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ProxyBase;

import script.builtin.ParcelHelper;

public final class InterceptorProxy extends ProxyBase implements Interceptor{

    @Override
    public final void onIntercept(long time, Bundle bundle, String name, String origin) throws RemoteException {
        Parcel p = obtainParcel();
        p.writeString(name);
        p.writeString(origin);
        ParcelHelper.writeTyped(p, bundle);
        p.writeLong(time);
        // The code must match what the receiving binder dispatches on for this call.
        transactVoid(2, p);
    }

    public InterceptorProxy(IBinder target, String iface, int proto) {
        super(target, iface, proto);
    }
}
