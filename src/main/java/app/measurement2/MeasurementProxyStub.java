/*
 * Receiving side of the measurement service, backed by one measurement object. dispatchTransaction
 * reads each code's arguments in the order MeasurementProxy writes them, turns incoming binders
 * into local objects or proxies, and calls the matching method. That method passes the call on to
 * the object's member a. Listeners and interceptors are wrapped in adapters before they are passed
 * on.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.events.ListenerAdapter;
import app.shared.MultiAdapter;

import com.google.android.gms.measurement.AppMeasurement;

import java.util.Map;

import script.builtin.ParcelHelper;
import script.builtin.RemoteServiceStub;

public final class MeasurementProxyStub extends RemoteServiceStub
        implements MeasurementService {

    public final AppMeasurement measurement;

    public MeasurementProxyStub(AppMeasurement m) {
        super("com.google.android.gms.tagmanager.IMeasurementProxy");
        measurement = m;
    }

    @Override
    public final void registerListener(EventListener listener) {
        // The listener is wrapped in an adapter and handed on; a null listener, produced by a null
        // binder, goes into the adapter as is.
        ListenerAdapter task = new ListenerAdapter(listener, 2);
        measurement.a.a(task);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {

        switch (code) {
            default: {
                // Codes other than 2, 11, 21 and 22 are reported as unhandled.
                return false;
            }
            case 2: {
                String name = data.readString();
                String origin = data.readString();
                // The bundle is read with its creator because the proxy writes it as a typed
                // parcelable.
                Bundle params = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
                long timestamp = data.readLong();
                // Runs after the last read, once every argument has been taken from the parcel.
                ParcelHelper.enforceNoDataAvail(data);
                logEvent(timestamp, params, name, origin);
                reply.writeNoException();
                break;
            }
            case 11: {
                Map map = getUserProperties();
                reply.writeNoException();
                reply.writeMap(map);
                break;
            }
            case 21: {
                IBinder binder = data.readStrongBinder();
                Interceptor interceptor;
                // A null binder becomes a null interceptor rather than a proxy around nothing.
                if (binder == null) {
                    interceptor = null;
                }
                else {
                    // queryLocalInterface returns the object itself when the binder lives in this
                    // process and implements the given descriptor, so calls go to it directly.
                    // Otherwise, including a null result that fails instanceof, the binder is
                    // wrapped in InterceptorProxy and calls go through transactions.
                    IInterface iface
                            = binder.queryLocalInterface("com.google.android.gms.tagmanager.IMeasurementInterceptor");
                    if (iface instanceof Interceptor)
                        interceptor = (Interceptor) iface;
                    else
                        interceptor = new InterceptorProxy(binder,
                                "com.google.android.gms.tagmanager.IMeasurementInterceptor", 1);
                }
                ParcelHelper.enforceNoDataAvail(data);
                setInterceptor(interceptor);
                reply.writeNoException();
                break;
            }

            case 22: {
                IBinder binder = data.readStrongBinder();
                EventListener listener;
                if (binder == null) {
                    listener = null;
                }
                else {
                    // Same resolution as case 21, using the event listener descriptor and
                    // EventListenerProxy.
                    IInterface iface =
                            binder.queryLocalInterface("com.google.android.gms.tagmanager.IMeasurementEventListener");
                    if (iface instanceof EventListener)
                        listener = (EventListener) iface;
                    else
                        listener = new EventListenerProxy(binder,
                                "com.google.android.gms.tagmanager.IMeasurementEventListener", 1);
                }
                ParcelHelper.enforceNoDataAvail(data);
                registerListener(listener);
                reply.writeNoException();
                break;
            }
        }

        return true;
    }

    @Override
    public final void logEvent(long time, Bundle params, String name, String origin) {
        measurement.a.b(time, params, name, origin);
    }

    @Override
    public final void setInterceptor(Interceptor interceptor) {
        MultiAdapter adapter = new MultiAdapter(interceptor, 18);
        measurement.a.h(adapter);
    }

    @Override
    public final Map getUserProperties() {
        return measurement.a.i();
    }
}
