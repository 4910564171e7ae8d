/*
 * Suspend callback for DnrOverviewViewModel whose behaviour is chosen by kind. Kind 0 parses a
 * message into CategoryOffers, refreshes that retailer's offer list when one is named, and sets
 * the snack-bar action, falling back to DefaultFilter.instance. Kind 1 reads a week number from
 * text and, only when it differs from the current week, removes the retailer slug from
 * selectedWeeks, clears the selected ids and the loaded offers, then stores and emits the new
 * week. Any other kind stores a week number and its formatted label.
 */
package app.dnr

import app.folder5.CategoryOffers
import app.folder5.DefaultFilter
import app.schedule.week.WeekBounds
import kotlinx.coroutines.flow.update

internal class WeekSelectionAction(
    private val owner: DnrOverviewViewModel,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val str = value as String? ?: return
                val offers: CategoryOffers? = CategoryOffers.parse(str)
                val retailer: String? = offers?.retailer
                if (retailer != null) {
                    DnrOverviewViewModel.updateOfferListState(owner, retailer)
                }
                owner.pageState.update { prev ->
                    prev.copy(snackBarAction = offers ?: DefaultFilter.instance)
                }
            }

            1 -> {
                val categoryIndex = owner.currentWeekState
                val weekFilteringManager = owner.filteringManager
                val currentValues: Int? = (value as String).toIntOrNull()
                // Unparseable text such as "abc" falls back to today's week of the week-based
                // year, while "12" selects week 12.
                val select = currentValues ?: WeekBounds.today.get(weekFilteringManager.weekFields.weekOfWeekBasedYear())
                if (categoryIndex.value != select) {
                    weekFilteringManager.selectedWeeks.remove(owner.retailerSlug)
                    owner.selectedIds.clear()
                    owner.loadStateMap.update { emptyMap() }
                    owner.offerStates.update { emptyMap() }
                    categoryIndex.update { select }
                    weekFilteringManager.aislesState.emit(select)
                }
            }

            else -> {
                val intr = value as Int? ?: return
                owner.currentWeekState.emit(intr)
                owner.pageState.update { prev ->
                    prev.copy(weekData = owner.filteringManager.formatWeekLabel(intr))
                }
            }
        }
    }
}
