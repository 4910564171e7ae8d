package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Category
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.ui.graphics.vector.ImageVector

// Bottom-bar and top-bar icons. The art is the plain Material shape until the app's own vectors
// are built.

object SearchIcons {
    val search: ImageVector get() = Icons.Filled.Search
}

object FavoriteIcons {
    val favorites: ImageVector get() = Icons.Outlined.FavoriteBorder
}

object MenuIcons {
    val menu: ImageVector get() = Icons.Filled.Menu
}

object CategoryIcons {
    val categories: ImageVector get() = Icons.Outlined.Category
}
