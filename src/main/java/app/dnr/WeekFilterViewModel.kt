package app.dnr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.schedule.week.AisleWeekFormatter
import app.shoppinglist.TaskContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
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
        viewModelScope.launch(block = TaskContinuation(this, null, 5))
    }
}
