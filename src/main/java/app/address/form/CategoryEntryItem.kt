/*
 * Draws one category cell inside a column: the shared selection state is compared with this cell's
 * index to pick a highlighted or plain background and text colour, and the entry's value is shown
 * as centred label text.
 */
package app.address.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import theme.LabelTextStyle
import theme.appColors
import theme.selectedBackground

internal class CategoryEntryItem(
    val selectionState: MutableIntState,
    val index: Int,
    val entry: Map.Entry<*, *>,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Reading intValue here ties this cell to the shared state, so moving the selection, say
        // from 2 to 3, restyles both of those cells.
        val background = if (selectionState.intValue == index) {
            Modifier.selectedBackground()
        } else {
            Modifier.background(appColors().brand.highlight, RectangleShape)
        }
        Box(
            modifier = Modifier.fillMaxSize().then(background),
            contentAlignment = Alignment.Center,
        ) {
            // The entry's value must be a String; any other type makes this cast throw.
            val categoryName = entry.value as String
            val color = if (selectionState.intValue == index) {
                appColors().brand.highlight
            } else {
                appColors().text.secondary
            }
            Text(
                text = categoryName,
                textAlign = TextAlign.Center,
                style = LabelTextStyle.copy(color = color, fontWeight = FontWeight.Medium),
            )
        }
    }
}
