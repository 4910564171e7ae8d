/*
 * Binder-style remote interface (it extends IInterface) whose four calls each declare
 * RemoteException, so callers must handle a failed remote call.
 */
package script.builtin;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAnalyticsService extends IInterface {
    void sendRequest(String key, String name, String value, ContainerCallback callback) throws RemoteException;

    void clearCache() throws RemoteException;

    void logEvent(String key, Bundle bundle, String name, long time, boolean flag) throws RemoteException;

    void resetState() throws RemoteException;
}
