/*
 * DelayedRunnable whose execute behaves according to taskType. Type 0 treats the target as a
 * SessionTimer: it records the current elapsed realtime on the timer and marks a fresh reading on
 * the runtime's time manager. Any other type treats the target as an UploadController: it calls
 * prepare, logs, and starts an upload at once through its uploader. The target is stored untyped
 * and cast in execute, so it must match the type chosen at construction or the cast fails.
 */
package app.measurement;

import android.os.SystemClock;

import app.timing.SessionTimer;

public final class DelayedUploadTask extends DelayedRunnable {
    public final Object target;
    public final int taskType;

    public DelayedUploadTask(Object target, AppComponentProvider provider, int taskType) {
        super(provider);
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (this.taskType) {
            case 0:
                SessionTimer timer = (SessionTimer) this.target;
                SessionTracker sessionTracker = (SessionTracker) timer.tracker;
                sessionTracker.checkThread();
                AppRuntime appRuntime = (AppRuntime) sessionTracker.a;
                appRuntime.clock.getClass();
                // record gets one elapsed-realtime reading with both flags false; the time manager
                // gets a second, separate reading, which can be slightly later.
                timer.record(SystemClock.elapsedRealtime(), false, false);
                SheetContentEmpty timeManager = appRuntime.getTimeManager();
                appRuntime.clock.getClass();
                long cachedAtTime = SystemClock.elapsedRealtime();
                timeManager.markTime(cachedAtTime);
                return;
            default:
                UploadController uploadTask = (UploadController) this.target;
                uploadTask.prepare();
                Logger2 log = ((AppRuntime) uploadTask.a).logger;
                AppRuntime.verifyInitialized(log);
                log.debugLog.log("Starting upload from DelayedRunnable");
                uploadTask.uploader.uploadNow();
                return;
        }
    }
}
