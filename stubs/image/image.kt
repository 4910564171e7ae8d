// Stands for Coil 3's Drawable.asImage, named image.ImageUtils.toImage, and AsyncImagePainter.State.Error (AdEvent2).
package image

import coil3.asImage

object ImageUtils {
    fun toImage(drawable: android.graphics.drawable.Drawable): coil3.Image = drawable.asImage()
}

// AdEvent2 is Coil 3's AsyncImagePainter.State.Error (what AsyncImage hands to onError).
typealias AdEvent2 = coil3.compose.AsyncImagePainter.State.Error
