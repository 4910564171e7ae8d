/*
 * Turns each item of a shopping list into a row for display, in the same order. Each row carries
 * whether its id is selected, plus a reduction value for a text item or a formatted validity range
 * for an offer.
 */
package app.shoppinglist

import app.dates.DateRangeFormatter

class MapCardItemsContinuation(private val viewModel: ShoppingListViewModel) {
    fun invoke(selectedItems: Set<Long>, cardsData: ShoppingList, itemsToMark: Map<String, Int>): List<ShoppingListRow> = cardsData.items.map { cardItem ->
        val cardId = cardItem.id.value
        // Matches the raw Long value of the item id against the selected ids.
        val isSelected = selectedItems.contains(cardId)

        when (cardItem) {
            is Text -> {
                // If the item's name is not in itemsToMark, the value is -1.
                val reductionPercentage = itemsToMark[cardItem.name] ?: -1
                ProductViewData(cardItem, isSelected, reductionPercentage)
            }

            is Offer2 -> {
                // Uses the view model's context to format the range from validFrom to validThru.
                val validityDate = DateRangeFormatter.format(
                    viewModel.context,
                    cardItem.validFrom,
                    cardItem.validThru
                )
                OfferViewData(cardItem, isSelected, validityDate)
            }
        }
    }
}
