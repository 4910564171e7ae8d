/*
 * Base timing for app, user, folder and page sessions: a random id, a start time, and a duration
 * that grows as interaction time is measured.
 */
package nl.galrelor.stats;

import java.io.Serializable;
import java.util.UUID;

public abstract class Session implements Serializable {
    public final String sessionId;
    public long userInteractionStartTime;
    public long duration;
    public long sessionStartTime;

    public Session() {
        sessionStartTime = System.currentTimeMillis();
        sessionId = UUID.randomUUID().toString();
        userInteractionStartTime = System.currentTimeMillis();
    }

    public void resumeMeasurement() {
        userInteractionStartTime = System.currentTimeMillis();
    }

    /**
     * Adds the time since the last interaction start, divided by divisor, and then restarts the
     * interval from the current clock. For example, 4000 ms elapsed with divisor 2 adds 2000.
     * Integer division drops any remainder.
     */
    public void updateMeasurement(long currentTime, long divisor) {
        duration += (currentTime - userInteractionStartTime) / divisor;
        userInteractionStartTime = System.currentTimeMillis();
    }
}
