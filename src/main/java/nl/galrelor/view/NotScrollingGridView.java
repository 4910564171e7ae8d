package nl.galrelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Extended version of {@link GridView} where the scrolling is disabled.
 */
public class NotScrollingGridView extends GridView
{
  /**
   * Constructor which just delegates directly to the super class constructor.
   *
   * @param context Required by the super class.
   * @param attrs   Required by the super class.
   */
  public NotScrollingGridView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Match the WRAP_CONTENT setting
    heightMeasureSpec = getLayoutParams().height == LayoutParams.WRAP_CONTENT
            ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) : heightMeasureSpec;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
