/*
 * Draws the text label centered in a box shaped by the stored modifier, padded by 8 dp, in the
 * card text style recolored from props.
 */
package app.address.form

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTextStyles

class CardContent(
    val style: Modifier,
    val text: String,
    val props: Long
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        // Skips to the group end only when flags have the 0b10000 bit set and the 1 bit clear, so
        // 0b10000 skips while 0 or 0b10001 draw.
        if (composer.shouldExecute((flags and 0b10001) != 0b10000, flags and 1)) {
            Box(
                modifier = style,
                contentAlignment = Alignment.Center
            ) {
                // props holds the packed value of the text color.
                Text(
                    text = text,
                    modifier = Modifier.padding(8.dp),
                    style = AppTextStyles.cardText.copy(color = Color(props.toULong()))
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
