/*
 * Caps the width and height a LinearLayout is measured with at bounds read from the BoundedLayout
 * styleable attributes, then lets LinearLayout measure its children against the capped specs.
 */
package nl.galrelor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import nl.galrelor.reclamefolderandroid.R;

/**
 * Limits the size of the linear layout to the configured maximum width and height.
 */
public class BoundedLinearLayout extends LinearLayout
{
  public final int mBoundedWidth;
  public final int mBoundedHeight;

  public BoundedLinearLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    // Styleable attributes.
    final TypedArray aAttrs = context.obtainStyledAttributes(attrs, R.styleable.BoundedLayout);
    // Width comes from styleable index 1 and height from index 0; a missing attribute gives 0,
    // which onMeasure treats as no bound.
    mBoundedWidth = aAttrs.getDimensionPixelSize(1, 0);
    mBoundedHeight = aAttrs.getDimensionPixelSize(0, 0);
    aAttrs.recycle();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // The spec can only shrink: with a 600px bound an offered 1080px becomes 600px in the same
    // mode, while an offered 400px is left as is.
    if (mBoundedWidth > 0 && mBoundedWidth < width)
    {
      int measureMode = MeasureSpec.getMode(widthMeasureSpec);
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(mBoundedWidth, measureMode);
    }

    int height = MeasureSpec.getSize(heightMeasureSpec);
    if (mBoundedHeight > 0 && mBoundedHeight < height)
    {
      int measureMode = MeasureSpec.getMode(heightMeasureSpec);
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(mBoundedHeight, measureMode);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
