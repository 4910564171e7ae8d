package app.shoppinglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.listcontext.ShoppingListRepository
import mappers.toOffer2
import nl.alroren.data.greenfield.repositories.OfferRepository
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUiController
import app.lists.OfferRepository2
import app.messages.RequestBase
import app.folder5.Added
import app.folder5.Deleted
import app.folder5.OfferDetailsData
import app.folder5.OfferId
import app.folder5.RetailerId
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import nl.alroren.api.greenfield.content.OfferDetailsDataRaw
import app.folder5.VersionId
import taxonomies.largestByWeight
import taxonomies.leveledCategoryPermaName
import app.folder5.ShoppingList2
import app.folder5.ShoppingListParser
import nl.alroren.navigation.routes.MessageKeys

class AddProductOrOfferViewModel(
    val offerId: OfferId,
    private val listRepository: ShoppingListRepository,
    internal val offerRepository: OfferRepository2,
    internal val offerGreenFieldRepository: OfferRepository,
    private val eventRouter: EventRouter,
    private val context: RequestBase,
    private val navigator: Navigator,
    private val uiController: AppUiController,
) : ViewModel() {
    internal var pendingOffer: OfferDetailsData? = null
    private val stateFlow = MutableStateFlow(AddOfferToListState(emptyList(), true, null))
    val publicState: MutableStateFlow<AddOfferToListState> = stateFlow
    /**
     * Starts at construction. OfferDetailsLoader joins this before reading pendingOffer, which
     * stays null if getOffer returns null.
     */
    internal val loadJob: Job? = viewModelScope.launch { pendingOffer = offerRepository.fetchOffer(offerId) }

    init {
        viewModelScope.launch {
            // Each emission replaces all lists in state, including the containsOfferOrProduct
            // flags set by addOfferToList.
            listRepository.observeLists().collect { lists ->
                stateFlow.value = stateFlow.value.copy(lists = lists.map { ShoppingListWithOnTheListFlag(it, listRepository.isOfferOnList(it.id, offerId)) })
            }
        }
    }

    internal suspend fun addOfferToList(listId: ShoppingListId, offer: OfferDetailsData) {
        // The category path uses the heaviest taxonomy branch, with perma names joined by "|". Two
        // levels a and b give "a|b". It is null when the offer has no taxonomies.
        val mainLeaf = offer.leveledGoogleTaxonomies?.largestByWeight()
        val categoryPath = mainLeaf?.joinToString("|") { it.leveledCategoryPermaName }
        val offer2 = offer.toOffer2(categoryPath, listId)

        // Toggle: remove the offer when it is already on the list, otherwise add it.
        val isTextOnTheList = listRepository.isOfferOnList(listId, offerId)

        // isDone records which branch ran. Only the matching list's flag is flipped in state, and
        // other lists keep theirs.
        when (isTextOnTheList) {
            true -> {
                listRepository.markProductAsRemoved(listId, offer2.offerId)
                stateFlow.value = stateFlow.value.copy(isDone = Deleted(listId, offerId.value, offerId.externalId)).let { s ->
                    s.copy(lists = s.lists.map { if (it.list.id == listId) it.copy(containsOfferOrProduct = false) else it })
                }
            }
            false -> {
                // The count is read before tracking, and it is sent with the event.
                val productListCount = listRepository.countItems(listId, offer2)
                // A missing folder version becomes an empty VersionId and an unknown list name an
                // empty string, so the event is still sent.
                eventRouter.trackOfferAddedToList(
                    offer2.name, offer2.offerId, productListCount,
                    offer2.folderVersionId ?: VersionId(""),
                    offer2.retailerPermaName, offer2.categoryPermaName, offer2.taxonomies,
                    stateFlow.value.lists.find { it.list.id == listId }?.list?.name ?: "",
                    context.code, context.owner, context.message,
                )
                stateFlow.value = stateFlow.value.copy(isDone = Added(listId, offerId.value)).let { s ->
                    s.copy(lists = s.lists.map { if (it.list.id == listId) it.copy(containsOfferOrProduct = true) else it })
                }
            }
        }
    }

    /**
     * Puts the offer on the tapped list, or takes it off when it is there, once the offer has
     * loaded: when the first load gave none, [OfferDetailsLoader] fetches its details from the
     * content API.
     */
    fun onListClicked(listId: ShoppingListId) {
        viewModelScope.launch { OfferDetailsLoader(this@AddProductOrOfferViewModel, listId).load() }
    }

    /**
     * The offer's details for the list through its product [externalId] (the first commit's body of
     * this call searches the product by that id): the product's title, image and description, with
     * that product's prices in [offer] (cents) and the offer's retailer, dates and link; null when
     * no product is found. [flag] is read nowhere in that body.
     */
    internal fun fetchOfferDetails(externalId: String, offer: OfferDetailsDataRaw, @Suppress("UNUSED_PARAMETER") flag: Boolean) =
        offerGreenFieldRepository.searchProductDetailsFlow(externalId).map { product ->
            val prices = offer.products.firstOrNull { it.productId == externalId }
            product?.let {
                OfferDetailsData(
                    offerId, it.title, null, it.resources.firstOrNull()?.let { image -> java.net.URL(image.biggest) },
                    prices?.regularPrice?.div(100), prices?.discountPrice?.div(100), it.description, null,
                    offer.retailer?.name, offer.retailer?.slug?.let(::RetailerId), null, offer.retailer?.slug,
                    offer.retailer?.retailerCategoryName, offer.retailer?.retailerCategorySlug,
                    Instant.parse(offer.validFrom), Instant.parse(offer.validUntil),
                    null, null, null, null, null, offer.url, null, null, "",
                )
            }
        }

    /** Tells the screen below what happened to the offer, then closes the sheet. */
    fun onClosed(action: ShoppingList2) {
        navigator.sendMessage(MessageKeys.AddToListResult.key, ShoppingListParser.format(action))
        navigator.goBack()
    }
}
