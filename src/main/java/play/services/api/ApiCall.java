/*
 * Base for calls run against an ApiClientSession and tagged with a call type; subclasses report
 * outcomes and attach completion listeners.
 */
package play.services.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {

    public final int callType;

    public ApiCall(final int callType) {
        this.callType = callType;
    }

    /**
     * Converts a remote error into a Status whose message joins the simple class name and
     * localized message, e.g. "RemoteException: boom".
     */
    public static Status toStatus(final RemoteException ex) {
        final String string = ex.getClass().getSimpleName() + ": " + ex.getLocalizedMessage();
        return new Status(19, string, null, null);
    }

    public abstract void setFailure(final Status status);

    public abstract void setException(final Exception exception);

    public abstract void run(final ApiClientSession session) throws DeadObjectException;

    public abstract void addCompletion(final TaskCompletionListener listener, final boolean flag);
}
