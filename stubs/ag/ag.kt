// Stand-in for the minified package ag: Coil's drawable size helpers (coil3.util), t_2.b = Drawable.width
// and t_2.a = Drawable.height (a bitmap drawable's bitmap size, else the intrinsic size).
package ag

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object t_2 {
    @JvmStatic fun b(drawable: Drawable): Int = (drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth
    @JvmStatic fun a(drawable: Drawable): Int = (drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight
}

// q_2(factory, 2) is Coil's lazy decoder-factory list: { listOf(factory) } (ComponentRegistry.Builder.add(Decoder.Factory)).
fun q_2(factory: coil3.decode.Decoder.Factory, kind: Int): () -> List<coil3.decode.Decoder.Factory> = { listOf(factory) }
