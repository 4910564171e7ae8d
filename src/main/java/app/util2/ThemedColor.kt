package app.util2

import android.content.Context
import android.content.res.Configuration
import uxstyle.ColorPair

/** The colour of [color] for the context's theme (dark in night mode) as a colour int; null for none or an unreadable one. */
fun resolveThemedColor(color: ColorPair?, context: Context): Long? {
    color ?: return null
    val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    return runCatching { android.graphics.Color.parseColor(if (night) color.dark else color.light).toLong() }.getOrNull()
}
