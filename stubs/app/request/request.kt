// Stands for Coil 3's request extras under app.request: ImageExtras names the Android extras keys (COLOR_SPACE,
// PREMULTIPLIED_ALPHA, BITMAP_CONFIG) and reads colorSpace/bitmapConfig of the decode options; SizeExtras.MAX_BITMAP_SIZE
// is the maxBitmapSize key.
package app.request

import coil3.Extras
import coil3.request.Options
import coil3.request.bitmapConfig
import coil3.request.colorSpace
import coil3.request.maxBitmapSize
import coil3.request.premultipliedAlpha

object ImageExtras {
    val COLOR_SPACE: Extras.Key<android.graphics.ColorSpace?> get() = Extras.Key.colorSpace
    val PREMULTIPLIED_ALPHA: Extras.Key<Boolean> get() = Extras.Key.premultipliedAlpha
    val BITMAP_CONFIG: Extras.Key<android.graphics.Bitmap.Config> get() = Extras.Key.bitmapConfig

    fun colorSpace(options: Options): android.graphics.ColorSpace? = options.colorSpace

    fun bitmapConfig(options: Options): android.graphics.Bitmap.Config = options.bitmapConfig
}

object SizeExtras {
    val MAX_BITMAP_SIZE: Extras.Key<coil3.size.Size> get() = Extras.Key.maxBitmapSize
}
