// Stand-in for a minified Compose foundation lambda filed under app.motion: j3_2 draws the content and
// then a text selection handle image with its colour filter (what drawSelectionHandle draws).
package app.motion

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class j3_2(val radius: Float, val image: ImageBitmap, val filter: ColorFilter) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawImage(image, colorFilter = filter)
    }
}

