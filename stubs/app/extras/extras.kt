// Stands for Coil 3's Extras under app.extras, as its callers name it statically: Extras.get(options, key) is
// Options.getExtra(key), Extras.asImage(drawable) coil3's Drawable.asImage().
package app.extras

import coil3.asImage
import coil3.getExtra

object Extras {
    fun <T> get(options: coil3.request.Options, key: coil3.Extras.Key<T>): T = options.getExtra(key)

    fun asImage(drawable: android.graphics.drawable.Drawable): coil3.Image = drawable.asImage()
}
