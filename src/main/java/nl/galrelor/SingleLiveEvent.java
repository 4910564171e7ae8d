package nl.galrelor;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MutableLiveData that delivers each value set only once. Useful for single time events,
 * like a dialog, or close action.
 * @param <T> value type
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * True from setValue until the first observer receives that value.
     */
    public final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // Only one observer can clear the flag, so each value is delivered once. A value
                // that LiveData replays to a new observer is skipped.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // Set before super.setValue so the flag is already true when observers are called.
        mPending.set(true);
        super.setValue(t);
    }
}
