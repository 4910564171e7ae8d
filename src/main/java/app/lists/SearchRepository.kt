/*
 * Searches the API for brands (tags) and categories that match a term, and merges them into one
 * list of labels. `search` runs the tag query first and the category query second, one after the
 * other. Brand labels therefore always come before category labels. Each query turns missing
 * response data, at any level, into an empty list.
 */
package app.lists

import app.folder5.CategoryBrandLabel
import app.folder5.SubscriptionType
import com.apollographql.apollo.api.Optional
import nl.alroren.api.DisplayProductCategoriesSearchQuery
import nl.alroren.api.AlrorenApi
import nl.alroren.api.TagSearchQuery

class SearchRepository(private val api: AlrorenApi) {
    suspend fun search(query: String): List<CategoryBrandLabel> {
        // The two queries run in sequence, not concurrently, so the total time is the sum of both
        // calls.
        val brands = searchTags(query)
        val categories = searchCategories(query)
        return brands + categories
    }

    private suspend fun searchCategories(term: String): List<CategoryBrandLabel> {
        val query = DisplayProductCategoriesSearchQuery(Optional.Present(term))
        // Edges whose node is null are dropped, and a null at any earlier step yields an empty
        // list.
        return api.query(query).dataOrNull?.displayProductCategoriesSearch?.edges?.mapNotNull {
            it.node?.let { node ->
                CategoryBrandLabel(node.id, node.name, SubscriptionType.CATEGORY, false)
            }
        }.orEmpty()
    }

    suspend fun searchTags(term: String): List<CategoryBrandLabel> {
        return api.query(TagSearchQuery(term)).dataOrNull?.tagSearch?.map {
            CategoryBrandLabel(it.id, it.name, SubscriptionType.BRAND, false)
        }.orEmpty()
    }
}
