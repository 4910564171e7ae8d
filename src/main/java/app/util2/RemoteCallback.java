/*
 * Marker interface adding no methods to Android's IInterface binder contract.
 */
package app.util2;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
}
