/*
 * Holds a stage number plus an untyped subject and argument, and runs the one small action chosen
 * by that stage when the object is called as a suspend function. Stages 0 through 28 each have
 * their own branch, and any other stage falls to a folder-filtering branch. invoke builds a fresh
 * instance and calls invokeSuspend, which casts subject and argument to the types its branch
 * expects, so a mismatched pair fails with ClassCastException. Branches that produce a value
 * return it directly, and all others end by returning Unit.
 */
package app.action

import android.content.Context
import android.view.View
import androidx.compose.runtime.State
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.glance.appwidget.protobuf.s_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.adconfig.ConfigCallback
import app.adconfig.ConfigObserver
import androidx.compose.foundation.lazy.LazyListState
import adview.AdContainerView
import app.analytics.events.AnalyticsScreen
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import analytics.ImpressionContext
import app.cache.CacheData
import app.cache.CacheState
import app.callbacks2.ImpressionTrackerBase
import app.datastore.CacheEditor
import app.dnr.OfferDetailViewModel
import app.dnr.OfferViewModelHolder
import app.dnr.OfferViewState
import app.dnr.OfferViewState2
import app.folder4.FolderDetailViewModel
import app.folder4.FolderDetailsViewData
import app.folder4.FolderTask
import app.folder4.NearbyFoldersViewModel
import app.folder5.Folder
import app.folder5.FolderSource
import app.folder5.LocationData
import app.folder5.LoyaltyCard2
import app.folder5.OfferDefault
import app.folder5.ShoppingList2
import app.folder5.ShoppingListId
import app.folder5.TagInfo
import app.folder5.Text
import app.folders2.FoldersViewModel
import app.glance.ProtoBuilder
import app.glance.ProtoGroup
import app.glance.ProtoKey
import app.glance.ProtoMessage
import app.consent.SuspendTask
import app.layoutparams.LayoutParamsHolder
import app.lists.ListTarget
import app.priderel.CardKeys
import app.session.JobHolder
import app.shoppinglist.AddProductOrOfferViewModel
import app.shoppinglist.ListTask
import app.shoppinglist.LoadMissingItemsTask
import app.shoppinglist.ShoppingListViewModel
import app.startup.FilesKt
import app.store.StoreEntry
import app.store.StoreOwner
import app.tags.AdvertisingViewModel
import app.tags.EventRouterHolder
import app.tags.TagViewModel
import app.tracking.trackViewOpen
import app.ui2.MatrixUtils
import app.ui2.ThreadUtils
import app.util2.Checks
import app.viewstate.ViewStateHolder
import app.widget.DeviceParams
import be.pellatix.advertising.banner.config.InitConfigManager
import com.google.android.gms.internal.ads.a01
import com.google.android.gms.internal.ads.c01
import com.google.android.gms.internal.ads.nt1
import com.google.android.gms.internal.ads.or1
import com.google.android.gms.internal.ads.zz0
import g10.c2_2
import g10.d0_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUiController
import org.koin.core.context.GlobalContext
import java.io.File
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.ContinuationInterceptor

/**
 * Both subject and argument are read-only, so one instance can be invoked any number of times
 * without being changed; each invocation works on its own copy built in invoke.
 */
class ActionCoroutine(
    private val stage: Int,
    private val subject: Any?,
    private val argument: Any?,
) : suspend (Any?) -> Any? {

    // The stages listed here keep their own subject; all others run with the invocation's parameter as subject.
    override suspend fun invoke(input: Any?): Any? {
        // Building a new instance rather than reassigning a field keeps the stored subject intact,
        // so a later call on the same object still sees its original subject.
        val block = when (stage) {
            0, 2, 6, 8, 14, 19, 20, 22, 24, 27 -> ActionCoroutine(stage, subject, argument)
            else -> ActionCoroutine(stage, input, argument)
        }
        return block.invokeSuspend(Unit)
    }

    /**
     * GlobalScope in stage 7 needs the delicate opt-in, and getCompleted needs the experimental
     * one.
     */
    @OptIn(ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)
    suspend fun invokeSuspend(result: Any?): Any? {
        // The when is used as a statement, so only branches with an explicit return give a value;
        // the rest reach the Unit at the end.
        when (stage) {
            0 -> {
                val owner = subject as StoreOwner
                val arg = argument as StoreEntry
                // The entry is stored under the key it carries itself, so callers do not pass a
                // separate key.
                owner.store.put(arg.key, arg)
            }
            1 -> {
                val scope = subject as CoroutineScope
                val arg = argument as LifecycleCoroutineScopeImpl
                val lifecycle = arg.lifecycle
                // DESTROYED is the only state ordered below INITIALIZED, so the scope starts
                // observing the lifecycle unless that lifecycle is already destroyed, in which
                // case the scope's context is cancelled.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(arg)
                } else {
                    scope.coroutineContext.cancel()
                }
            }
            2 -> {
                val appUi = subject as AppUiController
                val controller = argument as NavHostController
                appUi.setNavController(controller)
                var navigator: GraphNavigator? = null
                // The navigator comes from the global Koin container; if the registered Navigator
                // is not a GraphNavigator, only the app UI controller receives the nav controller.
                val resolved = GlobalContext.get().get<Navigator>()
                if (resolved is GraphNavigator) {
                    navigator = resolved
                }
                navigator?.setNavController(controller)
            }
            3 -> {
                val current = subject as CacheState
                // True only when the current state is loaded data whose version is not newer than
                // the other state's. For example, versions 3 against 5 give true, 6 against 5 give
                // false, and a current state that is not CacheData gives false whatever the
                // versions.
                return current is CacheData && current.version <= (argument as CacheState).version
            }
            4 -> {
                // The result has the subject's own type, so stages 4 and 5 can be chained on the
                // same value, one removing a key and the other adding one.
                val builder: or1 = (subject as c01).r() as a01
                val copied = Collections.unmodifiableMap((builder.b as c01).A())
                nt1(copied)
                val key = argument as String
                builder.b()
                (builder.b as c01).D().remove(key)
                return builder.e() as c01
            }
            5 -> {
                // Same sequence as stage 4, except the value is put into the map instead of a key
                // being removed, and the key is taken from the value via C() rather than passed
                // in.
                val builder: or1 = (subject as c01).r() as a01
                val copied = Collections.unmodifiableMap((builder.b as c01).A())
                nt1(copied)
                val value = argument as zz0
                val key = value.C()
                builder.b()
                (builder.b as c01).D().put(key, value)
                return builder.e() as c01
            }
            6 -> {
                val details = argument as FolderDetailsViewData
                // Only the spreads of the details reach the callback; the rest of the view data is
                // not passed on.
                val callback = subject as (Any?) -> Any?
                callback.invoke(details.spreads)
            }
            7 -> {
                val scope = subject as CoroutineScope
                val block = argument as suspend (CoroutineScope) -> Any?
                val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                // UNDISPATCHED starts the block on the calling thread right away, running until
                // its first suspension. runCatching stores either the value or the thrown error in
                // the deferred.
                GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED) {
                    deferred.completeWith(runCatching { block(this) })
                }
                // If the block finished without suspending, the deferred is already complete, the
                // loop body never runs, and the result is read at the end instead.
                while (!deferred.isCompleted) {
                    try {
                        // await rethrows any failure that runCatching captured, so an error from
                        // the block reaches the caller of this stage.
                        return runBlocking(interceptor) { deferred.await() }
                    } catch (e: InterruptedException) {
                        // Interrupted while blocking; keep waiting until the result is available.
                        continue
                    }
                }
                // getCompleted also rethrows if the deferred completed with an error.
                return deferred.getCompleted()
            }
            8 -> {
                val tracker = (subject as EventRouterHolder).router
                val item = argument as TagInfo
                val screen = AnalyticsScreen.TagOverview
                val analytics = tracker as AnalyticsTracker
                val tagOverview = AnalyticsEvent.TAG_OVERVIEW_OPEN
                val param = AnalyticsParam.TAG_NAME
                val name = item.name
                trackViewOpen(analytics, screen, mapOf(Pair(param, name)), tagOverview)
            }
            9 -> {
                val text = subject as String?
                if (text != null) {
                    (argument as AdvertisingViewModel).stage.retry()
                }
            }
            10 -> {
                val vm = argument as TagViewModel
                val items = subject as List<*>
                val visibleInSearch = items.filter { (it as Folder).isShownIn(FolderSource.SEARCH) }
                val notHidden = visibleInSearch.filter { !(it as Folder).isHidden() }
                val available = notHidden.filter {
                    Checks.isAvailableIn(it as Folder, (vm.locationRepository.visibleToFolder.value as LocationData).country)
                }
                return MatrixUtils.arrange(available, vm.sortOrder)
            }
            11 -> {
                val items = subject as List<*>
                val vm = argument as NearbyFoldersViewModel
                val filtered = items.filter {
                    Checks.isAvailableIn(it as Folder, (vm.locationRepository.visibleToFolder.value as LocationData).country)
                }
                return MatrixUtils.arrange(filtered, vm.sortOrder)
            }
            12 -> {
                val items = subject as List<*>
                val vm = argument as FolderDetailViewModel
                val context = ImpressionContext(AnalyticsScreen.FolderEnd, null, null)
                ImpressionTrackerBase.trackImpressions(vm.impressionTracker, ThreadUtils.toTrackedItems(items), context, 12)
            }
            13 -> {
                val parentContext = (subject as CoroutineScope).coroutineContext
                val callback = argument as () -> Any?
                try {
                    // Registers for cancellation so the blocking call gets interrupted when the parent job is cancelled.
                    val threadState = c2_2()
                    // The state object is registered against the parent job before the callback
                    // runs, so that cancelling the job can reach it during the call.
                    threadState.f = d0_2.v(parentContext.job, threadState)
                    val state = c2_2.g
                    // The loop repeats only when the state read is 0 and the compare-and-set
                    // fails. A nonzero state goes straight on to the callback, passing through m
                    // first unless the state is 2 or 3.
                    while (true) {
                        val current = state.get(threadState)
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                c2_2.m(current)
                            }
                        } else if (!state.compareAndSet(threadState, current, 0)) {
                            continue
                        }
                        try {
                            return callback()
                        } finally {
                            // l() runs whether the callback returns or throws, so the registration
                            // is always undone after the call.
                            threadState.l()
                        }
                    }
                } catch (e: InterruptedException) {
                    // Converting the interrupt means the caller sees an ordinary coroutine
                    // cancellation, with the original interrupt kept as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            14 -> {
                val value = argument as State<*>
                val callback = subject as () -> Any?
                if (value.value == Lifecycle.State.RESUMED) {
                    callback.invoke()
                }
            }
            15 -> {
                val scope = subject as CoroutineScope
                val holder = argument as JobHolder
                // Taking the old job out leaves the slot empty, and the old job is handed to the
                // new task.
                val oldJob = holder.currentJob.getAndSet(null) as Job?
                val ajb = holder.currentJob
                val newJob = scope.launch(block = SuspendTask(2, oldJob, holder, null))
                var success = true
                // The new job is stored only if the slot is still empty. A spurious
                // compare-and-set failure with the slot still null retries, while a slot filled by
                // another caller ends the loop with false.
                while (!ajb.compareAndSet(null, newJob)) {
                    if (ajb.get() != null) {
                        success = false
                        break
                    }
                }
                return success
            }
            16 -> {
                val items = subject as List<*>
                val vm = argument as ListTarget
                // Unlike stage 10, search visibility is not checked here; only hidden folders and
                // folders unavailable in the current country are dropped.
                val notHidden = items.filter { !(it as Folder).isHidden() }
                val locationCountry = notHidden.filter {
                    Checks.isAvailableIn(it as Folder, (vm.locationRepository.visibleToFolder.value as LocationData).country)
                }
                return MatrixUtils.arrange(locationCountry, vm.sortOrder)
            }
            17 -> {
                val handlers = subject as Set<*>
                val tracker = (argument as ViewStateHolder).tracker as AnalyticsTracker
                // The whole set is passed on as one selection update rather than item by item.
                tracker.updateSelection(handlers)
            }
            18 -> {
                val context = argument as Context
                // Any exception from processing the directory comes back as a failed Result
                // instead of being thrown, so callers must inspect the returned Result.
                return runCatching {
                    val cacheDir = context.cacheDir
                    FilesKt.processDirectory(File(cacheDir, "advertisingsdk/init_config/"))
                }
            }
            19 -> {
                val manager = subject as InitConfigManager
                val callback = argument as ConfigCallback
                // The observer is added to the manager's process lifecycle, so the callback is
                // tied to that lifecycle's events rather than to a screen.
                manager.processLifecycle.addObserver(ConfigObserver(0, manager, callback))
            }
            20 -> {
                val callback = argument as () -> Any?
                if ((subject as LazyListState).scrollState.firstVisibleIndex() >= 20) {
                    callback.invoke()
                }
            }
            21 -> {
                val editor = subject as CacheEditor
                val card = argument as LoyaltyCard2
                editor.set(CardKeys.CARD_NUMBER, card.cardNumber)
                val retailerName = card.retailerName
                // A missing retailer name is stored as an empty string rather than skipped, so the
                // key is always written; retailer colour follows the same rule.
                editor.set(CardKeys.RETAILER_NAME, retailerName ?: "")
                editor.set(CardKeys.BARCODE_FORMAT, card.barcodeFormat)
                val retailerColor = card.retailerColor
                editor.set(CardKeys.RETAILER_COLOR, retailerColor ?: "")
                editor.set(CardKeys.LOYALTY_CARD_ID, card.loyaltyCardId)
            }
            22 -> {
                val vm = argument as AddProductOrOfferViewModel
                val idResult = subject as ShoppingListId?
                if (idResult != null) {
                    val nav = vm.navigator
                    val key = MessageKeys.AddToListResult.key
                    val name = idResult.javaClass.simpleName
                    val listId = idResult.listId().value
                    val listName = idResult.listName()
                    val productName = idResult.productName()
                    // The four fields are joined with the "<:>" separator in a fixed order: class
                    // simple name, list id, list name, product name. A reader of this message has
                    // to split on the same separator in that order.
                    nav.sendMessage(key, "$name<:>$listId<:>$listName<:>$productName")
                }
                // Going back and the snackbar run even when the id is null, and the snackbar
                // handler then receives null.
                vm.navigator.goBack()
                vm.snackBarHandler.handleSnackBarAction(idResult)
            }
            23 -> {
                val list = subject as ShoppingList2
                val vm = argument as ShoppingListViewModel
                val keys = (vm.itemsById.value as Map<*, *>).keys
                // Only Text items whose value has no entry in itemsById count as missing; a
                // loading task is launched even when that list is empty.
                val missing = list.items.filterIsInstance<Text>().map { it.value }.filter { it !in keys }
                vm.viewModelScope.launch(block = LoadMissingItemsTask(vm, missing, null))
            }
            24 -> {
                val vm = subject as ShoppingListViewModel
                val shared = argument as Set<String>
                // The field and the selection flow are given the same combined value, so they stay
                // in step.
                val combined = vm.selectedIds + shared
                vm.selectedIds = combined
                vm.selection.update(combined)
            }
            25 -> {
                val text = subject as String?
                if (text != null) {
                    val vm = argument as OfferViewModelHolder
                    // A message that cannot be parsed yields null, and OfferDefault is then used
                    // in the new state.
                    val parsed = ShoppingListId.fromMessage(text)
                    vm.viewModelScope.launch(block = FolderTask(vm, null, 7))
                    // The state update follows the launch call directly, so it can be applied
                    // before the launched task has done any work.
                    vm.state.update { OfferViewState.withResult(it as OfferViewState, null, parsed ?: OfferDefault, 3) }
                }
            }
            26 -> {
                val text = subject as String?
                if (text != null) {
                    val vm = argument as OfferDetailViewModel
                    val parsed = ShoppingListId.fromMessage(text)
                    vm.viewModelScope.launch(block = ListTask(vm, null, 4))
                    // Same flow as stage 25, but for the offer detail model and its own state type
                    // and task.
                    vm.state.update { OfferViewState2.withResult(it as OfferViewState2, null, parsed ?: OfferDefault, 3) }
                }
            }
            27 -> {
                val adContainerView = subject as AdContainerView
                val view = argument as View
                val container: ConstraintLayout = adContainerView.binding.container
                // The added view always gets the same fixed id.
                view.id = R.id.adContainerAd
                val lp = LayoutParamsHolder(-1)
                lp.topConstraint = 0
                lp.bottomConstraint = 0
                lp.startConstraint = 0
                lp.endConstraint = 0
                lp.constrainedWidth = true
                val config = adContainerView.config
                // The container's minimum height comes from the config and is set before the view
                // is added.
                container.minimumHeight = config.layout.minHeight
                val margins = config.layout.margins
                // Each margin is converted from dp with dpToPixels; when the config has no
                // margins, null is passed for all four sides.
                lp.setMargins(
                    adContainerView.dpToPixels(margins?.left),
                    adContainerView.dpToPixels(margins?.top),
                    adContainerView.dpToPixels(margins?.right),
                    adContainerView.dpToPixels(margins?.bottom),
                )
                container.addView(view, lp)
            }
            28 -> {
                val message = subject as ProtoMessage
                val deviceParams = argument as DeviceParams
                val builder = message.dynamicMethod(5) as s_2
                if (!builder.a.equals(message)) {
                    builder.d()
                    s_2.e(builder.b, message)
                }
                val action = builder as ProtoBuilder
                // The index is read from the builder's current message and written back after d(),
                // so the rebuilt message keeps its index. Every write to b in this branch is
                // preceded by d().
                val index = (action.b as ProtoMessage).getIndex()
                action.d()
                ProtoMessage.setIndex(action.b as ProtoMessage, index)
                action.d()
                // Existing layouts are cleared first, so the result holds only the groups added in
                // the loop below.
                ProtoMessage.clearLayouts(action.b as ProtoMessage)
                for (entry in deviceParams.entriesByKey.entries) {
                    val protoKey = entry.key as ProtoKey
                    val groupNumber = (entry.value as Number).toInt()
                    // Only entries whose group number is in usedIds become layouts. For example,
                    // with keys k1 to 1 and k2 to 2 and usedIds containing only 2, a single group
                    // (k2, 2) is added.
                    if (deviceParams.usedIds.contains(groupNumber)) {
                        val newValue = ProtoGroup.newBuilder()
                        newValue.d()
                        ProtoGroup.setKey(newValue.b as ProtoGroup, protoKey)
                        newValue.d()
                        ProtoGroup.setIndex(newValue.b as ProtoGroup, groupNumber)
                        action.d()
                        ProtoMessage.addLayout(action.b as ProtoMessage, newValue.a() as ProtoGroup)
                    }
                }
                // The built message is returned in place of the subject; the subject itself is
                // only read.
                return action.a()
            }
            else -> {
                val items = subject as List<*>
                val vm = argument as FoldersViewModel
                // Any stage outside 0 to 28 lands here and filters only by country, as stage 11
                // does, but reads the location and sort order from a FoldersViewModel.
                val sorted = items.filter {
                    Checks.isAvailableIn(it as Folder, (vm.locationRepository.visibleToFolder.value as LocationData).country)
                }
                return MatrixUtils.arrange(sorted, vm.sortOrder)
            }
        }
        // Reached only by branches without their own return, so every such stage yields Unit.
        return Unit
    }
}
