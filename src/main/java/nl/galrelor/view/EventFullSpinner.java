package nl.galrelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Extends the Spinner View to handle if the content is opened or closed
 * and executes logic based on the state that belongs to this Spinner
 */
public class EventFullSpinner extends AppCompatSpinner {
    /**
     * Whether the spinner has been opened and not yet closed
     */
    public boolean mOpenInitiated = false;
    /**
     * This may be null; then open and close are tracked but no one is notified.
     */
    public EventFullSpinner.OnSpinnerEventsListener mListener;

    /**
     * Listener for opening and closing of the spinner
     */
    public interface OnSpinnerEventsListener {
        void onSpinnerOpened(Spinner spinner);
        void onSpinnerClosed(Spinner spinner);
    }

    public void setSpinnerEventsListener(EventFullSpinner.OnSpinnerEventsListener onSpinnerEventsListener) {
        mListener = onSpinnerEventsListener;
    }

    /**
     * Constructor used for XML inflation
     * @param context Context
     * @param attrs Attributes
     */
    public EventFullSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marks the spinner as opened and notifies the listener
     * @return Result of the super method
     */
    @Override
    public boolean performClick() {
        // register that the Spinner was opened so we have a status
        // of the current state
        mOpenInitiated = true;
        if (mListener != null) {
            mListener.onSpinnerOpened(this);
        }
        // The listener hears about the open before super shows the popup.
        return super.performClick();
    }

    /**
     * Triggers listener based on internal states
     * @param hasFocus Focus or no
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // A close is inferred when the window regains focus after a performClick open. A focus
        // gain without a prior performClick is ignored.
        if (mOpenInitiated && hasFocus) {
            // The dialog was opened and the window has regained focus.
            // Thus, the dialog has been closed
            mOpenInitiated = false;
            if (mListener != null) {
                mListener.onSpinnerClosed(this);
            }
        }
    }
}
