/*
 * Holds one companion value: a SheetContentAction named "PostalCode", given three empty lists.
 */
package nl.alroren.api.type

import eg.SheetContentAction
import com.apollographql.apollo.api.ObjectType

class PostalCode {
    companion object {
        val type = SheetContentAction("PostalCode", emptyList(), emptyList(), emptyList())
    }
}
