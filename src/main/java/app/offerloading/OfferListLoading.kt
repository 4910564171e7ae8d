package app.offerloading

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.folder5.OfferDetails
import androidx.compose.runtime.internal.ComposableLambda
import app.offers.ui.addOffers
import app.paging.AsyncList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Asks for the next page when the last loaded offer scrolls into view while more can be loaded.
 * [headerCount] items come before the offers in the list.
 */
class LoadMoreEffect(
    private val state: LazyListState,
    private val items: AsyncList,
    private val headerCount: Int,
    private val onLoadMore: () -> Unit,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }
            .distinctUntilChanged()
            .filter { last -> items.isLoading() && last >= headerCount + items.items.size - 1 }
            .collect { onLoadMore() }
    }
}

/**
 * The items of an offer list ([kind] 11): the [header] first when there is one, then the offers;
 * a tap on an offer goes to [onOfferClick], its add action to [onAddTagToFavorites].
 */
class OfferListContent(
    private val kind: Int,
    private val header: ComposableLambda?,
    private val offers: AsyncList,
    private val onAddTagToFavorites: ((OfferDetails) -> Unit)?,
    private val onOfferClick: (OfferDetails) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        header?.let { content -> scope.item { content(this, androidx.compose.runtime.currentComposer, 0) } }
        scope.addOffers(offers, onOfferClick, onAddTagToFavorites ?: {})
    }
}
