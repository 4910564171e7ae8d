/*
 * Task of type 1 that sends a bundle of arguments to a remote service, asks it for a view and puts
 * that view into a container. Both the service and the container come from the holder's
 * TypedHolder.
 */
package app.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.z_2;

import app.binder.ProxyBase;
import app.delegate.BundleCopier;
import app.delegate.ProxyImpl;
import app.holder.TypedHolder;
import app.parcel.BundleWriter;
import app.workdb.ButtonsKt;

public final class ViewInflateTask implements Task2 {

    public final ButtonsKt holder;
    public final Bundle args;

    public ViewInflateTask(ButtonsKt holder, Bundle args) {
        this.holder = holder;
        this.args = args;
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final void run() {
        TypedHolder typed = (TypedHolder) holder.inner;
        Bundle args = this.args;
        ViewGroup container = (ViewGroup) typed.primary;
        ProxyBase svc = (ProxyImpl) typed.secondary;
        try {
            // The arguments are copied into a fresh bundle for writing, and after code 2 returns,
            // that bundle is copied back into args.
            Bundle b = new Bundle();
            BundleCopier.copy(args, b);
            Parcel p = svc.obtainParcel();
            BundleWriter.write(p, b);
            svc.invokeVoid(2, p);
            BundleCopier.copy(b, args);
            p = svc.obtainParcel();
            // Code 8 returns a binder, which is turned into a wrapper and then unwrapped into the
            // view that is kept as the holder's tertiary object.
            p = svc.invokeForResult(8, p);
            RemoteWrapper wrapper = AnalyticsEvent.asInterface(p.readStrongBinder());
            p.recycle();
            typed.tertiary = (View) AnalyticsEvent.unwrap(wrapper);
            // Existing children are removed first, so the container ends up holding only the new
            // view.
            container.removeAllViews();
            container.addView((View) typed.tertiary);
        }
        catch (RemoteException e) {
            throw new z_2(20, e);
        }
    }
}
