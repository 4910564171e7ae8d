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
            uiState.value = OfferDetailOverlayViewState(imageUrl = null, isLoading = true)
            // A non-empty dnrOfferRef takes precedence: its product's image is shown, and the offer is
            // not looked up. A failed lookup or a missing offer or image leaves the URL null.
            val imageUrl = runCatching {
                if (dnrOfferRef.isNotEmpty()) dnrRepository.getProductDetails(dnrOfferRef)?.imageUrl
                else repository.fetchOffer(offerId)?.imageUrl
            }.getOrNull()
            uiState.value = OfferDetailOverlayViewState(imageUrl = imageUrl)
        }
    }

    fun onClose() = navigator.goBack()
}
