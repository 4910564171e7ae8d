package app.shoppinglist

import kotlinx.coroutines.flow.first

/**
 * Запрашивает количество предложений для каждого названия и публикует результат в состояние ViewModel.
 */
class AddOfferToListsContinuation(
    private val viewModel: ShoppingListViewModel,
    private val keys: ArrayList<String>
) {

    suspend fun invoke() {
        // Copies the current counts so that entries for keys outside this batch are kept.
        val counts = viewModel.offerCounts.value.toMutableMap()
        for (key in keys) {
            val offerRepository = viewModel.offerRepository
            // The current list id is read again for each key.
            val id = viewModel.repository.current.first().id
            val result = offerRepository.searchOffers(key, id = id)
            counts[key] = result.totalCount
            // Publishes a fresh copy after each key, so counts show up one at a time.
            viewModel.offerCounts.value = counts.toMap()
        }
    }
}
