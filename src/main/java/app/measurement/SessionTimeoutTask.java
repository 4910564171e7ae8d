/*
 * Runnable for a MeasurementService carrying a long and a selector. Type 0 treats the long as a
 * session timeout duration, persists it through the settings' TimedLongValue and logs it at info
 * level. Any other type treats it as a timestamp: it updates the session with it, passing true,
 * then asks the event manager to fetch into a new AtomicReference.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
    public final MeasurementService owner;
    public final long timestamp;
    public final int taskType;

    public SessionTimeoutTask(MeasurementService service, long j, int i) {
        this.taskType = i;
        this.owner = service;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                MeasurementService service = owner;
                SharedSettings settings = ((AppRuntime) service.a).settings;
                AppRuntime.verifyPresent(settings);
                TimedLongValue timedLongValue = settings.sessionTimeout;
                long timestamp = this.timestamp;
                // save writes the value under its preference key with apply and also stores it in
                // the field that load returns once the value is marked running.
                timedLongValue.save(timestamp);
                Logger2 logger = ((AppRuntime) service.a).logger;
                AppRuntime.verifyInitialized(logger);
                logger.infoLog.logWithValue(timestamp, "Session timeout duration set");
                return;
            default:
                long currentTimestamp = this.timestamp;
                MeasurementService service2 = owner;
                service2.updateSession(currentTimestamp, true);
                ((AppRuntime) service2.a).getEventManager().fetchInto(new AtomicReference());
                return;
        }
    }
}
