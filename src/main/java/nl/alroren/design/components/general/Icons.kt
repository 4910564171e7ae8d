package nl.alroren.design.components.general

import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons as MaterialIcons

/**
 * The design system's menu icons. The basket is the app's own art; the others are not in the
 * repository, and until they are, each is the Material icon the menu preview shows in its place.
 */
object Icons {
    val CategoriesIcon: ImageVector get() = MaterialIcons.Filled.Category
    /** The app's own basket art (app.util2.BasketIcon). */
    val BasketIcon: ImageVector get() = app.util2.BasketIcon.getBasketIcon()
    val LoyaltyCardIcon: ImageVector get() = MaterialIcons.Filled.CreditCard
}
