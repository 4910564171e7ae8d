package shoppinglist

import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * The add-offer sheet's declared query argument. A navArgument names one argument, so this covers
 * externalId, the one the sheet's OfferId reads as null when it is left out; page, sessionId and
 * source stay undeclared: a placeholder without a declared argument is an optional string, present
 * only when the route gives it (GraphNavigator leaves out all but page when it has no value).
 */
object ShoppingListNavArguments {
    val addOfferArgument = navArgument("externalId") {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}
