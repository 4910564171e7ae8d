package nl.alroren.design.components.general

import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons as MaterialIcons

/**
 * The design system's menu icons. Their own art is not in the repository; until it is, each is
 * the Material icon the menu preview shows in its place.
 */
object Icons {
    val CategoriesIcon: ImageVector get() = MaterialIcons.Filled.Category
    val BasketIcon: ImageVector get() = MaterialIcons.Filled.ShoppingCart
    val LoyaltyCardIcon: ImageVector get() = MaterialIcons.Filled.CreditCard
}
