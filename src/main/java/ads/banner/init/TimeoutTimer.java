/*
 * A countdown that does one thing when it finishes, picked by kind: kind 0 flips a Priority's
 * state flow to true, and any other kind calls the listener's onTimeout. Ticks are ignored, so the
 * tick interval (100 ms or 1000 ms) only sets how often the empty onTick fires.
 */
package ads.banner.init;

import android.os.CountDownTimer;

import listener.TimeoutListener;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TimeoutTimer extends CountDownTimer {
    // 0: marks a Priority as timed out, 1: notifies a TimeoutListener
    public final int kind;
    public final Object target;

    public TimeoutTimer(Priority priority, long millisInFuture) {
        super(millisInFuture, 100L);
        this.kind = 0;
        this.target = priority;
    }

    public TimeoutTimer(long millisInFuture, TimeoutListener listener) {
        super(millisInFuture, 1000L);
        this.kind = 1;
        this.target = listener;
    }

    private final void start(long millisUntilFinished) {
    }

    private final void stop(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        Object obj = this.target;
        int i = this.kind;
        switch (i) {
            case 0:
                MutableStateFlow mutablestateflow = ((Priority)obj).state;
                // The compare-and-set loop retries if another writer changes the value between
                // getValue and compareAndSet; it ends once TRUE is written, whatever the old
                // value.
                do {
                } while (!mutablestateflow.compareAndSet(mutablestateflow.getValue(), Boolean.TRUE));
                break;
            default:
                ((TimeoutListener)obj).onTimeout();
                break;
        }
    }

    @Override
    public final void onTick(long j) {
    }
}
