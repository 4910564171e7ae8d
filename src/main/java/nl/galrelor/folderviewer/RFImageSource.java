package nl.galrelor.folderviewer;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.DrawableRes;

import com.davemorrissey.labs.subscaleview.ImageSource;

/**
 * RFImageSource.
 * <p>
 * Wraps an {@link ImageSource} and, when created from a bitmap, remembers the bitmap dimensions.
 */
public class RFImageSource {


    /**
     * Only the Bitmap constructor sets isBitmap and the bitmap size. For uri and resource sources
     * these stay false and 0.
     */
    public boolean isBitmap;
    public int bitmapWidth, bitmapHeight;


    public ImageSource imageSource;


    /**
     * The dimensions are read before wrapping. A null bitmap throws a NullPointerException.
     */
    public RFImageSource(final Bitmap bitmap) {
        isBitmap = true;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        imageSource = ImageSource.bitmap(bitmap);
    }


    public RFImageSource(final Uri uri) {
        imageSource = ImageSource.uri(uri);
    }


    public RFImageSource(@DrawableRes int resId) {
        imageSource = ImageSource.resource(resId);
    }
}
