/*
 * Client side of the preview service. Each call writes its arguments into a parcel in declaration
 * order, then sends code 1 for initialize or code 3 for previewIntent.
 */
package app.measurement2;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ProxyBase;
import app.remote.RemoteWrapper;

import script.builtin.ParcelHelper;

public final class PreviewServiceProxy extends ProxyBase implements PreviewService {

    @Override
    public final void initialize(RemoteWrapper value, MeasurementService evt, CustomEvaluator evl)
            throws RemoteException {
        Parcel p = obtainParcel();
        // The three interfaces are sent as binders, so the remote side can call back into the
        // wrapper, the measurement service and the evaluator.
        ParcelHelper.writeStrongInterface(p, value);
        ParcelHelper.writeStrongInterface(p, evt);
        ParcelHelper.writeStrongInterface(p, evl);
        transactVoid(1, p);
    }

    @Override
    public final void previewIntent(Intent intent, RemoteWrapper host, RemoteWrapper fm, MeasurementService evt, CustomEvaluator evl) throws RemoteException {
        Parcel p = this.obtainParcel();
        // The intent is written first as a typed parcelable, followed by the four binders in
        // parameter order.
        ParcelHelper.writeTyped(p, intent);
        ParcelHelper.writeStrongInterface(p, host);
        ParcelHelper.writeStrongInterface(p, fm);
        ParcelHelper.writeStrongInterface(p, evt);
        ParcelHelper.writeStrongInterface(p, evl);
        this.transactVoid(3, p);
    }

    public PreviewServiceProxy(IBinder target, String iface, int proto) {
        super(target, iface, proto);
    }
}
