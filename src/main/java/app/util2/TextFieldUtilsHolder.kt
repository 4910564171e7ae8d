package app.util2

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds

/** The modifier helpers of TextFieldUtils.kt as members, for callers that name the holder. */
object TextFieldUtils {
    /** Clips what the modifier's element draws to its bounds. */
    fun wrapWithClip(modifier: Modifier): Modifier = modifier.clipToBounds()
}
