/*
 * Carries either a listener registration or an unregistration to the remote client and completes a
 * TaskSource. Registering runs the registration's register consumer, then records the registration
 * in the session's registrations map under its holder's key. Unregistering removes that entry,
 * runs its unregister consumer and clears the holder. An unregister therefore reaches the remote
 * side only for keys that an earlier register stored in the same session.
 */
package play.services.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import register.RegisterRemoteCall;
import tasks.TaskSource;
import unregister.UnregisterRemoteCall;

// RegisterListenerCall: extends ApiCallBase; dispatches either a listener
// registration or a listener unregistration.
//   target is either ListenerRegistration (register) or ListenerKey (unregister).
public final class RegisterListenerCall extends ApiCallBase {

    public int variant;
    public Object target;

    public final TaskSource taskSource;

    public RegisterListenerCall(int n, TaskSource taskSource) {
        super(n);
        this.taskSource = taskSource;
    }

    // Register variant (variant == 0).
    public RegisterListenerCall(ListenerRegistration registration, TaskSource taskSource) {
        // Registrations are tagged with call type 3 and unregistrations with 4.
        this(3, taskSource);
        this.variant = 0;
        this.target = registration;
    }

    // Unregister variant (variant == 1).
    public RegisterListenerCall(ListenerKey key, TaskSource taskSource) {
        this(4, taskSource);
        this.variant = 1;
        this.target = key;
    }

    private final void completeTask(TaskCompletionListener listener, boolean flag) {
        switch (this.variant) {
            default:
                return;
        }
    }

    private final void failTask(TaskCompletionListener listener, boolean flag) {
        switch (this.variant) {
            default:
                return;
        }
    }

    @Override
    public final void addCompletion(TaskCompletionListener listener, boolean flag) {
        switch (this.variant) {
            default:
                return;
        }
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ApiClientSession session) {
        switch (this.variant) {
            case 0:
                return ((ListenerRegistration) this.target).method.autoResolveMissingFeatures;
            default:
                // For an unregister, the flag comes from the stored registration; a key not in the
                // session gives false.
                ListenerRegistration registration = (ListenerRegistration) session.registrations.get((ListenerKey) this.target);
                if (registration == null) {
                    return false;
                }
                return registration.method.autoResolveMissingFeatures;
        }
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiClientSession session) {
        switch (this.variant) {
            case 0:
                return null;
            default:
                ListenerRegistration registration = (ListenerRegistration) session.registrations.get((ListenerKey) this.target);
                return null;
        }
    }

    @Override
    public final void run(ApiClientSession session) throws DeadObjectException {
        try {
            this.execute(session);
        } catch (DeadObjectException e) {
            // A dead remote object both fails the task and is rethrown, so the caller also sees
            // it.
            this.setFailure(ApiCall.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            this.setFailure(ApiCall.toStatus(e));
        } catch (RuntimeException e) {
            this.taskSource.setException(e);
        }
    }

    /**
     * Runs the remote step for the current variant; any RemoteException from the consumers is left
     * for run to convert.
     */
    public final void execute(ApiClientSession session) throws RemoteException {
        switch (this.variant) {
            case 0: {
                RegisterMethod method = ((ListenerRegistration) this.target).method;
                com.google.android.gms.common.api.e_2 client = session.client;
                ((RegisterRemoteCall) ((RegisterOperation) method).dispatcher.registerConsumer).accept(client, this.taskSource);
                // The key is read after the remote call; if the holder was cleared, the
                // registration is not stored and a later unregister finds nothing.
                ListenerKey key = ((ListenerRegistration) this.target).method.holder.key;
                if (key != null) {
                    // A second registration with an equal key replaces the stored one.
                    session.registrations.put(key, (ListenerRegistration) this.target);
                }
                break;
            }
            default: {
                ListenerKey key = (ListenerKey) this.target;
                TaskSource taskSource = this.taskSource;
                // Removing the entry before the remote call means a repeated unregister for the
                // same key finds no entry.
                ListenerRegistration registration = (ListenerRegistration) session.registrations.remove(key);
                if (registration != null) {
                    UnregisterOperation unregister = (UnregisterOperation) registration.unregister;
                    com.google.android.gms.common.api.e_2 client = session.client;
                    ((UnregisterRemoteCall) unregister.dispatcher.consumer).accept(client, taskSource);
                    // Clearing the holder nulls its listener and key, so the holder no longer
                    // references the listener.
                    registration.method.holder.clear();
                } else {
                    // Unknown keys complete the task with false and make no remote call.
                    taskSource.setResult(Boolean.FALSE);
                }
                return;
            }
        }
    }

    @Override
    public final void setFailure(Status status) {
        // Failures are always wrapped as a plain ApiException, never a resolvable one.
        ApiException api = new ApiException(status);
        this.taskSource.setException(api);
    }

    @Override
    public final void setException(Exception e) {
        this.taskSource.setException(e);
    }
}
