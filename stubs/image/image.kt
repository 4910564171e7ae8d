// Stands for Coil 3's Drawable.asImage, named image.ImageUtils.toImage.
package image

import coil3.asImage
import coil3.compose.AsyncImagePainter

object ImageUtils {
    fun toImage(drawable: android.graphics.drawable.Drawable): coil3.Image = drawable.asImage()
}

