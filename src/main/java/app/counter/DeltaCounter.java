/*
 * Holds one mutable int count with value equality: two counters are equal exactly when their
 * counts match, and the hash and text form are derived from that count alone.
 */
package app.counter;

import com.google.android.gms.internal.ads.cj_2;

public final class DeltaCounter {
    /**
     * Public and mutable, so changing count while a counter is a hash key changes its hash.
     */
    public int count;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        final DeltaCounter otherCounter = (DeltaCounter) obj;
        return this.count == otherCounter.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return cj_2.g(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }
}
