/*
 * Packs many small screen actions into one callable function reference: invoke switches on the
 * action index and runs that branch against the bound receiver. The branches navigate back, open
 * the tags dialog or a folder page for the current offer, share an offer and log the share,
 * refresh locations, log screen opens, launch a view model task, or report what kind of thread the
 * caller is on.
 */
package app.offer

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.aisles.AisleDetailViewModel
import app.aisles.CategoriesViewModel
import app.aisles.OffersViewModel
import analytics.AnalyticsTracker
import app.analytics.events.AnalyticsScreen
import app.category.CategoryDetailsViewModel
import app.category.CategoryViewModel
import app.category.RetailerListViewModel
import app.category.RetailerLocationOverviewViewModel
import app.category.RetailersViewModel
import app.coroutine.ViewModelTask
import app.firebase.FirebaseThreadChecker
import app.messages.AdPosition
import app.messages.OfferDetailViewModel
import app.messages.OfferDetailViewState
import app.messages.OfferScreenViewModel
import app.messages.ViewListAction
import app.offers.tags.TagsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.navigation.routes.Destination

/**
 * action is fixed at construction and selects the branch for every call. The receiver given to
 * FunctionReferenceImpl is the object each branch casts and uses.
 */
class NavigationActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val action: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * Each branch casts receiver to the type it expects, so a receiver of another type throws
     * ClassCastException. Branches 5 to 7 return a Boolean and all others return Unit. Any action
     * not matched, including values outside 0 to 19, is treated as back navigation on a
     * CategoryViewModel.
     */
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                val viewModel = this.receiver as OfferDetailViewModel
                // The snackbar action is reported first, and then the tags dialog opens for the
                // view model's offerId.
                viewModel.snackbarHost.handleSnackBarAction(ViewListAction)
                viewModel.navigator.navigateTo(Destination.AddTagsToFavoritesDialog(viewModel.offerId))
                return Unit
            }
            1 -> {
                val viewModel = this.receiver as OfferDetailViewModel
                val offer = (viewModel.state.value as OfferDetailViewState).offer
                // Nothing navigates when there is no offer or the offer has no retailerPermalink.
                if (offer != null) {
                    val navigator = viewModel.navigator
                    val folder = offer.retailerPermalink
                    if (folder != null) {
                        val analyticsScreen = AnalyticsScreen.Offer
                        val pageNumber = offer.folderPageNumber
                        // The page number is shifted down by one to form the index: page 3 gives
                        // 2, and a missing page number gives 0.
                        val pageIndex = if (pageNumber != null) pageNumber - 1 else 0
                        val offerUuid = viewModel.getOfferUuid()
                        navigator.navigateTo(
                            Destination.FolderDetails(
                                folder,
                                pageIndex,
                                analyticsScreen = analyticsScreen,
                                offerUuid = offerUuid
                            )
                        )
                    }
                }
                return Unit
            }
            2 -> {
                val viewModel = this.receiver as OfferDetailViewModel
                val offer = (viewModel.uiState.value as OfferDetailViewState).offer
                if (offer != null) {
                    // A null description is replaced by an empty string in both the shared text
                    // and the tracked share event.
                    val description = offer.description
                    val text = viewModel.translator.translate(
                        R.string.find_in_alroren_app_offer,
                        description ?: "",
                        offer.retailer.name
                    )
                    viewModel.navigator.share(text)
                    val tracker = viewModel.eventRouter
                    val analyticsScreen = AnalyticsScreen.Offer
                    (tracker as AnalyticsTracker).trackOfferShare("offer", description ?: "", analyticsScreen)
                }
                return Unit
            }
            3 -> {
                (this.receiver as OfferScreenViewModel).navigator.goBack()
                return Unit
            }
            4 -> {
                (this.receiver as TagsViewModel).navigator.goBack()
                return Unit
            }
            // These are case-sensitive prefix checks on FirebaseThreadChecker.threadName: action 5
            // tests the background thread prefix and action 6 tests the blocking thread prefix.
            5 -> return FirebaseThreadChecker.threadName.startsWith("Firebase Background Thread #", false)
            6 -> return FirebaseThreadChecker.threadName.startsWith("Firebase Blocking Thread #", false)
            // Returns true whenever the caller is not on the main looper's thread.
            7 -> return !Looper.getMainLooper().isCurrentThread
            8 -> {
                (this.receiver as AisleDetailViewModel).navigator.goBack()
                return Unit
            }
            9 -> {
                (this.receiver as CategoriesViewModel).locationManager.refresh()
                return Unit
            }
            10 -> {
                // Logs the offers screen opening with the MID1 ad position.
                val tracker = (this.receiver as OffersViewModel).eventRouter
                (tracker as AnalyticsTracker).trackScreenOpen(AdPosition.MID1, AnalyticsScreen.Offers)
                return Unit
            }
            11 -> {
                (this.receiver as RetailersViewModel).navigator.goBack()
                return Unit
            }
            12 -> {
                val viewModel = this.receiver as RetailersViewModel
                // The task runs in viewModelScope, so it is cancelled together with that scope
                // when the view model is cleared.
                viewModel.viewModelScope.launch(block = ViewModelTask(viewModel, null, 1))
                return Unit
            }
            13 -> {
                val tracker = (this.receiver as CategoryDetailsViewModel).eventRouter
                (tracker as AnalyticsTracker).trackScreenOpen(AdPosition.MID1, AnalyticsScreen.Category)
                return Unit
            }
            14 -> {
                (this.receiver as CategoryDetailsViewModel).locationRepository.refresh()
                return Unit
            }
            15 -> {
                (this.receiver as CategoryDetailsViewModel).navigator.goBack()
                return Unit
            }
            16 -> {
                (this.receiver as RetailerLocationOverviewViewModel).navigator.goBack()
                return Unit
            }
            17 -> {
                (this.receiver as RetailerLocationOverviewViewModel).navigator.goBack()
                return Unit
            }
            18 -> {
                (this.receiver as RetailerLocationOverviewViewModel).navigator.goBack()
                return Unit
            }
            19 -> {
                (this.receiver as RetailerListViewModel).navigator.goBack()
                return Unit
            }
            else -> {
                (this.receiver as CategoryViewModel).navigator.goBack()
                return Unit
            }
        }
    }
}
