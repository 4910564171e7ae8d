/*
 * Draws divider lines between RecyclerView grid items and skips items of view type 1456, the
 * header rows that OffersListAdapter makes for String items. getItemOffsets reserves one stroke
 * width of space below each item, and also to its right when the grid has more than one span.
 * onDraw then paints a horizontal line along each item's bottom edge, and a vertical line along
 * the right edge of each item not in the last column. The stroke width set in the constructor sets
 * both the reserved space and the line thickness.
 */
package nl.galrelor.offerslists;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 같은 간격의 선분 표시자를 추가
 */

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    public final Rect mBounds = new Rect();
    public final GridLayoutManager mGridLayoutManager;

    public Paint paint;

    /**
     * The thickness becomes the paint's stroke width, and getItemOffsets reuses that value,
     * truncated to an int, as the reserved gap.
     */
    public GridDividerItemDecoration(GridLayoutManager gridLayoutManager, int thickness, int color) {
        this.mGridLayoutManager = gridLayoutManager;
        paint = new Paint();
        paint.setStrokeWidth(thickness);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int type = parent.getChildViewHolder(view).getItemViewType();
        // Header rows get no offset, so no space is reserved for a divider and they sit flush with
        // their neighbours.
        if (type == 1456) {
            outRect.set(0, 0, 0, 0);
        } else {
            // With one column no vertical divider is drawn, so only the bottom gap is reserved.
            if (mGridLayoutManager.getSpanCount() == 1) {
                outRect.set(0, 0, 0, (int) paint.getStrokeWidth());
            } else {
                outRect.set(0, 0, (int) paint.getStrokeWidth(), (int) paint.getStrokeWidth());
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || paint == null) {
            return;
        }

        // Saving and restoring the canvas keeps paint state from leaking into later drawing.
        c.save();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos == RecyclerView.NO_POSITION) {
                continue;
            }
            int type = parent.getAdapter().getItemViewType(adapterPos);
            if (type == 1456) {
                continue;
            }

            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            // Half the stroke is subtracted so the line is centred in the reserved strip, and
            // adding translationY keeps it moving with animated items. Example: stroke 4 and
            // bottom 200 give 200 + round(-2) = 198, so the line covers 196 to 200, exactly the
            // 4-pixel gap.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY() - 0.5f * paint.getStrokeWidth());
            c.drawLine(0, bottom, mBounds.right, bottom, paint);
        }

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos == RecyclerView.NO_POSITION) {
                continue;
            }
            int type = parent.getAdapter().getItemViewType(adapterPos);
            if (type == 1456) {
                continue;
            }
            // Only draw a vertical divider when the item is not in the last column
            int num = mGridLayoutManager.getSpanSizeLookup().getSpanIndex(adapterPos, mGridLayoutManager.getSpanCount()) + 1;
            // num is the 1-based column. With a span count of 3, span indexes 0 and 1 give 1 and 2
            // and get a line, while index 2 gives 3 and does not.
            if (num < mGridLayoutManager.getSpanCount()) {
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
                final float right = mBounds.right + Math.round(child.getTranslationX() - 0.5f * paint.getStrokeWidth());
                c.drawLine(right, mBounds.top, right, mBounds.bottom, paint);
            }
        }

        c.restore();
    }
}
