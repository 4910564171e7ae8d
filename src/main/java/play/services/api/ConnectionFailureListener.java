/*
 * Single-method callback that hands a ConnectionResult to its implementer.
 */
package play.services.api;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailureListener {

    void onConnectionFailed(final ConnectionResult result);
}
