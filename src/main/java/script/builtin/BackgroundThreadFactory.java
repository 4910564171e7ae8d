/*
 * Builds threads for any ThreadFactory user, picking the thread class, name and setup from the
 * type fixed at construction.
 */
package script.builtin;

import java.util.concurrent.ThreadFactory;

import tasks.DispatchRunnable;
import threading.ConfiguredThread;
import worker.WorkerThread;

/**
 * Creates threads whose name and setup depend on the configured type.
 */
public final class BackgroundThreadFactory implements ThreadFactory {
    public final int type;

    public BackgroundThreadFactory(int type) {
        this.type = type;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Types 0 and 1 give plainly named threads, and types 2 to 4 build special thread classes.
        // Any other value wraps the runnable in a DispatchRunnable before naming the thread.
        switch (this.type) {
            case 0:
                return new Thread(runnable, "google-tag-manager-background-thread");
            case 1:
                return new Thread(runnable, "google-tag-manager-scheduler-thread");
            case 2:
                return new ConfiguredThread(1, runnable);
            case 3:
                Thread thread = new Thread(runnable);
                // A priority of 10 equals Thread.MAX_PRIORITY.
                thread.setPriority(10);
                thread.setName("CameraX-camerax_high_priority");
                return thread;
            case 4:
                return new WorkerThread(runnable);
            default:
                return new Thread(new DispatchRunnable(4, runnable), "glide-active-resources");
        }
    }
}
