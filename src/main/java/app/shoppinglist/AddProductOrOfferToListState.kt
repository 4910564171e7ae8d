/*
 * Holds the add-to-list screen's search query, on-list flag, loading flag and paged product
 * results.
 */
package app.shoppinglist

import nl.alroren.feature.base.pagedloading.PagedList

data class AddProductOrOfferToListState(
    val query: String,
    val isTextOnTheList: Boolean,
    val isLoading: Boolean,
    val products: PagedList,
)
