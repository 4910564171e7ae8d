/*
 * Holds a row of a shopping list; a new list keeps the defaults of id 0, status ADDED and no
 * apiId.
 */
package shopping.list

import app.folder5.SyncState

data class ShoppingListData(
    val name: String,
    val id: Long = 0,
    val status: SyncState = SyncState.ADDED,
    val apiId: String? = null,
)
