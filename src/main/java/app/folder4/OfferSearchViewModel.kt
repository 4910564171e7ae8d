package app.folder4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks2.EventImpressionTracker
import app.category.OfferFlowCoroutine
import app.items.ItemList
import app.layout.Callbacks
import app.listcontext.ShoppingListRepository
import app.lists.OfferRepository2
import app.location.LocationRepository
import app.messages.OfferViewDataConverter
import database.FlowOperator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.Navigator

class OfferSearchViewModel(
    val query: String,
    val offerRepository: OfferRepository2,
    val navigator: Navigator,
    val impressionTracker: EventImpressionTracker,
    locationRepository: LocationRepository,
    val listRepository: ShoppingListRepository,
    val offerViewDataConverter: OfferViewDataConverter,
) : ViewModel(),
    Callbacks {
    /**
     * Starts at page 0 and feeds the inner FlowOperator.
     */
    val pageIndex = MutableStateFlow(0)
    /**
     * Read once at construction, so later location updates never reach this ViewModel.
     */
    val location = locationRepository.location.value
    /**
     * Paged offers are combined with the observed shopping lists, and FolderListMapper turns each
     * pair into a Loaded state. The state is Loading until then.
     */
    val viewState =
        FlowOperator(
            FlowOperator(
                ItemList(),
                pageIndex,
                OfferFlowCoroutine(this, 6),
            ),
            listRepository.observeLists(),
            FolderListMapper(this),
            3,
        ).stateIn(
            scope = viewModelScope,
            started = j10.t1_2.b,
            initialValue = LoadState.Loading,
        )

    override fun start() {
        impressionTracker.startTracking()
    }

    override fun stop() {
        impressionTracker.stopTracking()
    }
}
