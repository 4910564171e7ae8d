/*
 * Wraps one FeatureRequest as an API call whose outcome is written into a TaskSource. run passes
 * the session's client and the task source to the request's remote consumer. Remote errors become
 * a Status and then an ApiException, while runtime errors go straight to the task. The feature
 * list and auto-resolve flag come from the request, whatever the session.
 */
package play.services.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import java.util.Map;

import tasks.TaskSource;

// FeatureCheckedCall: extends ApiCallBase; runs the remote call of a FeatureRequest
// and reports that request's required features and auto-resolve flag.
public final class FeatureCheckedCall extends ApiCallBase {

    public final FeatureRequest request;
    public final TaskSource taskSource;

    public final ResultResolver resolver;
        public FeatureCheckedCall(int n, FeatureRequest method, TaskSource taskSource, ResultResolver resolver) {
        super(n);
        this.taskSource = taskSource;
        this.request = method;
        this.resolver = resolver;
        // Call type 2 combined with auto-resolution is rejected at construction, so such a call
        // never reaches run.
        if (n == 2 && method.autoResolveMissingFeatures) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void setFailure(Status status) {
        // The resolver must be an ApiExceptionResolver.
        ((ApiExceptionResolver) this.resolver).getClass();
        // A status whose c field is set yields a ResolvableApiException, otherwise a plain
        // ApiException.
        ApiException exception = status.c != null ? new ResolvableApiException(status) : new ApiException(status);
        this.taskSource.setException(exception);
    }

    @Override
    public final void setException(Exception e) {
        this.taskSource.setException(e);
    }

    @Override
    public final void run(ApiClientSession session) throws DeadObjectException {
        try {
            // The casts require a BuiltFeatureRequest whose dispatcher holds a RemoteConsumer; any
            // other type throws ClassCastException, which the RuntimeException branch records on
            // the task.
            FeatureRequest method = this.request;
            com.google.android.gms.common.api.e_2 client = session.client;
            ((RemoteConsumer) ((BuiltFeatureRequest) method).dispatcher.consumer).accept(client, this.taskSource);
        } catch (DeadObjectException e) {
            // A dead remote object propagates without touching the task, leaving the task unset
            // for the caller to handle.
            throw e;
        } catch (RemoteException e) {
            this.setFailure(ApiCall.toStatus(e));
        } catch (RuntimeException e) {
            this.taskSource.setException(e);
        }
    }

    @Override
    public final void addCompletion(TaskCompletionListener listener, boolean flag) {
        ((Map) listener.completions).put(this.taskSource, flag);
        // The task source is first recorded in the listener's completions map with the flag, then
        // a listener is attached to its task.
        this.taskSource.task.addOnCompleteListener(new TaskCompletionListener(listener, this.taskSource));
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ApiClientSession session) {
        return this.request.autoResolveMissingFeatures;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiClientSession session) {
        return this.request.features;
    }
}
