/*
 * Sends a list of favorite ids to the api as one mutation, chosen by kind. Kind 0 wraps each id as
 * a brand subscription, and any other value wraps it as a product category subscription. The
 * mutation's result is returned.
 */
package app.analytics2

import kotlin.collections.map
import nl.alroren.api.UpdateFavoriteBrandsMutation
import nl.alroren.api.UpdateFavoriteCategoriesMutation
import nl.alroren.api.type.BrandSubscriptionInput
import nl.alroren.api.type.ProductCategorySubscriptionInput

class FavoriteSubscriptionSync(private val kind: Int,private val repository: FavoritesSync) {

    suspend operator fun invoke(list: MutableList<String>) = when (kind) {
        0 ->  repository.api.mutation(UpdateFavoriteBrandsMutation(list.map { BrandSubscriptionInput(it) }))
        else -> repository.api.mutation(UpdateFavoriteCategoriesMutation(list.map { ProductCategorySubscriptionInput(it) }))
    }
}
