/*
 * Packs several unrelated suspend tasks into one function object, and its mode picks the body that
 * runs. The bodies collect location updates into folder results, sync loyalty cards, load
 * newsletter opt-in state, forward text to a callback, mark shopping list items as checked, page
 * offers for an aisle, run a runner with a context, scroll a lazy list to an index and report the
 * list items inside the viewport. The target, number and extra arguments are cast to a different
 * type for each mode, so a mismatched set throws ClassCastException when the function is invoked.
 * Mode 3 returns whatever its callback returns.
 */
package app.folder4

import android.content.Context
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.callbacks.ItemCallbacks
import app.callbacks2.ItemListener
import app.callbacks2.MeasureValueSupplier
import app.compose.panels.SuspendRunner
import app.dnr.AisleErrorHandler
import app.dnr.AisleReferenceCollector
import app.dnr.DnrOverviewViewModel
import app.favorites.LoyaltyCardSyncRepository
import app.logging2.Reminder
import app.notifications.NotificationsViewModel
import app.runner.execute
import app.shoppinglist.ShoppingListViewModel
import kotlin.math.sqrt
import kotlinx.coroutines.flow.MutableStateFlow
import nl.alroren.domain.ShoppingListItemId

// The mode selects which of the coroutine bodies below runs.
class ShoppingCoroutine(private val mode: Int, private val number: Int, private val target: Any?, private val extra: Any?) : suspend (Any?) -> Any? {

    override suspend fun invoke(input: Any?): Any? = when (mode) {
        0 -> {
            val viewModel = target as NearbyFoldersViewModel
            // Each location update is handled by ItemCollector mode 0, which passes number on as
            // the folder amount and writes results into the extra state flow.
            viewModel.locationFlow.collect(ItemCollector(viewModel, number, extra as MutableStateFlow<Any?>, 0))
        }
        1 -> {
            val repository = extra as LoyaltyCardSyncRepository
            // When no remote cards come back, the body stops before syncing, so the loyalty
            // reminder is not marked as shown.
            val cards = repository.fetchRemoteCards() ?: return Unit
            repository.syncCards(cards)
            repository.dataSyncManager.markShown(Reminder.LOYALTY_CARDS)
            Unit
        }
        2 -> {
            val viewModel = extra as NotificationsViewModel
            val networkMonitor = viewModel.networkMonitor
            val repository = viewModel.notificationsRepository
            viewModel.newsletterSubscriptions = repository.getNewsletters()
            // This early return also protects the first() call below, which would throw on an
            // empty list.
            if (viewModel.newsletterSubscriptions.isEmpty()) return Unit
            val email = networkMonitor.currentEmail()
            // Without a current email, an empty address is checked against the first newsletter's
            // id.
            val subscribed = repository.isEmailSubscribed(email?.address ?: "", viewModel.newsletterSubscriptions.first().id)
            if (subscribed) {
                viewModel.addSubscription("email")
                viewModel.emailOptInState.value = true
            }
            viewModel.lastError.value = networkMonitor.currentEmail()?.address
            Unit
        }
        3 -> {
            val text = input as String
            val callback = extra as suspend (String, Int) -> Any?
            callback(text, number)
        }
        4 -> {
            val viewModel = target as ShoppingListViewModel
            val itemId = extra as ShoppingListItemId
            viewModel.repository.setItemsChecked(itemId.value, number)
            Unit
        }
        5 -> {
            val aisle = extra as String
            val viewModel = target as DnrOverviewViewModel
            // The batch size is the square root of number, clamped to 32..64; 100 gives 10 and
            // then 32, 3000 gives 54, and 10000 gives 100 and then 64.
            val batchSize = sqrt(number.toDouble()).toInt().coerceIn(32, 64)
            val paged = viewModel.offerRepository.getAllOffersByAislePaged(viewModel.retailerSlug, aisle, viewModel.pageIndex.value, batchSize)
            val wrapped = j10.o0_2(paged, 3)
            val handled = j10.y_2(wrapped, AisleErrorHandler(aisle, viewModel, null))
            val observed = j10.w_2(handled, ItemCallbacks(4, viewModel, aisle, null))
            observed.collect(AisleReferenceCollector(viewModel, aisle))
            Unit
        }
        6 -> {
            val context = extra as Context
            execute(SuspendRunner, context, number)
            Unit
        }
        7 -> {
            val wrappers = target as List<*>
            val state = extra as LazyListState
            // The target index must be inside the list, or nothing scrolls.
            if (wrappers.isNotEmpty() && number < wrappers.size) {
                val entries = state.layoutInfo.visibleItemsInfo
                // With no visible items there is no offset to measure from, so no scroll happens.
                val first = entries.firstOrNull() ?: return Unit
                val last = entries.lastOrNull() ?: return Unit
                // The distance to any item is estimated from the first visible item's size plus
                // spacing, so items of unequal size make the scroll land off target.
                val spacing = first.size + state.layoutInfo.mainAxisItemSpacing
                val scrollDelta = when {
                    // With first.index 10, first.offset -20, a spacing of 50 and number 7, the
                    // delta is -20 - 3 * 50 = -170, which scrolls backwards.
                    number < first.index -> first.offset - (first.index - number) * spacing
                    number > last.index -> {
                        // With last.index 10, a spacing of 50, last.offset 300, last.size 40, a
                        // width of 360 and number 12, the delta is 100 + 340 - 360 = 80, which
                        // brings the target's end to the viewport edge.
                        val viewportSize = state.layoutInfo.viewportSize.width
                        (number - last.index) * spacing + last.offset + last.size - viewportSize
                    }
                    else -> 0
                }
                state.animateScrollBy(scrollDelta.toFloat(), spring())
            }
            Unit
        }
        else -> {
            val state = extra as LazyListState
            // The listener starts with an empty selection and reports through the target callback.
            val listener = ItemListener(emptyList(), target as (Any?, Any?) -> Any?)
            val flow = snapshotFlow(MeasureValueSupplier(state, 4))
            // ItemCollector mode 2 uses number as the size reduction when it decides which items
            // sit inside the viewport.
            flow.collect(ItemCollector(state, number, listener, 2))
            Unit
        }
    }
}
