/*
 * In preference mode the value field holds SharedSettings and the key is a String; load reads the
 * stored long once into startedAt and marks running, and save writes it back and updates
 * startedAt. In clock mode the value field holds SpeedParams and the key is a TimeSource; start
 * records elapsed realtime and getPosition adds scaled elapsed time to storedValue. Calling a
 * method of the other mode fails on its cast.
 */
package app.measurement;

import android.content.SharedPreferences;
import android.os.SystemClock;

import com.google.android.gms.common.internal.c0_2;

import app.clock.PositionClock;
import app.params.SpeedParams;
import app.util.BitStreamUtils;
import app.util.TimeSource;

// Acts either as a stored long preference or as a running position clock, depending on the constructor used.
public final class TimedLongValue implements PositionClock {
    public Object value;
    public final Object key;
    public long startedAt;
    public boolean running;
    public long storedValue;

    public TimedLongValue(SharedSettings settings, String x, long y) {
        this.value = settings;
        c0_2.f(x);
        this.key = x;
        this.storedValue = y;
    }

    /**
     * Starts stopped with storedValue 0, so getPosition returns 0 until a base is set or start is
     * called.
     */
    public TimedLongValue(TimeSource timeSource) {
        this.key = timeSource;
        this.value = SpeedParams.DEFAULT;
    }

    /**
     * While running, the elapsed count restarts now, so the position equals baseClock at this
     * moment and grows from there.
     */
    public void setBaseTime(long baseClock) {
        this.storedValue = baseClock;
        if (running) {
            ((TimeSource) key).getClass();
            this.startedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public SpeedParams getParameters() {
        return (SpeedParams) this.value;
    }

    @Override
    public void setParameters(SpeedParams params) {
        // Elapsed time is folded into the base before the speed changes, so earlier time keeps the
        // old rate: base 0, 1000 ms elapsed at factor 2 gives a new base of 2000.
        if (this.running) {
            setBaseTime(getPosition());
        }
        this.value = params;
    }

    @Override
    public long getPosition() {
        long storedTimeBase = this.storedValue;
        if (!this.running) {
            return storedTimeBase;
        }
        ((TimeSource) this.key).getClass();
        long elapsedTime = SystemClock.elapsedRealtime() - this.startedAt;
        SpeedParams params = (SpeedParams) this.value;
        // Speed exactly 1.0 goes through scaleDuration; any other speed multiplies by the factor.
        // With base 500, 300 ms elapsed and factor 2, the position is 500 + 600 = 1100.
        if (params.speed == 1.0f) {
            elapsedTime = BitStreamUtils.scaleDuration(elapsedTime);
        } else {
            elapsedTime = elapsedTime * params.factor;
        }
        return elapsedTime + storedTimeBase;
    }

    public void start() {
        if (!this.running) {
            ((TimeSource) this.key).getClass();
            this.startedAt = SystemClock.elapsedRealtime();
            this.running = true;
        }
    }

    /**
     * running serves as the loaded flag here: the first call reads the preference, with
     * storedValue as default, and later calls return the cached startedAt.
     */
    public long load() {
        if (!this.running) {
            SharedPreferences preferences = ((SharedSettings) this.value).getPreferences();
            this.running = true;
            this.startedAt = preferences.getLong((String) this.key, storedValue);
        }
        return startedAt;
    }

    public void save(long timestamp) {
        SharedPreferences.Editor editor = ((SharedSettings) this.value).getPreferences().edit();
        editor.putLong((String) this.key, timestamp);
        editor.apply();
        this.startedAt = timestamp;
    }
}
