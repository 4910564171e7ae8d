/*
 * Binder callback that is handed an event's time, bundle, name and origin for interception.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface Interceptor extends IInterface {
    void onIntercept(long time, Bundle bundle, String name, String origin) throws RemoteException;
}
