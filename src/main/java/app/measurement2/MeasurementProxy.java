/*
 * Client side of the measurement service. Each method writes its arguments into a parcel and sends
 * a fixed code: 22 registers a listener, 2 logs an event, 21 sets the interceptor and 11 reads
 * user properties. These codes match the cases in MeasurementProxyStub.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ProxyBase;

import java.util.HashMap;
import java.util.Map;

import script.builtin.ParcelHelper;

public final class MeasurementProxy extends ProxyBase implements MeasurementService{

    public MeasurementProxy(IBinder target) {
        super(target, "com.google.android.gms.tagmanager.IMeasurementProxy", 1);
    }

    @Override
    public final void registerListener(EventListener listener) throws RemoteException {
        Parcel p = this.obtainParcel();
        // The listener is sent as a binder, so the remote side can call back into it.
        ParcelHelper.writeStrongInterface(p, listener);
        this.transactVoid(22, p);
    }

    @Override
    public final void logEvent(long time, Bundle bundle, String name, String origin) throws RemoteException {
        Parcel p = this.obtainParcel();
        p.writeString(name);
        p.writeString(origin);
        ParcelHelper.writeTyped(p, bundle);
        p.writeLong(time);
        this.transactVoid(2, p);
    }

    @Override
    public final void setInterceptor(Interceptor interceptor) throws RemoteException {
        Parcel p = this.obtainParcel();
        ParcelHelper.writeStrongInterface(p, interceptor);
        this.transactVoid(21, p);
    }

    @Override
    public final Map getUserProperties() throws RemoteException {
        Parcel p = this.obtainParcel();
        p = this.transactForResult(11, p);
        // The reply holds only the map. It is read with the shared class loader, and the parcel is
        // recycled before the map is returned.
        HashMap map = p.readHashMap(ParcelHelper.CLASS_LOADER);
        p.recycle();
        return map;
    }
}
