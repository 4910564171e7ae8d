/*
 * Runnable that puts one configuration value for the current app id into a shared AtomicReference,
 * with taskType choosing which. Type 1 reads the int flag, 2 the string flag, 3 the boolean flag,
 * 4 the long flag, and any other value the double flag; each does so while synchronized on the
 * reference and calls notify in finally. Type 0 instead runs an EventManagerTask through the event
 * manager, after checkThread and checkReady, with metadata created with false.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzp;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueFetchTask implements Runnable {
    public final MeasurementService owner;
    /**
     * The reference is both the result slot and the monitor; a waiting caller must synchronize on
     * this same object to be woken.
     */
    public final AtomicReference result;
    public final int taskType;

    public ValueFetchTask(MeasurementService service, AtomicReference atomicReference, int i) {
        this.taskType = i;
        this.owner = service;
        this.result = atomicReference;
    }

    // Fills the shared reference and wakes any thread waiting on it.
    private final void fetchValue() {
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                AppRuntime runtime = (AppRuntime) this.owner.a;
                FeatureConfig config = runtime.config;
                String appId = runtime.getAppInfo().getAppId();
                ConfigFlag type = ContextKeys.LONG_FLAG;
                Object value = config.getLong(appId, type);
                atomicReference.set(value);
            } finally {
                // The finally block still notifies if the lookup throws, and the reference then
                // keeps whatever it held before; notify wakes only one waiting thread, not all.
                this.result.notify();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                EventManager events = ((AppRuntime) this.owner.a).getEventManager();
                AtomicReference callback = this.result;
                events.checkThread();
                events.checkReady();
                zzp info = events.createMetadata(false);
                // Type 0 does not fill the reference itself; it passes the reference to the
                // EventManagerTask.
                events.runTask(new EventManagerTask(events, callback, info, 0));
                return;
            case 1:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference = this.result;
                        AppRuntime runtime = (AppRuntime) this.owner.a;
                        FeatureConfig config = runtime.config;
                        String appId = runtime.getAppInfo().getAppId();
                        ConfigFlag type = ContextKeys.INT_FLAG;
                        Object value = config.getInt(appId, type);
                        atomicReference.set(value);
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            case 2:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference = this.result;
                        AppRuntime runtime = (AppRuntime) this.owner.a;
                        FeatureConfig config = runtime.config;
                        String appId = runtime.getAppInfo().getAppId();
                        ConfigFlag type = ContextKeys.STRING_FLAG;
                        String value;
                        // Only the string case checks for a null app id: the flag's resolve then
                        // gets null instead of a setting read from the config source, and getClass
                        // only dereferences the config, throwing if it is null.
                        if (appId == null) {
                            config.getClass();
                            value = (String) type.resolve(null);
                        } else {
                            value = (String) type.resolve(config.source.getSetting(appId, type.key));
                        }
                        atomicReference.set(value);
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            case 3:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference = this.result;
                        AppRuntime runtime = (AppRuntime) this.owner.a;
                        FeatureConfig config = runtime.config;
                        String appId = runtime.getAppInfo().getAppId();
                        ConfigFlag type = ContextKeys.BOOLEAN_FLAG;
                        Object value = config.getBoolean(appId, type);
                        atomicReference.set(value);
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            case 4:
                fetchValue();
                return;
            // The default case covers every selector other than 0 to 4, including negatives, and
            // all of them read the double flag.
            default:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference = this.result;
                        AppRuntime runtime = (AppRuntime) this.owner.a;
                        FeatureConfig config = runtime.config;
                        String appId = runtime.getAppInfo().getAppId();
                        ConfigFlag type = ContextKeys.DOUBLE_FLAG;
                        Object value = config.getDouble(appId, type);
                        atomicReference.set(value);
                    } finally {
                        this.result.notify();
                    }
                }
                return;
        }
    }
}
