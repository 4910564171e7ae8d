/*
 * Adds function-reference metadata to a set of no-argument callbacks on a bound receiver. Because
 * it extends FunctionReferenceImpl, each instance carries an arity, an owner class, a member name
 * and a signature. invoke() ignores that metadata and dispatches on kind, casting receiver to the
 * type each branch needs. The short constructor derives the metadata from kind through the
 * companion, which has distinct entries only for kinds 1, 5, 6, 24 and 25. The branches forward
 * web view page events, clear status flags, shut down a codec connection, navigate, retry, advance
 * pagination or launch jobs through TaskLauncher.
 */
package app.callbacks

import androidx.lifecycle.x0_2

import codec.CodecCompatibility

import folders.FolderEndViewModel
import folders.FolderEndViewModelImpl
import folders.FolderInfoViewModel
import folders.FolderListViewModel
import folders.FolderStateJob
import folders.FolderUiState
import folders.FolderViewModel
import folders.LocationViewModel
import app.folder4.OpenFolderJob
import folders.StoreFoldersViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

import model.UserAction

import nl.galrelor.reclamefolderandroid.R
import nl.selsaren.optoutadvertising.sdk.webview.OptOutBridgeWebView
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.Destination

import offers.OfferDetailViewModel
import offers.OffersLoadJob
import offers.OffersUiState
import offers.OffersViewModel
import offers.SearchResultsViewModel
import offers.SearchTask
import offers.SearchViewModel
import offers.StoreOffersData
import offers.StoreOffersViewModel

import paging.PagedResult

import status.StatusFlags

import tasks.TaskLauncher

import app.semantics.Screen

/**
 * Function reference bound to a receiver; [kind] selects the referenced member.
 */
class ReferenceAction : FunctionReferenceImpl, () -> Unit {
    /**
     * Selects the branch in invoke(). It is stored separately from, and never checked against, the
     * name and signature passed to the superclass.
     */
    val kind: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        // The full constructor passes its metadata through unchanged, so the reported name can
        // differ from what kind actually does.
        this.kind = kind
    }

    /**
     * Always uses arity 0 and flags 0, with owner, name and signature looked up from kind.
     */
    constructor(receiver: Any?, kind: Int) :
        super(0, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0) {
        this.kind = kind
    }

    override fun invoke() {
        when (kind) {
            0 -> (receiver as OptOutBridgeWebView).onPageLoad()
            1 -> (receiver as OptOutBridgeWebView).onPageFinished()
            // Sets the loading flag to false. Kind 3 does the same for the online flag.
            2 -> (receiver as StatusFlags)._loading.update(null, false)
            3 -> (receiver as StatusFlags)._online.update(null, false)
            4 -> {
                val codec = receiver as CodecCompatibility
                // The coroutine scope is cancelled first, then currentSession() is called and its
                // result is discarded. Only after that are the connection and, if present, the
                // stream closed.
                TaskLauncher.cancelScope(codec.coroutineScope, null)
                codec.currentSession()
                val manager = codec.connectionManager
                manager.connection.close()
                manager.stream?.close()
            }
            5 -> {
                val vm = receiver as FolderEndViewModelImpl
                // Records a BACK action for the FolderEnd screen. This branch performs no
                // navigation.
                vm.handler.trackAction(UserAction.BACK, Screen.FolderEnd)
            }
            6 -> (receiver as FolderEndViewModelImpl).retryTrigger.fire()
            7 -> (receiver as FolderListViewModel).navigator.goBack()
            8 -> (receiver as FolderListViewModel).refreshFolders()
            9 -> (receiver as FolderListViewModel).retryTrigger.fire()
            10 -> {
                val vm = receiver as FolderViewModel
                // Launches OpenFolderJob for this view model, passing x0_2.i(vm) as the first
                // argument to startJob.
                TaskLauncher.startJob(x0_2.i(vm), null, OpenFolderJob(vm, null), 3)
            }
            11 -> {
                val vm = receiver as FolderViewModel
                // Reads the state once at click time. The cast fails if the state is not a
                // FolderUiState.
                val state = vm.uiState.value as FolderUiState
                // The share text is the formatted resource filled with the folder's name. Sharing
                // happens before the share is tracked with the folder id.
                val text =
                    vm.resources.getFormattedString(
                        R.string.find_in_alroren_app,
                        state.details.name,
                    )
                vm.navigator.share(text)
                vm.eventRouter.trackShare("folder", state.folderId, Screen.Folder)
            }
            12 -> (receiver as FolderViewModel).navigator.goBack()
            13 -> {
                val vm = receiver as FolderViewModel
                // Carries both the folder id and the folder session id to the pages overview.
                vm.navigator.navigateTo(Destination.FolderPagesOverview(vm.folderId, vm.folderSessionId))
            }
            14 -> {
                val vm = receiver as FolderViewModel
                val state = vm.uiState.value as FolderUiState
                // The state snapshot taken at click time is handed to the job, so later state
                // changes do not affect what it receives.
                TaskLauncher.startJob(x0_2.i(vm), null, FolderStateJob(vm, state, null), 3)
            }
            15 -> (receiver as FolderInfoViewModel).navigator.goBack()
            // Opens location settings with the flag false.
            16 -> (receiver as LocationViewModel).navigator.navigateTo(Destination.LocationSettings(false))
            17 -> (receiver as LocationViewModel).navigator.goBack()
            18 -> (receiver as LocationViewModel).refreshFolders()
            19 -> (receiver as StoreFoldersViewModel).navigator.goBack()
            20 -> {
                val vm = receiver as StoreFoldersViewModel
                val state = vm.viewState.flow.value
                // Advances one page, for example from 2 to 3, only when the state is Loaded and
                // its result says more can be loaded. A null result or any other state leaves the
                // index unchanged.
                if (state is LoadState.Loaded<*, *> && (state.result as PagedResult?)?.canLoadMore() == true) {
                    vm.pageIndex.update(null, (vm.pageIndex.value as Number).toInt() + 1)
                }
            }
            21 -> (receiver as OffersViewModel).navigator.goBack()
            22 -> {
                val vm = receiver as OffersViewModel
                TaskLauncher.startJob(x0_2.i(vm), null, OffersLoadJob(vm, null, 1), 3)
            }
            23 -> {
                val vm = receiver as OffersViewModel
                // Unlike kinds 20 and 25, this branch does not check for a Loaded state. It reads
                // viewState directly and bumps the counter, for example from 0 to 1.
                if ((vm.viewState.value as OffersUiState).offers.canLoadMore()) {
                    vm.loadingState.update(null, (vm.loadingState.value as Number).toInt() + 1)
                }
            }
            24 -> (receiver as StoreOffersViewModel).navigator.goBack()
            25 -> {
                val vm = receiver as StoreOffersViewModel
                val state = vm.loadState.flow.value
                // Here the result is cast as non-null, so a Loaded state whose result is null
                // fails rather than being skipped.
                if (state is LoadState.Loaded<*, *> && (state.result as StoreOffersData).offers.canLoadMore()) {
                    vm.loadingState.update(null, (vm.loadingState.value as Number).toInt() + 1)
                }
            }
            26 -> (receiver as OfferDetailViewModel).navigator.goBack()
            27 -> (receiver as SearchViewModel).navigator.goBack()
            28 -> {
                val vm = receiver as SearchViewModel
                // Passes the view model's current search query to the all-folders search.
                vm.navigator.navigateTo(Destination.SearchAllFolders(vm.searchQuery))
            }
            else -> {
                // Every kind not listed above, including negative values, reaches this branch.
                val vm = receiver as SearchResultsViewModel
                // The previous search is cancelled before a new one starts, and the new job
                // replaces it in searchJob, so at most one search started here stays referenced.
                vm.searchJob?.cancel(null)
                vm.searchJob = TaskLauncher.startJob(x0_2.i(vm), null, SearchTask(vm, null, 1), 3)
            }
        }
    }

    /**
     * Supplies only the reflective metadata for the short constructor. Any kind without its own
     * entry reports OptOutBridgeWebView.onPageLoad.
     */
    private companion object {
        fun ownerOf(kind: Int): Class<*> =
            when (kind) {
                1 -> OptOutBridgeWebView::class.java
                // Kinds 5 and 6 report FolderEndViewModel as their owner, while invoke() casts
                // their receiver to FolderEndViewModelImpl.
                5, 6 -> FolderEndViewModel::class.java
                24, 25 -> StoreOffersViewModel::class.java
                else -> OptOutBridgeWebView::class.java
            }

        fun nameOf(kind: Int): String =
            when (kind) {
                1 -> "onPageFinished"
                5 -> "onAdNotFilled"
                6 -> "resetPostalCode"
                24 -> "onBackClicked"
                25 -> "loadMoreOffers"
                else -> "onPageLoad"
            }

        fun signatureOf(kind: Int): String =
            when (kind) {
                1 -> "onPageFinished()V"
                5 -> "onAdNotFilled()V"
                6 -> "resetPostalCode()V"
                24 -> "onBackClicked()V"
                25 -> "loadMoreOffers()V"
                else -> "onPageLoad()V"
            }
    }
}
