/*
 * Runnable that handles one activity resume or pause for a SessionTracker, using the event
 * timestamp and a selector fixed at construction. On resume it logs the time and may reset the
 * session timer to that timestamp, cancelling the timer's delayed task. It then removes any
 * pending inactivity runnable, clears the stored paused flag and notifies the tracker's
 * ActionDelegate. On pause it logs the time, posts a DelayedInactivityTask with a 2000 ms delay
 * and, when the timer feature is on, cancels the timer's delayed task. Both branches first call
 * checkThread and initHandler, which creates the tracker's main-looper handler if it is still
 * null.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.f3_2;

import app.runtime2.ActionDelegate;
import app.timing.SessionTimer;

public final class ActivityStateTask implements Runnable {
    public final SessionTracker owner;
    public final long timestampMillis;
    public final int taskType;

    public ActivityStateTask(SessionTracker tracker, long timestamp, int flag) {
        this.taskType = flag;
        this.owner = tracker;
        this.timestampMillis = timestamp;
    }

    @Override
    public final void run() {
        // Task type 0 handles an activity resume, any other value handles a pause.
        switch (this.taskType) {
            case 0:
                SessionTracker tracker = owner;
                tracker.checkThread();
                tracker.initHandler();
                AppRuntime appRuntime = (AppRuntime) tracker.a;
                Logger2 logger = appRuntime.logger;
                AppRuntime.verifyInitialized(logger);
                LogChannel logMessage = logger.debugLog;
                long timestamp = timestampMillis;
                logMessage.logWithValue(timestamp, "Activity resumed, time");
                FeatureConfig config = appRuntime.config;
                boolean startSessionCheck = config.isTimerEnabled();
                // With the timer feature off, the timer is reset only when the stored paused flag
                // reads true; with it on, every resume resets it.
                if (!startSessionCheck) {
                    SharedSettings settings = appRuntime.settings;
                    AppRuntime.verifyPresent(settings);
                    boolean sessionCount = settings.pausedFlag.getValue();
                    if (sessionCount) {
                        SessionTimer timer = tracker.timer;
                        ((SessionTracker) timer.tracker).checkThread();
                        ((DelayedUploadTask) timer.task).cancel();
                        // Start and last times both become the resume timestamp, so a resume at
                        // 5000 makes the timer count from 5000 rather than from an earlier value.
                        timer.startTime = timestamp;
                        timer.lastTime = timestamp;
                    }
                } else {
                    SessionTimer timer2 = tracker.timer;
                    ((SessionTracker) timer2.tracker).checkThread();
                    ((DelayedUploadTask) timer2.task).cancel();
                    timer2.startTime = timestamp;
                    timer2.lastTime = timestamp;
                }
                f3_2 resumeTask = tracker.pendingTask;
                SessionTracker owner = (SessionTracker) resumeTask.c;
                owner.checkThread();
                DelayedInactivityTask activityPausePending = (DelayedInactivityTask) resumeTask.b;
                // The slot is null when no pause has posted a runnable yet; removing the callback
                // stops a timeout posted by an earlier pause from firing after the activity came
                // back.
                if (activityPausePending != null) {
                    owner.handler.removeCallbacks(activityPausePending);
                }
                SharedSettings settings2 = ((AppRuntime) owner.a).settings;
                AppRuntime.verifyPresent(settings2);
                // setValue writes through apply and refreshes the cached value, so the next resume
                // reads false unless something sets the flag again.
                settings2.pausedFlag.setValue(false);
                ActionDelegate callback = tracker.callback;
                SessionTracker delegateOwner = (SessionTracker) callback.target;
                AppRuntime delegateRuntime = (AppRuntime) delegateOwner.a;
                delegateOwner.checkThread();
                // getClass on the clock only dereferences it, throwing if it is null; the delegate
                // gets the current wall-clock time rather than the event timestamp, and only when
                // the runtime reports enabled.
                if (delegateRuntime.isEnabled()) {
                    delegateRuntime.clock.getClass();
                    callback.onSessionResumed(System.currentTimeMillis(), false);
                    return;
                }
                return;
            default:
                SessionTracker tracker2 = this.owner;
                tracker2.checkThread();
                tracker2.initHandler();
                AppRuntime appRuntime2 = (AppRuntime) tracker2.a;
                Logger2 logger2 = appRuntime2.logger;
                AppRuntime.verifyInitialized(logger2);
                LogChannel logMessage2 = logger2.debugLog;
                long deviceConfig = timestampMillis;
                logMessage2.logWithValue(deviceConfig, "Activity paused, time");
                f3_2 pauseLogic = tracker2.pendingTask;
                SessionTracker owner2 = (SessionTracker) pauseLogic.c;
                AppRuntime delegateRuntime2 = (AppRuntime) owner2.a;
                delegateRuntime2.clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // The task carries the wall-clock time of posting and the pause timestamp; keeping
                // it in the same slot the resume branch reads is what lets a resume remove it.
                DelayedInactivityTask pauseTimeout = new DelayedInactivityTask(pauseLogic, currentTimeMillis, deviceConfig);
                pauseLogic.b = pauseTimeout;
                // A pause at time T posts the task for T+2000 ms; a resume before then removes it,
                // so only a pause lasting 2000 ms or more runs it.
                owner2.handler.postDelayed(pauseTimeout, 2000L);
                FeatureConfig config2 = appRuntime2.config;
                boolean endSessionCheck = config2.isTimerEnabled();
                // Pausing records nothing on the timer; it only cancels the timer's pending task
                // when the feature is on.
                if (endSessionCheck) {
                    SessionTimer timerPause = tracker2.timer;
                    ((DelayedUploadTask) timerPause.task).cancel();
                    return;
                }
                return;
        }
    }
}
