package app.ui.config

import androidx.navigation.NavType
import androidx.navigation.navArgument

/** The arguments of the content-reference routes: all path segments but the optional offer label id. */
object ReferenceNavArgs {
    val requiredArg = navArgument("reference") { type = NavType.StringType }
    val offerLabelIdArg = navArgument("id") {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
    val feedProviderArg = navArgument("feedProvider") { type = NavType.StringType }
    val retailerSlugArg = navArgument("retailerSlug") { type = NavType.StringType }
    val weekArg = navArgument("week") { type = NavType.StringType }
}
