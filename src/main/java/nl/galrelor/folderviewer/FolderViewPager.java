package nl.galrelor.folderviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The viewer's pager. Swiping is left to the zoomed page while it is zoomed in. */
public class FolderViewPager extends ViewPager {

    public FolderViewPager(Context context) {
        super(context);
    }

    public FolderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // pointer index out of range during a pinch on the page
            return false;
        }
    }
}
