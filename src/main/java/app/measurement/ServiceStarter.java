/*
 * Runnable that acts on the owner's EventManager in one of two ways, selected by kind. Kind 0
 * reports a disconnect for the AppMeasurementService component, and any other kind clears the
 * manager's service and calls onServiceReset.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.Context;

public final class ServiceStarter implements Runnable {
    public final ServiceHolder owner;
    public final int kind;

    public ServiceStarter(ServiceHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ServiceHolder holder = this.owner;
                EventManager manager = holder.eventManager;
                Context context = ((AppRuntime) manager.a).context;
                ((AppRuntime) holder.eventManager.a).getClass();
                // The component name is built against the runtime's context, so it refers to this
                // app's package.
                ComponentName componentName = new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService");
                EventManager.onServiceDisconnected(manager, componentName);
                return;
            }
            default: {

                ServiceHolder holder = this.owner;
                EventManager manager = holder.eventManager;
                // The service is cleared before onServiceReset runs, so the reset sees no service
                // set.
                manager.service = null;
                manager.onServiceReset();
            }
        }
    }
}
