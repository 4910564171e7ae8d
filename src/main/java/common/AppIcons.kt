package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** The offers (tag) icon beside a list product's offer count. */
val OffersIcon: ImageVector get() = app.util2.TagIcons.tag

/** The app's shared icons under the names the screens read. */
object AppIcons {
    /** The mark of a selected row (the week filter's chosen week). */
    val selected: ImageVector get() = Icons.Filled.Check
}
