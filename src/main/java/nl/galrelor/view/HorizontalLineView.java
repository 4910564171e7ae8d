/*
 * Draws a one-dp white horizontal line with a soft dark shadow across the middle of the view,
 * inset by the left and right padding.
 */
package nl.galrelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nl.galrelor.App;
import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.reclamefolderandroid.R;

public class HorizontalLineView extends View
{
  public final Paint paint = new Paint();

  public HorizontalLineView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);

    setLayerType(LAYER_TYPE_SOFTWARE, null); // Required for shadow

    paint.setColor(Color.WHITE);
    paint.setStrokeWidth(ScreenUtil.dpToPixels(1f));
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setShadowLayer(ScreenUtil.dpToPixels(2f), 0, 0, App.resources.getColor(R.color.black_70));
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    int startX = getPaddingLeft();
    // Both ends share one y at half the canvas height; on a 200px wide canvas with 16px padding on
    // each side, the line runs from x 16 to x 184.
    int startY = canvas.getHeight() / 2;
    int stopX = canvas.getWidth() - getPaddingRight();
    int stopY = canvas.getHeight() / 2;
    canvas.drawLine(startX, startY, stopX, stopY, paint);
  }
}
