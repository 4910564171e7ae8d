package nl.galrelor.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.home.FoldersAdapter;
import nl.galrelor.stats.SessionManager;

/**
 * {@link RecyclerView} that shows folder thumbnails in a grid.
 */
public class FoldersRecyclerView extends BugfixRecyclerView
{
  // GridLayoutManager, required so we can get info on display range later
  public GridLayoutManager gridLayoutManager;
  // Rect that will hold the global visible area using getGlobalVisibleRect(),
  // this is needed so we can check if a thumb is actually showing on screen
  public Rect globalVisibleRect = new Rect();
  /**
   * This is null until setStatsScreenName is called, and is then passed as is to folderVisible.
   */
  public String statsScreenName;

  public FoldersRecyclerView(Context context)
  {
    super(context);
    init();
  }

  public FoldersRecyclerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  /**
   * @return The {@link GridLayoutManager} for this {@link RecyclerView}.
   */
  public GridLayoutManager getGridLayoutManager()
  {
    return gridLayoutManager;
  }

  /**
   * Context, attribute and other setup of the {@link RecyclerView} is done here.
   */
  @SuppressWarnings("deprecation")
  public final void init()
  {
    setClipToPadding(false);
    setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    setVerticalScrollBarEnabled(true);

    /*
     * Use a GridLayoutManager for the grid.
     * It will exist of 1 column to start with.
     */
    gridLayoutManager = new GridLayoutManager(getContext(), 1);

    // Span count and padding need a measured width, so they are set on the first global layout and
    // the listener then removes itself.
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
    {
      @Override
      public void onGlobalLayout()
      {
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Both terms convert the measured width from pixels to dp-like units and the smaller is
        // kept. For example, 1080px wide with densityDpi 420 and xdpi 400 gives min(411.4, 432) =
        // 411.4.
        float longestDimension = Math.min((getMeasuredWidth() / (Resources.getSystem().getDisplayMetrics().xdpi / 160f)),
                (getMeasuredWidth() / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f)));
        // For example, 411.4 / 4.5 = 91.4, plus 280 gives 371.4, and dividing by 120 gives 3.09,
        // so 3 columns.
        int columns = (int) Math.floor(
                (longestDimension / 4.5f + 280f) / 120f
        );
        gridLayoutManager.setSpanCount(columns);

        // Sets padding based on the width of the view in dp
        int padding = ScreenUtil.dpToPixels(longestDimension / 70f);
        addItemDecoration(new ItemOffsetDecoration(padding));
        setPadding(padding, padding, padding, padding);

        // The layout manager is attached only after the span count is set, so the first layout
        // already uses the right number of columns.
        setLayoutManager(gridLayoutManager);
      }
    });

    addOnScrollListener(new OnScrollListener()
    {
      Rect child;

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy)
      {
        // With no items both positions are NO_POSITION (-1), so the loop checks only index -1,
        // finds no view and skips it.
        int first = gridLayoutManager.findFirstVisibleItemPosition();
        int last = gridLayoutManager.findLastVisibleItemPosition();
        child = new Rect();
        for (int index = first; index <= last; index++)
        {
          // The view can be null if the list has recently changed, or configuration is changing
          View view = gridLayoutManager.findViewByPosition(index);
          if (view != null)
          {
            // Gets the visible rect of the child view
            view.getGlobalVisibleRect(child);
            // The full measured size replaces the clipped visible rect, so a partly hidden thumb
            // is judged by the center of the whole thumb.
            child.bottom = child.top + view.getMeasuredHeight();
            child.right = child.left + view.getMeasuredWidth();
            // globalVisibleRect is refreshed in onLayout.
            if (globalVisibleRect.contains(child.centerX(), child.centerY())) // If the global visible rect contains the center of the child, then it's visible
            {
              RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
              if (holder instanceof FoldersAdapter.ThumbnailViewHolderOld)
              {
                try
                {
                  // Calls the stats
                  int folderId = Integer.valueOf(((FoldersAdapter.ThumbnailViewHolderOld) holder).folder.folderVersionId);
                  // This runs on every scroll callback for every centered thumb, so the same
                  // folderId can be reported many times.
                  SessionManager.getInstance().folderVisible(folderId, statsScreenName);
                }
                // Prevents crashing if Integer.valueOf() throws an exception
                catch (Exception exception)
                {
                }
              }
            }
          }
        }
      }
    });
  }

  /**
   * Resets the {@link #globalVisibleRect} variable to be the maximum rect available without being cut off.
   */
  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);
    // Runs after every layout, so the visibility test in onScrolled uses the latest on-screen
    // bounds.
    getGlobalVisibleRect(globalVisibleRect);
  }

  /**
   * The possibility to give the statistics a screen name.
   *
   * @param screenName The screen name.
   */
  public void setStatsScreenName(String screenName)
  {
    statsScreenName = screenName;
  }

  /**
   * Adds margins, paddings and offsets around/between the {@link RecyclerView}'s items.
   */
  public class ItemOffsetDecoration extends ItemDecoration
  {
    public int mItemOffset;

    public ItemOffsetDecoration(int itemOffset)
    {
      mItemOffset = itemOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state)
    {
      int viewPosition;
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
      viewPosition = layoutParams.getViewLayoutPosition();
      outRect.set(0, 0, 0, 0);
      outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
  }
}
