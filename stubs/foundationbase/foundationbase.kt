// Stands for Compose foundation's background modifier: BackgroundKt.background(modifier, color, shape),
// the color as Color's packed value.
package foundationbase

import androidx.compose.foundation.background

object BackgroundKt {
    @JvmStatic fun background(modifier: androidx.compose.ui.Modifier, color: Long, shape: androidx.compose.ui.graphics.Shape): androidx.compose.ui.Modifier =
        modifier.background(androidx.compose.ui.graphics.Color(color.toULong()), shape)
}
