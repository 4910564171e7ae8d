/*
 * Data holder pairing a label's id and name with its subscription type and favorite flag.
 */
package app.folder5

data class CategoryBrandLabel(
    val id: String,
    val name: String,
    val type: SubscriptionType,
    val isFavorite: Boolean
)
