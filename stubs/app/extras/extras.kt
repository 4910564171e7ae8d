// Stands for Coil 3's Extras under app.extras: Extras is coil3.Extras; Extras.get(request, key) is
// ImageRequest.getExtra(key), Extras.asImage(drawable) coil3's Drawable.asImage().
package app.extras

import coil3.asImage
import coil3.getExtra

typealias Extras = coil3.Extras

fun <T> coil3.Extras.Companion.get(request: coil3.request.ImageRequest, key: coil3.Extras.Key<T>): T = request.getExtra(key)

fun coil3.Extras.Companion.asImage(drawable: android.graphics.drawable.Drawable): coil3.Image = drawable.asImage()
