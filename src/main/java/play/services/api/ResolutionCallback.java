/*
 * Abstract cancel listener whose subclasses supply resolution handling, an activity and a dismiss
 * action; concrete subclasses must also implement onCancel, which is not defined here.
 */
package play.services.api;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;

// ResolutionCallback: abstract base implementing DialogInterface.OnCancelListener.
public abstract class ResolutionCallback implements DialogInterface.OnCancelListener {

    public abstract void handleResolution(ConnectionResult connectionResult, int n);

    public abstract Activity getActivity();

    public abstract void onDismiss();

}
