/*
 * Exposes the AddProductOrOfferToListState constructor as a suspend function value that takes the
 * query, the on-list flag, the loading flag and the products.
 */
package app.shoppinglist

import nl.alroren.feature.base.pagedloading.PagedList

internal object AddProductOrOfferToListStateFactory {
    internal val FACTORY: suspend (String, Boolean, Boolean, PagedList) -> AddProductOrOfferToListState =
        ::AddProductOrOfferToListState
}
