// Stands for coil-gif under the package app.gif: GifDecoder, MovieDrawable and PixelOpacity are coil3.gif's;
// GifExtras names its request extras (repeat count, animation start and end callbacks).
package app.gif

import coil3.Extras
import coil3.gif.animationEndCallback
import coil3.gif.animationStartCallback
import coil3.gif.repeatCount

typealias GifDecoder = coil3.gif.GifDecoder
typealias MovieDrawable = coil3.gif.MovieDrawable
typealias PixelOpacity = coil3.gif.PixelOpacity

object GifExtras {
    val REPEAT_COUNT: Extras.Key<Int> get() = Extras.Key.repeatCount
    val ON_ANIMATION_START: Extras.Key<(() -> Unit)?> get() = Extras.Key.animationStartCallback
    val ON_ANIMATION_END: Extras.Key<(() -> Unit)?> get() = Extras.Key.animationEndCallback
}
