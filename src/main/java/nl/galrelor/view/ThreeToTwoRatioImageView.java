/*
 * Image view whose height is always two thirds of its measured width, overriding the height the
 * parent allows.
 */
package nl.galrelor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ThreeToTwoRatioImageView extends AppCompatImageView {
    public ThreeToTwoRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Integer division rounds down: width 301 gives 602 / 3 = 200.
        int newHeight = getMeasuredWidth() * 2 / 3;
        setMeasuredDimension(getMeasuredWidth(), newHeight);
    }
}
