/*
 * Screen state, where isLoading stays true until the first categorization replaces it.
 */
package app.loyalty.cards

import app.folder5.SyncViewState

data class PrideRelState(
    val cardsWithCategories: List<CategoryCards> = emptyList(),
    val syncViewState: SyncViewState = SyncViewState(),
    val isLoading: Boolean = true,
)
