package categories

import androidx.navigation.NavType
import androidx.navigation.navArgument

/** The category overview's optional perma name; without it the overview opens on no category. */
object CategoryNavArguments {
    val permaname = navArgument("permaname") {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}
