package nl.galrelor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * <p>
 * Small extension of {@link ImageView}.
 * </p>
 * By default an {@link ImageView} has a fixed width and height.<br>
 * Extending the {@link ImageView} to this view gives it a variable pixel-width and height depending on aspect-ratio
 * and parent width and height. It will be enlarger to fill the {@link ImageView} parent either width-wise or
 * height-wise depending on the aspect-ratio of the drawable. So it will always keep it's aspect ratio.<br>
 * Usage of this view comes down to having an {@link Drawable}, use this view as {@link ImageView} and set the drawable.
 * The {@link ImageView} will do the calculations and resize itself. So you probably need 4 XML attributes to make sure
 * it all works correctly: layout_width, layout_height, src and (optional) paddings.
 */
public class ParentFittingRatioKeepingImageView extends AppCompatImageView
{
    /**
     * Required constructor for XML inflating.
     */
    public ParentFittingRatioKeepingImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Height and width get updated dynamically (but always without distortion of the
     * drawable) to fit the {@link ViewParent}.
     *
     * @param widthMeasureSpec  Required by the super method.
     * @param heightMeasureSpec Required by the super method.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        try
        {
            // Get drawable, parent dimensions and drawable (intrinsic) dimensions
            Drawable drawable = getDrawable();
            if (drawable == null)
            {
                // Without a drawable, the view takes no space.
                setMeasuredDimension(0, 0);
                return;
            }
            // Sizes are taken from the specs whatever their mode, so an UNSPECIFIED spec usually
            // shows up as 0 here.
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
            double drawableHeight = drawable.getIntrinsicHeight();
            double drawableWidth = drawable.getIntrinsicWidth();

            // Calculate the ratio
            double ratio = drawableHeight / drawableWidth;

            // Corner case: one or both of the parents dimensions are 0
            if (parentHeight == 0 && parentWidth == 0)
            {
                // Both sizes are 0 here, so the view measures 0 x 0.
                setMeasuredDimension(parentWidth, parentHeight);
                return;
            }
            else if (parentHeight == 0)
            {
                setMeasuredDimensionToFitWidth(parentWidth, ratio);
                return;
            }
            if (parentWidth == 0)
            {
                setMeasuredDimensionToFitHeight(parentHeight, ratio);
                return;
            }

            // By default the ImageView will be much wider surface wise compared
            // to the ratio of the drawable of the ImageView.
            // This flip doesn't scale the image's ratio and results therefor in
            // total different and more suitable height and width for this ImageView.
            double ratioFlip = parentHeight / (double) parentWidth;
            // For example, a 300x600 drawable (ratio 2.0) in a 400x500 parent (1.25) fits the
            // height, giving 250x500. A 600x300 drawable (ratio 0.5) fits the width, giving
            // 400x200.
            if (ratio > ratioFlip)
            {
                setMeasuredDimensionToFitHeight(parentHeight, ratio);
            }
            else
            {
                setMeasuredDimensionToFitWidth(parentWidth, ratio);
            }
        }
        catch (Exception e) // Catch any exception because super need to be called each time.
        {
            // Any failure falls back to the normal ImageView measuring, so setMeasuredDimension is
            // always called.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public final void setMeasuredDimensionToFitWidth(int parentWidth, double ratio)
    {
        // Fit to width, set measurements based upon width
        double thisWidth = parentWidth;
        double thisHeight = thisWidth * ratio;

        // Rounded, so a computed 199.6 becomes 200.
        setMeasuredDimension((int) Math.round(thisWidth), (int) Math.round(thisHeight));
    }

    public final void setMeasuredDimensionToFitHeight(int parentHeight, double ratio)
    {
        // Fit to height, set measurements based upon height
        double thisHeight = parentHeight;
        // Dividing by ratio keeps the drawable's aspect, for example height 500 with ratio 2.0
        // gives width 250.
        double thisWidth = thisHeight / ratio;

        setMeasuredDimension((int) Math.round(thisWidth), (int) Math.round(thisHeight));
    }
}
