/*
 * Holds an analytics event and a task handler, plus a pending HashMap that starts empty for each
 * instance; the log tag is built once when the class loads.
 */
package work;

import androidx.work.Logger;

import java.util.HashMap;

import app.core2.TaskHandler;

public final class DelayedWorkTracker {
    public static final String TAG;
    public final AnalyticsEvent workManager;
    public final TaskHandler clock;
    public final HashMap pending;

    public DelayedWorkTracker(AnalyticsEvent analyticsEvent, TaskHandler taskHandler) {
        this.workManager = analyticsEvent;
        this.clock = taskHandler;
        this.pending = new HashMap<>();
    }

    static {
        String tagWithPrefix = Logger.tagWithPrefix("DelayedWorkTracker");
        TAG = tagWithPrefix;
    }
}
