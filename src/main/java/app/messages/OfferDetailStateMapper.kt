/*
 * Turns the offer detail view model's combined inputs into one OfferDetailViewState. A null offer
 * yields the default state. Otherwise the related offers are wrapped with a formatted date range,
 * and the other inputs are copied over unchanged.
 */
package app.messages

import app.dates.DateRangeFormatter
import app.folder5.OfferDetailsData
import app.folder5.OfferViewData
import app.folder5.StatusMessage

internal class OfferDetailStateMapper(
    private val viewModel: OfferDetailViewModel,
) {

    fun map(
        offer: OfferDetailsData?,
        snackBarAction: StatusMessage?,
        tags: List<Any>,
        isOfferOnAnyList: Boolean,
        isAnyTagFavorite: Boolean,
    ): OfferDetailViewState {
        return if (offer != null) {
            // Each related offer gets the main offer's validity dates, not its own. The third
            // argument is true only when its retailer name differs from the main offer's display
            // name.
            val relatedOffers = offer.relatedOffers?.map {
                OfferViewData(
                    it,
                    DateRangeFormatter.format(
                        translator = viewModel.offerViewDataConverter.translator,
                        startDate = offer.validFromDate,
                        endDate = offer.validThruDate,
                    ),
                    offer.retailerDisplayName != it.retailerName,
                    false,
                )
            }
            OfferDetailViewState(
                offer = offer,
                relatedOffers = relatedOffers,
                tags = tags,
                isLoading = false,
                showToFolderButton = viewModel.context is ContentComponents,
                snackBarAction = snackBarAction,
                isOfferOnAnyList = isOfferOnAnyList,
                isAnyTagFavorite = isAnyTagFavorite,
            )
        } else {
            // The defaults set isLoading to false, so a null offer ends the loading state rather
            // than keeping the spinner.
            OfferDetailViewState()
        }
    }
}
