package retailers

import androidx.navigation.NavType
import androidx.navigation.navArgument

/** The retailer page's optional source: the AnalyticsScreen name navigateToRetailerDetails puts in the route. */
object RetailerNavArguments {
    val source = navArgument("source") {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}
