/*
 * Backs the sheet where an offer's tags are kept as favourites. On creation it loads the offer's
 * tags once into uiState, which the sheet observes through publicState. Each switch change is
 * saved or removed in the app-wide scope. Dismissing only navigates back.
 */
package app.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.analytics2.FavoritesSync
import app.folder5.CategoryBrandLabel
import app.folder5.OfferId
import app.tags.TagRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.Navigator

internal class AddTagsToFavoritesViewModel(
    private val offerId: OfferId,
    private val favoriteRepository: FavoritesSync,
    private val appScope: CoroutineScope,
    private val navigator: Navigator,
    private val getTagsUseCase: TagRepositoryImpl,
    private val eventRouter: EventRouter,
) : ViewModel() {

    val uiState = MutableStateFlow(
        AddTagsToFavoritesDialogState(emptyList()),
    )
    val publicState: StateFlow<AddTagsToFavoritesDialogState> = uiState

    init {
        viewModelScope.launch {
            // Only the first emission is taken, so later changes to the tags do not reach the
            // sheet. Until it arrives, the list stays empty.
            val allTags = getTagsUseCase(offerId).first()
            uiState.update { it.copy(tags = allTags) }
        }
    }

    fun onDismissBottomSheet() = navigator.goBack()

    /**
     * [tag] carries the state its switch was set to: on saves it as a favourite (and tracks it),
     * off removes it. Runs in the app scope, so closing the sheet does not cancel it.
     */
    fun addTagToFavorites(tag: CategoryBrandLabel) {
        appScope.launch {
            if (tag.isFavorite) {
                favoriteRepository.addSubscription(tag.id, tag.name, tag.type)
                eventRouter.trackScreenEvent(
                    AnalyticsScreen.Offer,
                    AnalyticsEvent.TAG_ADDED_TO_FAVORITES,
                    mapOf(AnalyticsParam.TAG_NAME to tag.name),
                )
            } else {
                // Removal passes the whole tag rather than its parts, and unlike adding it sends
                // no analytics event.
                favoriteRepository.removeSubscription(tag)
            }
        }
    }
}
