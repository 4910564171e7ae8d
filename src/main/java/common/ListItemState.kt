package common

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * How a list row shows its state, drawn over the row: a [selected] row gets an accent outline, a [highLight]ed
 * one a light accent wash.
 */
fun Modifier.listItemState(highLight: Boolean, selected: Boolean): Modifier = composed {
    val accent = AppTheme.colors.text.accent
    drawWithContent {
        drawContent()
        if (highLight) drawRect(accent.copy(alpha = 0.12f))
        if (selected) drawRect(accent, style = Stroke(2.dp.toPx()))
    }
}
