/*
 * Turns a TextView into a two-state toggle: a click listener installed after inflation calls
 * toggle, which flips the stored state, refreshes the drawable state so state_checked selectors
 * redraw, and then informs the registered OnCheckedChangeListener. Calling setChecked directly
 * changes state and drawables without notifying the listener.
 */
package nl.galrelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Handles onClick and checked states for a TextView
 */
public class CheckableTextView extends AppCompatTextView implements Checkable {
    public boolean isOn = false;

    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public CheckableTextView.OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener{
        void onCheckedChanged(CheckableTextView checkableTextView, boolean checkedState);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return isOn;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so the checked state can be merged in without growing the
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Click handling depends on onFinishInflate having run; the listener field is already set
        // here because instance initializers run before the constructor body.
        setOnClickListener(onClickListener);
    }

    @Override
    public void setChecked(boolean checked) {
        isOn = checked;
        this.refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
        // The listener receives the new state, and may be null if none was registered.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, isOn);
        }
    }

    public final View.OnClickListener onClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckableTextView.this.toggle();
        }
    };

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener){
        this.onCheckedChangeListener = onCheckedChangeListener;
    }
}
