package app.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.folder5.OfferId
import app.lists.OfferRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.RetailerPageRepository
import nl.alroren.navigation.routes.Navigator

internal class RetailerOfferViewModel(
    private val offerId: OfferId,
    private val dnrOfferRef: String,
    private val navigator: Navigator,
    private val repository: OfferRepository2,
    private val dnrRepository: RetailerPageRepository,
) : ViewModel() {

    private val uiState = MutableStateFlow(
        OfferDetailOverlayViewState(imageUrl = null),
    )
    val publicState: StateFlow<OfferDetailOverlayViewState> = uiState

    init {
        // Runs on the IO dispatcher because both repository lookups happen inside this coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            // A blank slug is treated the same as a missing one.
            val retailerSlug = offerId.retailerSlug?.takeIf { it.isNotBlank() }
            // Without a usable slug this throws IllegalArgumentException inside the coroutine, and
            // nothing after it runs.
            require(value = retailerSlug != null) {
                "Could not show offer overlay without retailer slug for dnr offer id: '${offerId.dnrOfferId}'."
            }
            // Null when the retailer page has no matching offer; the repository's own small image
            // is kept in that case.
            val imageSmallUrl =
                dnrRepository.getOfferOrNull(retailerSlug, offerId.storeId, offerId.dnrOfferId)?.imageSmall

            repository.retrieveOfferById(
                offerId = offerId,
            ).map { offerData ->
                offerData.copy(imageUrlSmall = imageSmallUrl ?: offerData.imageUrlSmall)
            }.onFailure {
                // Rethrows so a failed lookup ends the coroutine without navigating.
                throw it
            }.onSuccess { offerData ->
                navigator.navigateToNewOfferDetailScreen(
                    offerId = offerId,
                    dnrOfferId = dnrOfferRef,
                    offerData = null,
                    replaceTopMostScreen = true,
                    offerContext = SearchResults,
                )
            }

        }
    }
}
