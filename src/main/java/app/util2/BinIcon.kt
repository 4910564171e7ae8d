package app.util2

import androidx.compose.ui.graphics.vector.ImageVector

/** The bin icon of the favourites offer rows in edit mode: FavoriteOfferItem builds it once and keeps it here. */
object BinIcon {
    @JvmField
    var cached: ImageVector? = null
}
