/*
 * Forces a thumbnail container to a fixed 1.4 height-to-width shape and picks an image scale type
 * depending on how close an image's ratio is to that shape.
 */
package nl.galrelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FolderThumbContainerFrameLayout extends FrameLayout
{
  public FolderThumbContainerFrameLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    // Height follows width only: a 300px wide spec gives an EXACTLY 300 by 420px measure, whatever
    // height the parent offered.
    int heightSize = (int) (widthSize * 1.4);
    int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
    int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);

    super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
  }

  public static ImageView.ScaleType getScaleType(double ratio)
  {
    // A ratio of 1.45 is 0.05 away from 1.4 and gets stretched with FIT_XY; 1.6 is 0.2 away and
    // keeps its shape with FIT_CENTER.
    ImageView.ScaleType scaleType;
    // Stretch when the ratio is within 7% of the default thumb ratio
    if (Math.abs(ratio - 1.4) < 0.098)
    {
      scaleType = ImageView.ScaleType.FIT_XY;
    }
    else
    {
      scaleType = ImageView.ScaleType.FIT_CENTER;
    }
    return scaleType;
  }
}
