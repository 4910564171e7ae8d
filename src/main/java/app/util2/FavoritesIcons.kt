package app.util2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of an empty favourites list. */
val EmptyFavoritesIcon: ImageVector get() = Icons.Outlined.FavoriteBorder

/** The icon on a favourite that a tap removes (edit mode). */
val RemoveIcon: ImageVector get() = Icons.Filled.RemoveCircle

/**
 * The icon of the empty favourites offers tab: the heart above. The first commit's heart-plus art
 * (Icons.heartPlusIcon) stands in app/util2/IconsKt.kt, which stays out of the build.
 */
fun heartPlusIcon(): ImageVector = EmptyFavoritesIcon
