/*
 * Base for delayed work on the main looper: subclasses implement execute, and the object actually
 * posted is a TaskRunnable built with this instance and the provider. schedule always cancels
 * first, so one instance never has more than one post of its runnable pending. lastScheduled holds
 * the clock time of the latest schedule call, or 0 when cancelled.
 */
package app.measurement;

import android.os.Handler;

import com.google.android.gms.common.internal.c0_2;

import app.handler.LooperHandler;
import app.runner.TaskRunnable;

public abstract class DelayedRunnable {
    public final TaskRunnable runnable;
    public final AppComponentProvider owner;
    public volatile long lastScheduled;
    /**
     * One handler is shared by all instances, created lazily under double-checked locking;
     * volatile makes the published reference visible across threads.
     */
    public static volatile LooperHandler handler;

    public DelayedRunnable(AppComponentProvider provider) {
        c0_2.i(provider);
        this.owner = provider;
        this.runnable = new TaskRunnable(4, this, provider);
    }

    public final void cancel() {
        // Zero means nothing is scheduled; schedule overwrites it with the clock time.
        this.lastScheduled = 0;
        getHandler().removeCallbacks(runnable);
    }

    public final void schedule(long delay) {
        cancel();
        // A negative delay only cancels: schedule(-1) leaves nothing posted and lastScheduled at
        // 0.
        if (delay >= 0) {
            this.lastScheduled = owner.getClock().now();
            // postDelayed returns false when the looper is quitting; the failure is only logged
            // and lastScheduled keeps the time just set.
            if (!getHandler().postDelayed(runnable, delay)) {
                owner.getConfig().errorLog.logWithValue(delay, "Failed to schedule delayed post. time");
            }
        }
    }

    public final Handler getHandler() {
        LooperHandler handler;
        if (DelayedRunnable.handler != null) {
            return DelayedRunnable.handler;
        }
        synchronized (DelayedRunnable.class) {
            if (DelayedRunnable.handler == null) {
                DelayedRunnable.handler = new LooperHandler(owner.getContext().getMainLooper(), 3, false);
            }
            handler = DelayedRunnable.handler;
        }
        return handler;
    }

    public abstract void execute();
}
