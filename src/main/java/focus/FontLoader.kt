package focus

import android.content.Context
import android.graphics.Typeface

/** Loads a font of the app's assets (fonts/<name>) for a view; a missing or null font leaves the view's own. */
object FontLoader {
    fun load(context: Context, fontFamily: String?, onLoaded: (Typeface) -> Unit) {
        fontFamily ?: return
        val typeface = runCatching { Typeface.createFromAsset(context.assets, "fonts/$fontFamily") }.getOrNull() ?: return
        onLoaded(typeface)
    }
}
