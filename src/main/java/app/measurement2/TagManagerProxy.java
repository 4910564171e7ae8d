/*
 * Client side that asks a remote loader for a service. getService sends three callback binders
 * with code 1, then turns the binder in the reply into an IAnalyticsService.
 */
package app.measurement2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ProxyBase;
import app.remote.RemoteWrapper;

import script.builtin.IAnalyticsService;
import script.builtin.ParcelHelper;
import script.builtin.TagManagerServiceProxy;
import script.builtin.TagManagerServiceStub;

public final class TagManagerProxy extends ProxyBase implements TagManagerServiceLoader {

    public TagManagerProxy(IBinder target, String iface, int proto) {
        super(target, iface, proto);
    }

    @Override
    public final IAnalyticsService getService(RemoteWrapper value, MeasurementService evt, CustomEvaluator evl) throws RemoteException {
        IAnalyticsService outer;
        Parcel p = this.obtainParcel();
        ParcelHelper.writeStrongInterface(p, value);
        ParcelHelper.writeStrongInterface(p, evt);
        ParcelHelper.writeStrongInterface(p, evl);
        p = transactForResult(1, p);
        // The binder is read before the parcel is recycled, because a recycled parcel must no
        // longer be read.
        IBinder binder = p.readStrongBinder();
        int stubId = TagManagerServiceStub.stubId;
        // A null binder yields null. A binder in this process that implements the descriptor is
        // used directly, and any other binder is wrapped in TagManagerServiceProxy.
        if (binder == null)
            outer = null;
        else {
            IInterface iface
                    = binder.queryLocalInterface("com.google.android.gms.tagmanager.internal.ITagManagerService");
            if (iface instanceof IAnalyticsService)
                outer = (IAnalyticsService) iface;
            else
                outer = new TagManagerServiceProxy(binder);
        }
        p.recycle();
        return outer;
    }
}
