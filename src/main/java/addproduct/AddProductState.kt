package addproduct

import nl.alroren.domain.OfferViewData

/**
 * The add-product sheet: the typed [searchQuery] (expanded into a card that adds it as text once
 * there is one) and the offers found for it, page by page.
 */
data class AddProductState(
    val searchQuery: String = "",
    val isExpanded: Boolean = false,
    val offers: List<OfferViewData> = emptyList(),
    val isLoading: Boolean = false,
    val canLoadMore: Boolean = false,
)
