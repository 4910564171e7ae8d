/*
 * Wraps a shopping list's Long key as a serializable value; UNKNOWN holds zero.
 */
package nl.alroren.domain

import kotlinx.serialization.Serializable

@Serializable
public data class ShoppingListId(
    public val value: Long,
) {
    public companion object {
        @JvmField
        public val UNKNOWN: ShoppingListId = ShoppingListId(0)
    }
}
