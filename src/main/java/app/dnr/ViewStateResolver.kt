/*
 * Replaces the view model's state data with the result of checkProductsInShoppingList(). Data that
 * is null stays null.
 */
package app.dnr

import kotlinx.coroutines.flow.update

class ViewStateResolver( val viewModel: app.dnr.DnrProductIndexViewModel)  {

    suspend fun resolve() {
        with(viewModel) { state.update {
            it.copy(
                data = it.data?.checkProductsInShoppingList()
            )
        } }
    }
}
