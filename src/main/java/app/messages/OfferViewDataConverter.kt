/*
 * Builds display data for offers. checkOfferOnLists returns a suspend function that, for each
 * OfferDetails, formats its validity range with the translator. It also asks the repository
 * whether the offer is on any of the given lists.
 */
package app.messages

import app.dates.DateRangeFormatter
import app.device.ResourceStrings
import app.folder5.OfferDetails
import app.folder5.OfferViewData
import app.listcontext.ShoppingListRepository
import nl.alroren.domain.ShoppingListId

class OfferViewDataConverter(
    val translator: ResourceStrings,
) {

    fun checkOfferOnLists(
        listRepository: ShoppingListRepository,
        listsToCheck: List<ShoppingListId>,
    ): suspend (OfferDetails) -> OfferViewData {
        // The lambda captures the repository and the list ids, so each call checks list membership
        // at the moment it runs.
        return { offerDetails ->
            convertToMainOfferViewData(offerDetails, listRepository, listsToCheck)
        }
    }

    private suspend fun convertToMainOfferViewData(
        offerDetails: OfferDetails,
        listRepository: ShoppingListRepository,
        listsToCheck: List<ShoppingListId>,
    ) = OfferViewData(
        offer = offerDetails,
        validityDate = DateRangeFormatter.format(
            translator = translator,
            startDate = offerDetails.startDate,
            endDate = offerDetails.endDate,
        ),
        false,
        isOnList = isOnSelectedListsFlow(
            listRepository = listRepository,
            listsToCheck = listsToCheck,
            offerDetails = offerDetails,
        ),
    )

    private suspend fun isOnSelectedListsFlow(
        listRepository: ShoppingListRepository,
        listsToCheck: List<ShoppingListId>,
        offerDetails: OfferDetails,
    ): Boolean {
        var isOnList = false
        // The repository call sits left of ||, so every list is queried even after a match. An
        // empty listsToCheck gives false.
        listsToCheck.forEach {
            isOnList = listRepository.isOfferListed(it, offerDetails.id) || isOnList
        }
        return isOnList
    }

}
