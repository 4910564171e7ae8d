package app.folders2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.analytics2.FavoritesSync
import app.lists.SearchRepository
import app.folder5.CategoryBrandLabel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CategoryTagsViewModel(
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

    private var searchJob: Job? = null

    /** Shows the brands and categories found for [query], the followed ones marked; a newer query cancels the search still running. */
    fun searchCategories(query: String) {
        searchQuery.value = query
        searchJob?.cancel()
        searchJob = viewModelScope.launch { uiState.value = CategoriesState(found(query)) }
    }

    /** Follows the found brand or category with [id]; the results then mark it. */
    fun saveCategoryAsFavorites(id: String) {
        val category = uiState.value.categories.firstOrNull { it.id == id } ?: return
        viewModelScope.launch {
            favoritesRepository.addSubscription(category.id, category.name, category.type)
            uiState.value = CategoriesState(found(searchQuery.value))
        }
    }

    private suspend fun found(query: String): List<CategoryBrandLabel> {
        if (query.isEmpty()) return emptyList()
        val followed = favorites.first().map { it.brandCategoryId to it.brandCategoryType }.toSet()
        return tagsRepository.search(query).map { it.copy(isFavorite = (it.id to it.type) in followed) }
    }
}
