/*
 * Interface giving callers an Android Context, a TimeSource, an EventStore, a Logger2 and a
 * Logger3.
 */
package app.measurement;

import android.content.Context;

public interface AppComponentProvider {
    Context getContext();

    Logger3 getLogger();

    util.TimeSource getClock();

    Logger2 getConfig();

    EventStore getEventStore();
}
