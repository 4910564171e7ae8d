package nl.galrelor.search;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ItemDecoration, который рисует разделительные линии между ячейками GridLayoutManager.
 * Элементы с типом представления 47 не получают ни отступов, ни линий.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    public final GridLayoutManager mGridLayoutManager;
    public final Rect mBounds = new Rect();
    public Paint paint;

    public GridDividerItemDecoration(GridLayoutManager gridLayoutManager, int lineWidth, int lineColor) {
        mGridLayoutManager = gridLayoutManager;
        paint = new Paint();
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);
        if (parent.getChildViewHolder(view).getItemViewType() == 47) {
            // Для элементов с типом 47 разделитель не нужен
            outRect.set(0, 0, 0, 0);
        } else {
            // При одном столбце нужен только нижний отступ,
            // при нескольких столбцах - ещё и правый, потому что ячейки стоят в ряд.
            if (mGridLayoutManager.getSpanCount() == 1) {
                outRect.set(0, 0, 0, (int) paint.getStrokeWidth());
            } else {
                // Both offsets equal the stroke width, so each line fits exactly in the gap it is
                // drawn into.
                outRect.set(0, 0, (int) paint.getStrokeWidth(), (int) paint.getStrokeWidth());
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // paint is public and not final, so it may have been set to null.
        if (parent.getLayoutManager() == null || paint == null) {
            return;
        }

        canvas.save();


        // Для каждого видимого элемента рисуем нижнюю линию и, если это не последний столбец, правую.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children being removed or awaiting an adapter update have no position and are
            // skipped.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (parent.getAdapter().getItemViewType(position) == 47) {
                // Для элементов с типом 47 разделитель не рисуется
                continue;
            }
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            // Centres the stroke inside the bottom offset and follows the child's vertical
            // animation; for stroke 4 and bottom 200 the line sits at 198, covering 196 to 200.
            float top = mBounds.bottom + Math.round(child.getTranslationY() - paint.getStrokeWidth() * 0.5f);
            canvas.drawLine(0, top, mBounds.right, top, paint);

            // Рисуем правую линию только если справа есть ещё ячейки.
            if ((mGridLayoutManager.getSpanSizeLookup().getSpanIndex(position, mGridLayoutManager.getSpanCount()) + 1) < mGridLayoutManager.getSpanCount()) {
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
                float left = mBounds.right + Math.round(child.getTranslationX() - paint.getStrokeWidth() * 0.5f);
                canvas.drawLine(left, mBounds.top, left, mBounds.bottom, paint);
            }
        }
        canvas.restore();
    }

}
