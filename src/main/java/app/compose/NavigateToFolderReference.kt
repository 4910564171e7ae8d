/*
 * Serves as a three-argument function reference whose body is chosen by functionIndex and acts on
 * the bound receiver. Indexes 0 to 3, 8, 9 and every other value cast the receiver to a specific
 * view model. They then launch a navigation coroutine in its viewModelScope, passing the edition
 * id, folder id and fallback. Index 4 builds a shadow builder from the receiver view's density and
 * font scale. Indexes 5 to 7 resolve an offer and launch a job that adds it to a shopping list.
 * The secondary constructor fills in the navigateToFolderWhenReady metadata with index 0.
 */
package app.compose

import android.view.View
import androidx.lifecycle.viewModelScope
import app.aisles.CategoriesViewModel
import app.category.CategoryDetailsViewModel
import app.domain.DialogHidden
import app.folder5.EditionId
import app.folder5.OfferId
import app.folder4.FolderDetailViewModel
import app.folder4.FolderNavigator
import app.folder4.RelatedFoldersViewModel
import app.home.HomeViewModel
import app.home.NavigateToFolderTask
import app.dnr.AddOfferToListJob
import app.dnr.AddOfferToShoppingList
import app.offers.BundleOffersViewModel
import app.dnr.OfferDetailViewModel
import app.offers.OfferOverviewViewModel
import app.dnr.ShoppingListAddJob
import app.overview.FoldersOverviewViewModel
import app.offers.FolderSearchViewModel
import app.tasks.NavigateWhenReadyTask
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.Offer
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.loading.LoadState
import kotlin.jvm.functions.Function3

// Bound three-argument function reference; functionIndex selects the receiver method that is invoked
class NavigateToFolderReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val functionIndex: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function3 {

    /**
     * Index 0 means this constructor always runs the FolderDetailViewModel branch. A bound
     * receiver of any other type throws ClassCastException on invoke, even though the reference
     * metadata names FolderNavigator.
     */
    constructor(boundReceiver: Any?) : this(
        3,
        boundReceiver,
        FolderNavigator::class.java,
        "navigateToFolderWhenReady",
        "navigateToFolderWhenReady(Lnl/alroren/domain/EditionId;Ljava/lang/String;Lkotlin/jvm/functions/Function0;)V",
        0,
        0,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (functionIndex) {
            0 -> {
                val editionId = p1 as EditionId
                val folderId = p2 as String?
                val onNoRegionalFolder = p3 as Function0<Unit>
                // Only the receiver type and the last Int differ among the NavigateToFolderTask
                // branches: 9 here, then 7, 6, 14, 29 and 1. The Int is passed through as given.
                val viewModel = receiver as FolderDetailViewModel
                // launch returns at once, so invoke finishes before the navigation does, and the
                // work is cancelled together with the view model's scope.
                viewModel.viewModelScope.launch(
                    block = NavigateToFolderTask(viewModel, editionId, folderId, onNoRegionalFolder, null, 9)
                )
                Unit
            }
            1 -> {
                val editionId = p1 as EditionId
                val folderId = p2 as String?
                val onNoRegionalFolder = p3 as Function0<Unit>
                val viewModel = receiver as RelatedFoldersViewModel
                viewModel.viewModelScope.launch(
                    block = NavigateToFolderTask(viewModel, editionId, folderId, onNoRegionalFolder, null, 7)
                )
                Unit
            }
            2 -> {
                val editionId = p1 as EditionId
                val folderId = p2 as String?
                val onNoRegionalFolder = p3 as Function0<Unit>
                val viewModel = receiver as FolderSearchViewModel
                viewModel.viewModelScope.launch(
                    block = NavigateToFolderTask(viewModel, editionId, folderId, onNoRegionalFolder, null, 6)
                )
                Unit
            }
            3 -> {
                val editionId = p1 as EditionId
                val folderId = p2 as String?
                val onNoRegionalFolder = p3 as Function0<Unit>
                val viewModel = receiver as CategoriesViewModel
                viewModel.viewModelScope.launch(
                    block = NavigateToFolderTask(viewModel, editionId, folderId, onNoRegionalFolder, null, 14)
                )
                Unit
            }
            4 -> {
                // Index 4 accepts only a null first argument; a non-null one throws before
                // anything else runs.
                if (p1 != null) {
                    throw ClassCastException()
                }
                // Only field a of the r3.k_2 argument is used.
                val decorationSize = (p2 as r3.k_2).a
                val drawDecoration = p3 as Function1<Any?, Unit>
                val view: View = receiver as m4.d0_2
                val resources = view.context.resources
                val density = resources.displayMetrics.density
                val fontScale = resources.configuration.fontScale
                // Drag shadow is drawn with the view's current density and font scale
                val viewDensity = k5.e_2(density, fontScale)
                val shadowBuilder = o3.c_2(viewDensity, decorationSize, drawDecoration)
                // Unlike the other branches, this one returns whatever m4.o0_2.a.a returns, not
                // Unit.
                m4.o0_2.a.a(view, null, shadowBuilder)
            }
            5 -> {
                // p1 is ignored, and the offer is looked up in the bundle held in the current
                // uiState.
                val offerRef = p2 as String?
                val list = p3 as ShoppingListId
                val viewModel = receiver as BundleOffersViewModel
                val bundle = viewModel.uiState.value.offerBundle
                if (bundle != null) {
                    // Offers are matched by ref equality, so the first match wins if refs repeat,
                    // and a null offerRef matches only an offer whose ref is null.
                    val offer = bundle.products.firstOrNull { (it as Offer).ref == offerRef } as Offer?
                    if (offer != null) {
                        val offerId = OfferId(viewModel.folderId, offer.ref)
                        viewModel.viewModelScope.launch(
                            block = AddOfferToShoppingList(viewModel, list, bundle, offerId, null)
                        )
                    }
                }
                // The dialog is hidden even when there is no bundle or no matching offer.
                viewModel.mutableUiState.update { it.copy(dialog = DialogHidden) }
                Unit
            }
            6 -> {
                val folderId = p1 as String?
                val offerRef = p2 as String?
                val list = p3 as ShoppingListId
                val viewModel = receiver as OfferOverviewViewModel
                // A null folderId skips both the add and the dialog reset, leaving the dialog
                // state unchanged, unlike index 5.
                if (folderId != null) {
                    // Only a LoadState.Loaded entry proceeds; a missing entry or any other state
                    // skips the add but still hides the dialog.
                    val loaded = viewModel.offerCache.offers.value[folderId] as? LoadState.Loaded<*>
                    if (loaded != null) {
                        val offerId = OfferId(folderId, offerRef)
                        // Loaded.result must be an Offer, otherwise the cast throws.
                        val result = loaded.result as Offer
                        viewModel.viewModelScope.launch(
                            block = AddOfferToListJob(viewModel, list, result, offerId, folderId, null)
                        )
                    }
                    viewModel.mutableUiState.update { it.copy(dialog = DialogHidden) }
                }
                Unit
            }
            7 -> {
                val offerRef = p2 as String?
                val list = p3 as ShoppingListId
                // Index 7 ignores p1 and uses the view model's own folderId. It never changes the
                // dialog state and does nothing when no offer is loaded.
                val viewModel = receiver as OfferDetailViewModel
                val offer = viewModel.uiState.value.offer
                if (offer != null) {
                    val offerId = OfferId(viewModel.folderId, offerRef)
                    viewModel.viewModelScope.launch(
                        block = ShoppingListAddJob(viewModel, list, offer, offerId, null)
                    )
                }
                Unit
            }
            8 -> {
                val editionId = p1 as EditionId
                val folderId = p2 as String?
                val onNoRegionalFolder = p3 as Function0<Unit>
                val viewModel = receiver as CategoryDetailsViewModel
                viewModel.viewModelScope.launch(
                    block = NavigateToFolderTask(viewModel, editionId, folderId, onNoRegionalFolder, null, 29)
                )
                Unit
            }
            9 -> {
                val editionId = p1 as EditionId
                val folderId = p2 as String?
                val onNoRegionalFolder = p3 as Function0<Unit>
                // Index 9 alone launches NavigateWhenReadyTask instead of NavigateToFolderTask.
                val viewModel = receiver as FoldersOverviewViewModel
                viewModel.viewModelScope.launch(
                    block = NavigateWhenReadyTask(viewModel, editionId, folderId, onNoRegionalFolder, null, 6)
                )
                Unit
            }
            else -> {
                // Any functionIndex outside 0 to 9 is handled as the HomeViewModel navigation.
                val editionId = p1 as EditionId
                val folderId = p2 as String?
                val onNoRegionalFolder = p3 as Function0<Unit>
                val viewModel = receiver as HomeViewModel
                viewModel.viewModelScope.launch(
                    block = NavigateToFolderTask(viewModel, editionId, folderId, onNoRegionalFolder, null, 1)
                )
                Unit
            }
        }
}
