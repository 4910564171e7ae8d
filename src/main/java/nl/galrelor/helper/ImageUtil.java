package nl.galrelor.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageUtil {

    /** A copy of the bitmap turned by the given degrees (negative is counter-clockwise). */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
