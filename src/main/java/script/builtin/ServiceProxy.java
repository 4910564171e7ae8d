/*
 * Acts as a client-side binder proxy that sends setFlag to a remote service as one-way transaction
 * code 1.
 */
package script.builtin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;

public final class ServiceProxy extends BaseProxy implements ContainerCallback {
    @Override
    public final void setFlag(String name, boolean value) throws RemoteException {
        Parcel obtain = obtainData();
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        // The flag goes in as int 1 or 0 before the name, and the receiver must read them in that
        // order.
        obtain.writeInt(value ? 1 : 0);
        obtain.writeString(name);
        try {
            // one-way transaction
            this.remote.transact(1, obtain, null, 1);
        } finally {
            // The parcel is recycled even when transact throws.
            obtain.recycle();
        }
    }

    public ServiceProxy(IBinder iBinder, String str, int i2) {
        super(iBinder, str, i2);
    }
}
