package app.folders2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.analytics2.FavoritesSync
import app.lists.SearchRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class CategoryTagsViewModel(
    private val tagsRepository: SearchRepository,
    private val favoritesRepository: FavoritesSync,
    private val eventRouter: EventRouter,
) : ViewModel() {
    /**
     * Starts with no categories.
     */
    private val uiState = MutableStateFlow(CategoriesState(categories = emptyList()))
    private val searchQuery = MutableStateFlow("")

    internal val favorites = favoritesRepository.favorites

    /**
     * Exposes the same MutableStateFlow, so holders of state can also write it.
     */
    internal val state = uiState

    init {
        viewModelScope.launch {
            userUpdates().collectLatest {
            }
        }
    }

    /**
     * Emits the current query whenever uiState or searchQuery changes; the state value is dropped.
     */
    private fun userUpdates() = uiState.combine(searchQuery) { _, search ->
        search
    }
}
