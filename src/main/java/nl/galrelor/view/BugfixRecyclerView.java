package nl.galrelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that stops a running fling when a new touch starts while the list
 * can no longer scroll in one of the vertical directions, so the touch is not swallowed.
 */
public class BugfixRecyclerView extends RecyclerView {

    public BugfixRecyclerView(Context context) {
        super(context);
    }

    public BugfixRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
        When a touch goes down during a fling while the list can't scroll further up or down,
        the scrolling is stopped and the event is not intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        // The state is read before super, because super's ACTION_DOWN handling can change the
        // scroll state.
        boolean isFling = getScrollState() == SCROLL_STATE_SETTLING;

        boolean intercepted = super.onInterceptTouchEvent(e);

        // This only applies to a new touch during a fling at the top or bottom edge. Returning
        // false lets the children receive the touch.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && isFling && (!this.canScrollVertically(-1) || !this.canScrollVertically(1))) {
            // Lets ancestors intercept this gesture again.
            this.getParent().requestDisallowInterceptTouchEvent(false);
            this.stopScroll();
            return false;
        }

        return intercepted;
    }
}
