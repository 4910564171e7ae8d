/*
 * Binder interface for registering an event listener, logging an event, setting an interceptor and
 * reading user properties as a map.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface MeasurementService extends IInterface {
    void registerListener(EventListener listener) throws RemoteException;
    void logEvent(long time, Bundle bundle, String name, String origin) throws RemoteException;
    void setInterceptor(Interceptor interceptor) throws RemoteException;
    Map getUserProperties() throws RemoteException;
}
