package app.offer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.folder5.OfferId
import app.folder5.RetailerId
import app.itemlist.ItemList
import androidx.compose.material3.SnackbarHostState
import app.messages.OfferAddedEffect
import app.messages.OfferDetailViewState
import app.messages.OfferRemovedEffect
import app.offers.details.OfferDetailsBody
import app.offers.ui.showFilteredOffers
import app.theme.AppTheme
import nl.alroren.domain.ShoppingListId
import nl.galrelor.reclamefolderandroid.R
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The body of the offer screen: the offer's details as the head of the list of its related offers,
 * and the snackbar for the offer's last list action. The snackbar's own action opens the list the
 * offer went to, or puts a removed offer back; once it is gone, [onCheckOfferOnLists] runs.
 */
@Composable
internal fun AddToListScaffold(
    offerViewState: OfferDetailViewState,
    onCheckOfferOnLists: () -> Unit,
    onNavigateToList: (ShoppingListId) -> Unit,
    onAddToList: (ShoppingListId) -> Unit,
    onNavigateToRelatedOffer: (OfferId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onShowOverlayClick: () -> Unit,
    onOpenOfferLink: (String) -> Unit,
    onNavigateToFolder: () -> Unit,
    onAddToFavorites: () -> Unit,
    onAddToListClicked: (OfferId) -> Unit,
    onNavigateToRetailer: (RetailerId) -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    Box(modifier = Modifier.background(AppTheme.colors.surface.container).fillMaxSize()) {
        val header = app.compose.ComposableLambda(
            1388307811,
            OfferDetailsBody(
                offerViewState, onShowOverlayClick, onOpenOfferLink, onNavigateToFolder,
                onAddToFavorites, onAddToListClicked, onNavigateToRetailer,
            ),
            true,
        )
        // The list reports the visible list positions; the head is position 0, so the related
        // offers' own positions are one less.
        val onVisibleItems: (List<Int>, List<Int>) -> Unit = { visible, _ ->
            val offers = visible.map { it - 1 }.filter { it >= 0 }
            if (offers.isNotEmpty()) onVisibleIndicesChanged(offers.first(), offers.last())
        }
        showFilteredOffers(
            ItemList(6, offerViewState.relatedOffers ?: emptyList()),
            header,
            { offer -> onNavigateToRelatedOffer(offer.id) },
            onVisibleItems,
            null,
            null,
            currentComposer,
            0,
            0x30,
        )
    }
    val added = stringResource(R.string.added_to_list)
    val view = stringResource(R.string.view)
    val removed = stringResource(R.string.removed_from_list)
    val restore = stringResource(R.string.restore)
    val error = stringResource(R.string.generic_error_page)
    val pending = offerViewState.pending
    LaunchedEffect(pending) {
        if (pending == null) return@LaunchedEffect
        ShowSnackbarEffect(
            offerViewState,
            {},
            snackbarHostState,
            added,
            view,
            removed,
            restore,
            error,
            onSuccess = { (pending as? OfferAddedEffect)?.listId?.let(onNavigateToList) },
            onFailure = { (pending as? OfferRemovedEffect)?.listId?.let(onAddToList) },
        ).invoke(this)
        // Only once the snackbar is gone is the action cleared, since clearing it restarts this effect.
        onCheckOfferOnLists()
    }
}
