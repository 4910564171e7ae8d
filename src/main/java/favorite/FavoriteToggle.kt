package favorite

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

/**
 * Heart button of a top bar: filled while [selected], an outline otherwise, in [color]. The caller
 * owns the state: a tap only calls [onClick].
 */
@Composable
fun FavoriteToggle(
    selected: Boolean,
    onClick: () -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
            .testTag("heart_icon_toggle_button")
            .semantics { this.selected = selected },
    ) {
        Icon(
            imageVector = if (selected) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = null,
            tint = color,
        )
    }
}
