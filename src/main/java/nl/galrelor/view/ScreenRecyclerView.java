/*
 * Lays out a ScreenAdapter in a grid whose column count is computed once from the view's width in
 * dp after its first layout. A few view types take one column and all others a full row.
 * setScreenAdapter wires the span lookup, column calculation, scroll-based visibility reporting,
 * padding and per-type item offsets, and must be called before the list is used. onLayout
 * refreshes globalVisibleRect, which the scroll listener compares against each visible child's
 * center to report folder versions to SessionManager under statsScreenName and to rebind offer
 * sliders.
 */
package nl.galrelor.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nl.galrelor.App;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.screenadapter.LegacyFolderVersionViewHolder;
import nl.galrelor.screenadapter.OfferSliderViewHolder;
import nl.galrelor.screenadapter.ScreenAdapter;
import nl.galrelor.stats.SessionManager;

/**
 * A RecyclerView for displaying a {@link ScreenAdapter} in a GridLayoutManager with:
 *
 * <ul>
 * <li>An amount of columns based on the screen width;</li>
 * <li>Visibility tracking for folder versions and offer sliders;</li>
 * <li>Stopping a settling fling on touch when at a vertical scroll edge;</li>
 * <li>Padding around the content and spacing between items.</li>
 * </ul>
 */
public class ScreenRecyclerView extends RecyclerView {
    public GridLayoutManager gridLayoutManager;
    /**
     * On-screen bounds of this list, refreshed on each layout and read by the scroll listener.
     */
    public Rect globalVisibleRect = new Rect();
    public String statsScreenName;

    public ScreenRecyclerView(Context context) {
        super(context);
    }

    /**
     * When a touch goes down while a fling is settling and the list can't scroll further in one
     * vertical direction, the fling is stopped, the parent may intercept again and the touch isn't intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Read before super, because the superclass's handling of ACTION_DOWN can move the scroll
        // state away from settling.
        boolean isScrolling =
                getScrollState() == RecyclerView.SCROLL_STATE_SETTLING;
        boolean handled = super.onInterceptTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN &&
                isScrolling &&
                (!canScrollVertically(-1) || !canScrollVertically(1))) {
            // Undoes the disallow request the superclass may have made on this down event, so an
            // enclosing scroller can take the gesture.
            getParent().requestDisallowInterceptTouchEvent(false);
            stopScroll();
            return false;
        }
        return handled;
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Calculate the part of the RecyclerView visible on screen
        getGlobalVisibleRect(globalVisibleRect);
    }

    public void setScreenAdapter(ScreenAdapter screenAdapter) {
        // Initial span count, used until the global layout listener replaces it with the
        // width-based value.
        int columns = 3;

        gridLayoutManager = new GridLayoutManager(getContext(), columns);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ScreenAdapter.BaseModel item = screenAdapter.items.get(position);
                // Read live, so full-row items follow the span count set after layout rather than
                // the initial 3.
                int columns = gridLayoutManager.getSpanCount();
                switch (item.getItemViewType()) {
                    case -130:
                    case -120:
                    case -13:
                    case -12: {
                        return 1;
                    }
                    default: {
                        return columns;
                    }
                }
            }
        });

        setLayoutManager(gridLayoutManager);
        setClipToPadding(false);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setVerticalScrollBarEnabled(true);

        // Get number of columns from the width in dp, based on the screen's density
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the column count is computed once and not updated
                // on later layouts or size changes.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);

                float maxColumns = 4.5f;
                float minColumnsPxX = 120f;
                float additionalSpaceXDP = 280f;
                float recyclerWidth = getMeasuredWidth();
                float maxDensityXDPI = recyclerWidth / (Resources.getSystem().getDisplayMetrics().xdpi / 160f);
                float maxDensityDPI = recyclerWidth / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
                // The smaller of the two dp widths is used. Example: 1080 px at 2.625 density is
                // about 411 dp; 411 / 4.5 = 91.4, plus 280 is 371.4, divided by 120 is 3.1,
                // floored to 3 columns. A 1000 dp width gives (222.2 + 280) / 120 = 4.18, so 4.
                int amountOfColumns = (int) Math.floor(
                        (Math.min(maxDensityXDPI, maxDensityDPI) / maxColumns + additionalSpaceXDP) / minColumnsPxX);
                gridLayoutManager.setSpanCount(amountOfColumns);
                // Keeps the adapter's spanCount equal to the grid's.
                screenAdapter.spanCount = amountOfColumns;
            }
        });

        // Track screen items that are on screen
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisiblePos = gridLayoutManager.findFirstVisibleItemPosition();
                int lastVisiblePos = gridLayoutManager.findLastVisibleItemPosition();

                Rect childRect = new Rect();
                while (firstVisiblePos <= lastVisiblePos) {
                    View child = gridLayoutManager.findViewByPosition(firstVisiblePos);
                    if (child != null) {
                        // get global visible rect
                        child.getGlobalVisibleRect(childRect);
                        // The clipped visible rect is widened to the child's full measured size
                        // from its visible top-left corner, so the center test uses the whole item
                        // rather than only its on-screen part.
                        childRect.bottom = childRect.top + child.getMeasuredHeight();
                        childRect.right = childRect.left + child.getMeasuredWidth();

                        // An item counts as visible when its center lies inside this list's
                        // on-screen bounds; this runs on every scroll callback, so the same item
                        // may be reported many times.
                        if (globalVisibleRect.contains(childRect.centerX(), childRect.centerY())) {
                            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                            if (holder instanceof LegacyFolderVersionViewHolder) {
                                int folderVersionId = ((LegacyFolderVersionViewHolder) holder).folderVersionId;
                                SessionManager.getInstance().folderVisible(folderVersionId, statsScreenName);
                            } else if (holder instanceof OfferSliderViewHolder) {
                                OfferSliderViewHolder sliderViewHolder = (OfferSliderViewHolder) holder;
                                // Mark the slider visible and set its adapter again so it rebinds
                                sliderViewHolder.visible = true;
                                RecyclerView innerRecycler = sliderViewHolder.recyclerView;
                                innerRecycler.setAdapter(innerRecycler.getAdapter());
                            }
                        }
                    }
                    firstVisiblePos++;
                }
            }
        });

        // Padding
        int padding = App.resources.getDimensionPixelSize(R.dimen.screen_sides_padding);
        setPadding(padding, padding, padding, padding);

        // Item spacing
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = params.getViewLayoutPosition();
                // Offsets start at zero, which also applies to every view type not listed below
                // and to views without an adapter position.
                outRect.set(0, 0, 0, 0);

                int childPos = parent.getChildAdapterPosition(view);
                if (childPos == RecyclerView.NO_POSITION) return;

                switch (screenAdapter.getItemViewType(childPos)) {
                    case -20: {
                        // Negative side offsets equal to the padding cancel the list's side
                        // padding, letting this type run edge to edge; clipToPadding is off, so it
                        // is drawn there.
                        outRect.set(-padding, 0, -padding, 0);
                        break;
                    }
                    case -15: {
                        outRect.set(padding / 2, padding, padding / 2, padding / 4);
                        break;
                    }
                    case -12:
                    case -13:
                    case -19:
                    case -17: {
                        // Half the padding on every side gives a full padding gap between two
                        // neighbouring items, and one and a half paddings at the outer edges once
                        // the list's own padding is added.
                        outRect.set(padding / 2, padding / 2, padding / 2, padding / 2);
                        break;
                    }
                }
            }
        });

        // Set last, after the layout manager and decorations, so the first layout already uses
        // them.
        super.setAdapter(screenAdapter);
    }

    public void setStatsScreenName(String statsScreenName) {
        this.statsScreenName = statsScreenName;
    }
}
