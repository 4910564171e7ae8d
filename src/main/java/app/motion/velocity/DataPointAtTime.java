/*
 * Mutable sample of a timestamp and a float value, reused in place by the velocity ring buffer.
 * Equality uses Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. hashCode combines
 * the same two fields, which keeps it consistent with equals.
 */
package app.motion.velocity;

import app.counter.FloatHashing;

public final class DataPointAtTime {
    public long time;
    public float dataPoint;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime other = (DataPointAtTime) obj;
        if (this.time != other.time) {
            return false;
        }
        return Float.compare(this.dataPoint, other.dataPoint) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.dataPoint) + (Long.hashCode(this.time) * 31);
    }

    @Override
    public final String toString() {
        return FloatHashing.appendAndClose(new StringBuilder("DataPointAtTime(time=").append(this.time).append(", dataPoint="), this.dataPoint, ')');
    }
}
