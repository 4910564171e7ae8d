/*
 * ContentItemPager that never loads: loadedItems holds only what setFakeData sets, and isLoading
 * stays false.
 */
package nl.alroren.data.greenfield

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FakeContentItemPager() : ContentItemPager {

    private val _loadedItems: MutableStateFlow<Map<TextItem, List<Offer>>> = MutableStateFlow(emptyMap())
    override val loadedItems: StateFlow<Map<TextItem, List<Offer>>> = _loadedItems

    override suspend fun loadNextPage(pageSize: Int, weekNumber: Int?) {
        // no-op
    }

    override val isLoading: Boolean = false

    /**
     * Replaces the whole published map in one step, and collectors of loadedItems receive it.
     */
    fun setFakeData(data: Map<TextItem, List<Offer>>) {
        _loadedItems.value = data
    }
}
