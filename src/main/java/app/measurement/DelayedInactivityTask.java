/*
 * Runnable posted by a pause with a 2000 ms delay; when it fires it wraps itself in a
 * ForwardingRunnable with code 21 and posts that to the runtime's event store. It keeps the
 * wall-clock time of posting and the pause timestamp for that later work.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.f3_2;

import app.tasks.ForwardingRunnable;

public final class DelayedInactivityTask implements Runnable {
    public final f3_2 owner;
    public final long startTime;
    public final long pauseTime;

    public DelayedInactivityTask(f3_2 tracker, long startTime, long pauseTime) {
        this.owner = tracker;
        this.startTime = startTime;
        this.pauseTime = pauseTime;
    }

    @Override
    public final void run() {
        f3_2 tracker = this.owner;
        AppRuntime appRuntime = (AppRuntime) ((SessionTracker) tracker.c).a;
        EventStore store = appRuntime.eventStore;
        AppRuntime.verifyInitialized(store);
        store.post(new ForwardingRunnable(this, 21));
    }
}
