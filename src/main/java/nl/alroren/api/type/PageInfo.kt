/*
 * Holds one companion value: a SheetContentAction named "PageInfo", given three empty lists.
 */
package nl.alroren.api.type

import eg.SheetContentAction
import com.apollographql.apollo.api.ObjectType

class PageInfo {
    companion object {
        val type = SheetContentAction("PageInfo", emptyList(), emptyList(), emptyList())
    }
}
