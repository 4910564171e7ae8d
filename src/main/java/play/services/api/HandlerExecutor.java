/*
 * Executor whose behaviour is chosen by the constructor that built it: the mode field records
 * which constructor ran, and execute switches on it.
 */
package play.services.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import handlers.AppHandler;

// HandlerExecutor: implements Executor. Wraps a Handler; execute(runnable) → handler.post(runnable)
public final class HandlerExecutor implements Executor {

    public final int mode;
    public final Handler handler;

    public HandlerExecutor(AppHandler handler) {
        // Mode 0 ignores whether post succeeded, so a runnable the handler refuses is silently
        // dropped.
        this.mode = 0;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0: {
                this.handler.post(runnable);
                return;
            }
            case 1: {
                runnable.getClass();
                final Handler handler = this.handler;
                // Mode 1 rejects a null runnable and throws RejectedExecutionException when post
                // returns false, as it does once the handler's looper is quitting.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            }
            default: {
                this.handler.post(runnable);
                return;
            }
        }
    }

    public HandlerExecutor(final Handler handler) {
        this.mode = 1;
        handler.getClass();
        this.handler = handler;
    }

    public HandlerExecutor() {
        this.mode = 2;
        // Mode 2 always posts to the main thread's looper.
        this.handler = new Handler(Looper.getMainLooper());
    }
}
