/*
 * Holds one companion value: a SheetContentAction named "ProductCategorySubscription", given three
 * empty lists.
 */
package nl.alroren.api.type

import eg.SheetContentAction
import com.apollographql.apollo.api.ObjectType

class ProductCategorySubscription {
    companion object {
        val type = SheetContentAction("ProductCategorySubscription", emptyList(), emptyList(), emptyList())
    }
}
