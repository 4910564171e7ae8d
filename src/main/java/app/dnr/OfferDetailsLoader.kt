/*
 * Loads the details of one offer for OfferDetailViewModel and publishes the resulting view state,
 * then logs a product-open event. The steps run in order: fetch the offer details, optionally look
 * up the searched product, check whether the offer is on a shopping list, write mutableState, and
 * only then send analytics. All repositories, references and the event router come from the view
 * model.
 */
package app.dnr

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import app.analytics.events.AnalyticsScreen
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toCollection

internal class OfferDetailsLoader(
    private val viewModel: OfferDetailViewModel,
) {

    suspend fun load() {
        val offerDetails = viewModel.offerRepository.getOfferDetails(viewModel.offerReference)
        // An empty offerId is treated like null: the product search is skipped and the any-list
        // check is used.
        val productId = viewModel.offerId?.takeIf { it.isNotEmpty() }
        // Search errors are swallowed, and the first collected result's reference is used. An
        // empty or failed search yields null.
        val searchedProductsReference = productId?.let { searchId ->
            viewModel.offerRepository.searchProductDetailsFlow(searchId)
                .catch { }
                .toCollection(ArrayList())
                .firstOrNull()
                ?.reference
        }

        val offerReference = viewModel.offerReference
        val shoppingListsRepository = viewModel.shoppingListsRepository
        val listItem = productId
        val isListed = if (listItem != null) {
            shoppingListsRepository.dao.isOfferInList(offerReference, listItem)
        } else {
            shoppingListsRepository.dao.isOfferInAnyList(offerReference)
        }
        // Both id and ref are overwritten with the offer reference, whatever toOffer produced.
        val offer = offerDetails.toOffer(productId).copy(
            id = offerReference,
            ref = offerReference,
            isOnList = isListed,
        )

        viewModel.mutableState.value = OfferViewState2(offer, false)

        // The product reported to analytics is the searched reference, else the offer's first
        // product id, else an empty string.
        val intendedProduct = searchedProductsReference ?: offer.productIds.firstOrNull() ?: ""
        val offerId = offer.id
        val retailerId = offer.retailerName ?: ""
        val categoryId = offer.categoryName ?: ""
        // Taxonomy names are joined with "|", so names A and B give "A|B". The event is skipped
        // when eventRouter is not an AnalyticsTracker.
        val taxonomiesValue = offer.taxonomies.joinToString("|") { it.name }

        (viewModel.eventRouter as? AnalyticsTracker)?.trackEvent(AnalyticsScreen.DnrOfferDetails, mapOf(
            AnalyticsParam.OFFER_ID to offerId,
            AnalyticsParam.PRODUCT_ID to intendedProduct,
            AnalyticsParam.RETAILER_NAME to retailerId,
            AnalyticsParam.CATEGORY_NAME to categoryId,
            AnalyticsParam.TAXONOMIES to taxonomiesValue,
        ), AnalyticsEvent.PRODUCT_OPEN
        )
    }
}
