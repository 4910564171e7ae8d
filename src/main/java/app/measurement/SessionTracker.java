/*
 * Owns the objects ActivityStateTask uses on every resume and pause: a SessionTimer, an
 * ActionDelegate notified on resume, an f3_2 built around this tracker, and a main-looper handler
 * created on demand. The timer's start and last times begin at the elapsed realtime of
 * construction, and its delayed task is a type 0 DelayedUploadTask.
 */
package app.measurement;

import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.f3_2;

import app.handler.LooperHandler;
import app.runtime2.ActionDelegate;
import app.timing.SessionTimer;

public final class SessionTracker extends BaseTracker {
    public final f3_2 pendingTask;
    public final SessionTimer timer;
    public final ActionDelegate callback;
    public LooperHandler handler;

    public SessionTracker(AppRuntime appRuntime) {
        super(appRuntime);
        this.callback = new ActionDelegate(this, 27);
        SessionTimer sessionTimer = new SessionTimer();
        sessionTimer.tracker = this;
        AppRuntime appRuntime2 = (AppRuntime) this.a;
        // Timer and task refer to each other: the task's target is this timer, so its execute
        // records on this same timer.
        sessionTimer.task = new DelayedUploadTask(sessionTimer, appRuntime2, 0);
        appRuntime2.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        sessionTimer.startTime = elapsedRealtime;
        sessionTimer.lastTime = elapsedRealtime;
        this.timer = sessionTimer;
        this.pendingTask = new f3_2(this);
    }

    @Override
    public final boolean shouldInitialize() {
        return false;
    }

    /**
     * The handler is not final because it is created here on first call; later calls reuse it.
     */
    public final void initHandler() {
        checkThread();
        if (handler == null) {
            handler = new LooperHandler(Looper.getMainLooper(), 3, false);
        }
    }
}
