/*
 * Binder interface with no methods, passed between processes as an opaque handle.
 */
package app.remote;

import android.os.IInterface;

public interface RemoteWrapper extends IInterface {
}
