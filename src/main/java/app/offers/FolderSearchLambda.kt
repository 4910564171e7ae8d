/*
 * Acts as a four-argument suspend function that returns the converted offers, a favorite flag and
 * a display label, all read through the given TagOffersViewModel.
 */
package app.offers

import favorites.SelectedFilter
import app.folder5.SelectedItem
import app.layout.ItemList
import app.util.OfferViewDataConverterFactory

/**
 * Converts the tag's offers for the selected items and reports whether the tag is among the favorites.
 */
class FolderSearchLambda(
    val viewModel: TagOffersViewModel,
) : suspend (ItemList, List<SelectedFilter>, List<SelectedItem>, Any?) -> Triple<ItemList, Boolean, String> {

    override suspend fun invoke(
        offers: ItemList,
        favorites: List<SelectedFilter>,
        items: List<SelectedItem>,
        state: Any?,
    ): Triple<ItemList, Boolean, String> {
        // Matching is on each filter's name against tagId, while the label at the end uses tag,
        // e.g. tag "vegan" gives "#vegan".
        val isFavorite = favorites.any { it.name == viewModel.tagId }
        val converter = OfferViewDataConverterFactory.create(
            viewModel.converterSource,
            viewModel.converterSettings,
            items.map { it.id },
        )
        val convertedOffers = offers.convert(converter)
        return Triple(convertedOffers, isFavorite, "#" + viewModel.tag)
    }
}
