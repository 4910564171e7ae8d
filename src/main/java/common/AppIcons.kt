package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's shared icons under the names the screens read. */
object AppIcons {
    /** The mark of a selected row (the week filter's chosen week). */
    val selected: ImageVector get() = Icons.Filled.Check
}
