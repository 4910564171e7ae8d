/*
 * Shows at most one snackbar for the pending event captured in the view state and reports the
 * user's choice through callbacks. AddToListScaffold builds it, remembers it and launches it as a
 * suspend lambda.
 */
package app.offer

import app.messages.OfferAddedEffect
import app.messages.OfferDetailViewState
import app.messages.OfferErrorEffect
import app.messages.OfferRemovedEffect
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope

internal class ShowSnackbarEffect(
    private val state: OfferDetailViewState,
    private val onDismissed: () -> Unit,
    private val snackbarHost: SnackbarHostState,
    private val message: String,
    private val actionLabel: String,
    private val removedMessage: String,
    private val restoreLabel: String,
    private val errorMessage: String,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pending = state.pending
        // Called first on every run, whatever pending holds, including values that show no
        // snackbar.
        onDismissed.invoke()
        when (pending) {
            is OfferAddedEffect -> {
                // showSnackbar suspends until the snackbar closes; only a tap on its action calls
                // the callback, passing the pending event's offerId.
                val result = snackbarHost.showSnackbar(message, actionLabel)
                if (result == SnackbarResult.ActionPerformed) {
                    onSuccess.invoke(pending.offerId)
                }
            }

            is OfferRemovedEffect -> {
                val result = snackbarHost.showSnackbar(removedMessage, restoreLabel)
                if (result == SnackbarResult.ActionPerformed) {
                    onFailure.invoke(pending.offerId)
                }
            }

            is OfferErrorEffect -> {
                // Error snackbars have no action, so their result is ignored.
                snackbarHost.showSnackbar(errorMessage)
            }

            else -> {
            }
        }
    }
}
