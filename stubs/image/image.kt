// Stands for Coil 3's Drawable.asImage, named image.ImageUtils.toImage.
package image

import coil3.asImage

object ImageUtils {
    fun toImage(drawable: android.graphics.drawable.Drawable): coil3.Image = drawable.asImage()
}

// AdEvent2 is Coil 3's AsyncImagePainter.State.Error (what AsyncImage hands to onError).
typealias AdEvent2 = coil3.compose.AsyncImagePainter.State.Error
// Coil 3 compose: AsyncImageScope = SubcomposeAsyncImageScope, AsyncImageState = AsyncImagePainter.State
// (the receiver and argument of a SubcomposeAsyncImage loading/error slot).
typealias AsyncImageScope = coil3.compose.SubcomposeAsyncImageScope
typealias AsyncImageState = coil3.compose.AsyncImagePainter.State
