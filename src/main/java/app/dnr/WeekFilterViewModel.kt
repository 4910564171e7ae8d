package app.dnr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.schedule.week.AisleWeekFormatter
import app.schedule.week.WeekBounds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.routes.Navigator

class WeekFilterViewModel(
    private val navigator: Navigator,
    private val dnrFilteringManager: AisleWeekFormatter,
) : ViewModel() {

    /**
     * Starts with no weeks, so observers first see an empty list.
     */
    private val _state = MutableStateFlow(WeekFilterViewState(weeks = listOf()))
    val stateReadonly = _state

    init {
        // The task runs in viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch { collectWeeks() }
    }

    /**
     * The filtering manager's selection holds the chosen week number (null when none was chosen):
     * each value rebuilds the current and the next week, the current one selected by default.
     */
    private suspend fun collectWeeks() {
        dnrFilteringManager.aislesState.collect { selection ->
            val selectedWeek = selection as Int?
            _state.value = _state.value.copy(
                weeks = listOf(
                    dnrFilteringManager.buildWeek(WeekBounds.today, selectedWeek, true),
                    dnrFilteringManager.buildWeek(WeekBounds.nextWeekStart, selectedWeek, false),
                ),
            )
        }
    }

    /**
     * Closing without a tap reports the selected week (the first one, if several are marked), or
     * today's week when none is; the message goes out before leaving the screen.
     */
    fun onBackClicked() {
        val weekNumber = _state.value.weeks.firstOrNull { it.isSelected }?.weekNumber
            ?: WeekBounds.today.get(dnrFilteringManager.weekFields.weekOfWeekBasedYear())
        navigator.sendMessage(MessageKeys.DnrWeekFilterClosed.key, weekNumber.toString())
        navigator.goBack()
    }

    /**
     * Toggles the tapped week and clears the others, then reports the tapped week number and
     * leaves the screen.
     */
    fun onWeekClicked(selected: WeekData) {
        _state.value = WeekFilterViewState(
            _state.value.weeks.map { it.copy(isSelected = it.week == selected.week && !it.isSelected) },
        )
        // The pick is the shown week before the feed hears of it, so the feed reloads that week.
        dnrFilteringManager.aislesState.value = selected.weekNumber
        navigator.sendMessage(MessageKeys.DnrWeekFilterClosed.key, selected.weekNumber.toString())
        navigator.goBack()
    }
}
