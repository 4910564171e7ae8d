/*
 * Wraps opening a retailer's location overview in a no-argument function object, so it can be
 * passed wherever a () -> Unit callback is expected.
 */
package app.categories.ui

import androidx.compose.runtime.State
import app.category.RetailerViewModel
import app.category.RetailerViewState
import nl.alroren.navigation.routes.Destination

/**
 * Opens the location overview of the retailer currently held in [state].
 * Both variants do the same.
 */
class RetailerLocationAction(
    val viewModel: RetailerViewModel,
    val state: State<RetailerViewState>,
    val variant: Int
) : () -> Unit {

    /**
     * Reads state.value on each call, so the retailer id is the current one when invoked, not the
     * one held when the action was built.
     */
    override fun invoke() {
        when (variant) {
            0 -> {
                val retailerId = state.value.retailerId
                viewModel.navigator.navigateTo(Destination.RetailerLocationOverview(retailerId))
            }
            else -> {
                val retailerId = state.value.retailerId
                viewModel.navigator.navigateTo(Destination.RetailerLocationOverview(retailerId))
            }
        }
    }
}
