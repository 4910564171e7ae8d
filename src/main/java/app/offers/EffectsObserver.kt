package app.offers

import app.analytics.events.AnalyticsScreen
import app.events.FavoriteAddedEvent
import app.events.FavoriteRemovedEvent
import app.ui.StateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/** Combines the screen sources and pushes every combined value into the UI state collector. */
internal fun TagOverviewViewModel.observeUiState(): suspend CoroutineScope.() -> Unit = {
    val uiFlow = combine(
        offersFlow,
        favoritesRepository.observeFavorites(),
        itemsRepository.observeItems(),
        snackBarManager.snackBarAction,
        TagOverviewStateCombiner(this@observeUiState, null),
    )
    uiFlow.collect(StateCollector(this@observeUiState, 8))
}

/** Adds the tag to the favorites or removes it, depending on whether it is already a favorite. */
internal fun TagOverviewViewModel.toggleFavorite(): suspend CoroutineScope.() -> Unit = {
    if (favoritesRepository.isFavorite(tagId)) {
        favoritesRepository.removeFavorite(favoriteTag)
        // The UI state changes only after the repository call returns, so a call that throws
        // leaves isFollowed and the event as they were.
        uiState.value = uiState.value.copy(isFollowed = false, event = FavoriteRemovedEvent(favoriteTag))
    } else {
        favoritesRepository.addFavorite(tagId, tag, favoriteTag.type)
        val favorite = favoriteTag
        uiState.value = uiState.value.copy(isFollowed = true, event = FavoriteAddedEvent(favorite))
        // Only additions are tracked, and only after the new state has been set.
        analyticsTracker.trackFavoriteAdded(favorite, AnalyticsScreen.TagOverview)
    }
}
