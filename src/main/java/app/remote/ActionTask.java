/*
 * Task that sends an argument-free call to a remote service kept in the holder's TypedHolder. Type
 * 0 sends code 12 and reports type 4; any other type sends code 3 and reports type 5.
 */
package app.remote;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.z_2;

import app.binder.ProxyBase;
import app.delegate.ProxyImpl;
import app.holder.TypedHolder;
import app.workdb.ButtonsKt;

public final class ActionTask implements Task2 {

    public final int type;
    public final ButtonsKt holder;

    public ActionTask(ButtonsKt holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final int getType() {
        switch (this.type) {
            default: {
                return 5;
            }
            case 0: {
                return 4;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                TypedHolder typed = (TypedHolder) holder.inner;
                try {
                    // The service is the holder's secondary object, and nothing is written into
                    // the parcel before the call.
                    ProxyBase svc = (ProxyImpl) typed.secondary;
                    Parcel p = svc.obtainParcel();
                    svc.invokeVoid(3, p);
                    return;
                }
                catch (RemoteException e) {
                    // RemoteException is checked and run declares none, so it is rethrown wrapped
                    // in z_2, which must therefore be unchecked.
                    throw new z_2(20, e);
                }
            }
            case 0: {
                TypedHolder typed = (TypedHolder) holder.inner;
                try {
                    ProxyBase svc = (ProxyImpl) typed.secondary;
                    Parcel p = svc.obtainParcel();
                    svc.invokeVoid(12, p);
                    return;
                }
                catch (RemoteException e) {
                    throw new z_2(20, e);
                }
            }
        }
    }
}
