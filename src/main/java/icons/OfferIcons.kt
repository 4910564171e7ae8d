package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.ui.graphics.vector.ImageVector

// Offer card and sheet icons. The art is the plain Material shape, as in NavigationIcons.

object AddIcons {
    fun add(): ImageVector = Icons.Filled.Add
}

object FavoriteFilledIcons {
    fun favorite(): ImageVector = Icons.Filled.Favorite
}
