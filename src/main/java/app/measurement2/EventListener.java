/*
 * Binder callback that receives one event: its time, parameter bundle, name and origin.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface EventListener extends IInterface {
    void onEvent(long eventTime, Bundle params, String name, String origin) throws RemoteException;
}
