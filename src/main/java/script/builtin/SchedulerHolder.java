/*
 * Holds one shared single-threaded scheduler that callers cannot reconfigure, built with
 * BackgroundThreadFactory type 1.
 */
package script.builtin;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class SchedulerHolder {
    public static final ScheduledExecutorService scheduler = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new BackgroundThreadFactory(1)));
}
