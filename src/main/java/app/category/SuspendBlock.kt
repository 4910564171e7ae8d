/*
 * Packages many unrelated suspend bodies behind one function type, (receiver, continuation) ->
 * result, so a coroutine builder can start any of them with a receiver. The constructors fix the
 * case id and fill captured, first and second. invoke starts execute without interception, and
 * execute casts the receiver and the stored values to the types the chosen body needs. The bodies
 * include repository lookups, collection loops over flows and channels, a lock-guarded table
 * trigger sync and a message-and-acknowledge store update. If the values do not fit the case, the
 * first cast fails with ClassCastException.
 */
package app.category

import ads.AdRequest
import ads.RequestTargeting
import ads.SlotTargeting
import analytics.ScreenContext
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.CoroutineWorker
import events.Event
import events.EventDispatcher
import folder.Folder
import folder.FolderAdsViewModel
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.AppLog
import messages.Message
import messages.MessageDispatcher
import model.AdSlot
import model.Aisle
import app.folder5.RetailerId
import model.StoreId
import model.UserLocation
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUiController
import nl.alroren.navigation.splash.AppInitializer
import overview.AisleViewModel
import overview.TagDetailViewModel
import overview.TagOverviewViewModel
import prefs.PreferencesStore
import screens.ScreenName
import shell.AppState
import shell.ScopedAction
import shell.StepAction
import tags.TagQuery
import tracking.ImpressionTracking
import tracking.ValueProvider
import viewer.FolderViewerState

/**
 * One suspendable block out of several; [caseId] selects which body runs.
 * [captured], [first] and [second] hold the values the selected body works on.
 */
class SuspendBlock private constructor(
    private val caseId: Int,
    private val captured: Any?,
    private val first: Any?,
    private val second: Any?,
) : (Any?, Continuation<Any?>) -> Any? {

    /**
     * Leaves captured null. It suits every case whose body reads only first and second.
     */
    constructor(caseId: Int, first: Any?, second: Any?) : this(caseId, null, first, second)

    /**
     * Always selects case 2, which forwards location changes, so the loader and block land in
     * first and second.
     */
    constructor(loader: RetailerLoader, block: Function2<*, *, *>) : this(2, null, loader, block)

    /**
     * Always selects case 17: the block's outcome is written into the deferred instead of being
     * returned.
     */
    constructor(deferred: CompletableDeferred<Any?>, block: suspend CoroutineScope.() -> Any?) : this(17, null, deferred, block)

    /**
     * Only this constructor and the primary one set captured, which cases such as 7, 8, 14 and 21
     * read.
     */
    constructor(captured: Any?, first: Any?, second: Any?, caseId: Int) : this(caseId, captured, first, second)

    /**
     * Leaves first and captured null, so it fits only bodies that read second alone, such as 9 and
     * 20.
     */
    constructor(second: Any?, caseId: Int) : this(caseId, null, null, second)

    /**
     * startCoroutineUninterceptedOrReturn runs the body at once on the calling thread. It returns
     * the body's value, or the suspension marker if the body suspended, in which case completion
     * receives the value later.
     */
    override fun invoke(receiver: Any?, completion: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { execute(receiver) }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }

    /**
     * The receiver's type depends on the case, and cases that ignore it accept anything. Any id
     * outside 0..28, negative ones included, falls through to sendToChannel.
     */
    suspend fun execute(receiver: Any?): Any? = when (caseId) {
        0 -> loadRetailer(receiver as UserLocation)
        1 -> loadRetailerByKey(receiver as UserLocation)
        2 -> forwardLocationChanges(receiver as CoroutineScope)
        3 -> loadStoreRetailer(receiver as UserLocation)
        4 -> loadRetailers()
        5 -> dispatchEvents()
        6 -> completeForegroundInfo()
        7 -> collectUiEvents()
        8 -> collectSessionResets()
        9 -> emitStoreData(receiver as FlowCollector<Any?>)
        10 -> updateStoreData(receiver as CoroutineScope)
        11 -> watchFile(receiver as ProducerScope<Unit>)
        12 -> syncTableTriggers(receiver as bb.t0_2)
        13 -> dispatchMessages()
        14 -> runApolloRequest()
        15 -> executeApolloRequest(receiver as ProducerScope<Any?>)
        16 -> collectViewerChanges()
        17 -> completeDeferred(receiver as CoroutineScope)
        18 -> executeImageRequest(receiver as CoroutineScope)
        19 -> trackTagOverview(receiver as TagQuery)
        20 -> emitTagDetails(receiver as FlowCollector<Any?>)
        21 -> checkAisleOffers()
        22 -> collectIntoState()
        23 -> loadPainterState()
        24 -> runWithCallbacks()
        25 -> loadFolderAds()
        26 -> storePreference()
        27 -> collectSnapshots(receiver as ProduceStateScope<Any?>)
        28 -> syncFrameState()
        else -> sendToChannel()
    }

    /**
     * Looks up the retailer by the id held in second, scoped to the caller location's postal code.
     */
    private suspend fun loadRetailer(location: UserLocation): Any? {
        val loader = first as RetailerLoader
        return loader.retailerRepository.loadByRetailerId(second as RetailerId, location.postalCode)
    }

    /**
     * Does the same lookup as case 0, but keyed by the string held in second.
     */
    private suspend fun loadRetailerByKey(location: UserLocation): Any? {
        val loader = first as RetailerLoader
        return loader.retailerRepository.loadByKey(second as String, location.postalCode)
    }

    /**
     * Suspends for as long as the location flow emits. Each location goes to a ForwardingCollector
     * built from the block, the launching scope and the loader.
     */
    private suspend fun forwardLocationChanges(scope: CoroutineScope): Any? {
        val loader = first as RetailerLoader
        val locations = loader.locationSource.location
        locations.collect(ForwardingCollector(second as Function2<*, *, *>, scope, loader))
    }

    /**
     * Returns null, without touching the retailer repository, when the store is unknown or has no
     * retailer id.
     */
    private suspend fun loadStoreRetailer(location: UserLocation): Any? {
        val loader = first as RetailerLoader
        val store = loader.storeRepository.findStore(second as StoreId) ?: return null
        val retailerId = store.retailerId ?: return null
        return loader.retailerRepository.loadByRetailerId(retailerId, location.postalCode)
    }

    /**
     * The finally block resets the loading flag even when loadAll throws. In that case target
     * keeps its previous value.
     */
    private suspend fun loadRetailers(): Any? {
        val model = first as RetailerListModel
        val loading = model.loading
        loading.value = true
        try {
            val target = second as MutableStateFlow<Any?>
            target.value = model.retailerRepository.loadAll()
        } finally {
            loading.value = false
        }
        return Unit
    }

    /**
     * Handles events one at a time in arrival order. It returns only once the channel is closed,
     * and iterating a channel closed with a cause rethrows that cause.
     */
    private suspend fun dispatchEvents(): Any? {
        val channel = (first as EventDispatcher).channel
        for (event in channel) {
            (second as (Event) -> Unit).invoke(event as Event)
        }
        return Unit
    }

    /**
     * Suspends until the worker supplies its foreground info, then passes the result to h on the
     * future's a field.
     */
    private suspend fun completeForegroundInfo(): Any? {
        val future = first as androidx.work.l
        val worker = second as CoroutineWorker
        future.a.h(worker.getForegroundInfo())
        return Unit
    }

    /**
     * collectLatest cancels the action still running for an earlier event when a newer event
     * arrives.
     */
    private suspend fun collectUiEvents(): Any? {
        val events = (captured as AppState).events
        val controller = first as AppUiController
        val owner = second as androidx.lifecycle.w_2
        events.collectLatest(ScopedAction(0, controller, owner, null))
        return Unit
    }

    /**
     * Runs for the lifetime of the session reset flow and gives each emission to a
     * ForwardingCollector holding the app state and navigator.
     */
    private suspend fun collectSessionResets(): Any? {
        val sessionResetFlow = (captured as AppInitializer).sessionResetFlow
        val appState = first as AppState
        val navigator = second as Navigator
        sessionResetFlow.collect(ForwardingCollector(1, appState, navigator))
        return Unit
    }

    /**
     * The start state is checked by type. An e_2 state emits its b field and goes on to stream
     * updates. A u1_2 state throws, a k1_2 state rethrows its b, and a v0_2 state ends without
     * emitting.
     */
    private suspend fun emitStoreData(collector: FlowCollector<Any?>): Any? {
        val store = second as b7.i0_2
        val startState = withContext(store.c.coroutineContext, b7.s_2(store, null, 2)) as b7.t1_2
        if (startState is b7.e_2) {
            collector.emit(startState.b)
        } else {
            if (startState is b7.u1_2) {
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            if (startState is b7.k1_2) {
                throw startState.b
            }
            if (startState is b7.v0_2) {
                return Unit
            }
        }
        // This chain is built only after the first value has been emitted, and it is handed the
        // start state.
        val updates = j10.w_2(
            b7.v_2(
                j10.y_2(
                    j10.y_2(j10.y_2(store.h.a, b7.s_2(store, null, 0)), StepAction(2, 1, null), 3),
                    ae.l(startState, null, 3),
                    2,
                ),
                0,
            ),
            b7.t_2(store, null),
        )
        collector.emitAll(updates)
        return Unit
    }

    /**
     * Posts a message carrying the transform, an ack deferred, the current state and the caller's
     * context to the store's actor channel. The block's result is whatever completes the ack.
     */
    private suspend fun updateStoreData(scope: CoroutineScope): Any? {
        val store = first as b7.i0_2
        val ack = CompletableDeferred<Any?>()
        val currentState = store.h.b()
        val message = b7.y0_2(second as Function2<*, *, *>, ack, currentState, scope.coroutineContext)
        val actor = store.l_2
        val result = (actor.c as Channel<Any?>).trySend(message)
        // A closed channel rethrows its close cause. With no cause it throws
        // ClosedSendChannelException. Any other failed send throws IllegalStateException.
        if (result.isClosed) {
            throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
        }
        if (result.isFailure) {
            throw IllegalStateException("Check failed.")
        }
        // The first pending message starts the consumer.
        if ((actor.d as b7.a_2).a.getAndIncrement() == 0) {
            (actor.a as CoroutineScope).launch(block = a5.l(actor, null, 11))
        }
        return ack.await()
    }

    /**
     * Each file registers an observer under the canonical path of its parent directory. One
     * watcher in the shared map serves every file in that directory, and the map is only touched
     * while b7.j1_2.b is held. A file with no parent throws at the !! call.
     */
    private suspend fun watchFile(producer: ProducerScope<Unit>): Any? {
        val file = second as File
        val observer = b7.h1_2(0, file, producer)
        val parentFile = (second as File).parentFile!!
        val path = parentFile.canonicalFile.path
        synchronized(b7.j1_2.b) {
            val watchers = b7.j1_2.c
            val watcher = watchers.getOrPut(path) { b7.j1_2(path) } as b7.j1_2
            watcher.a.add(observer)
            // The directory is watched from its first observer on.
            if (watcher.a.size == 1) {
                watcher.startWatching()
            }
        }
        val disposable = b7.g1_2(0, path, observer)
        // Sends one Unit before waiting, so the collector gets a signal before the first change.
        // awaitClose then suspends until the producer closes and runs o0_2 with the g1_2 value
        // built from the path and observer.
        producer.send(Unit)
        producer.awaitClose(b7.o0_2(disposable, 1))
        return Unit
    }

    /**
     * Returns at once when connection.b() is true. Locks are always taken in the order e, then a.
     * Lock a is held only while the diff is computed and is released before the actions run on the
     * connection, while e and the f flag cover the whole sync.
     */
    private suspend fun syncTableTriggers(connection: bb.t0_2): Any? {
        if (connection.b()) {
            return Unit
        }
        val tracker = second as bb.f1_2
        val tableStates = tracker.h
        val syncLock = tableStates.e
        syncLock.lock()
        try {
            tableStates.f = true
            val stateLock = tableStates.a
            stateLock.lock()
            val actions: Array<bb.r_2?>? = try {
                // Only a set d flag triggers a diff, and the flag is cleared here. Each index
                // compares "count above zero" with the stored trigger state. For example, counts
                // [2, 0] against states [false, false] give [ADD, NO_OP] and update the states to
                // [true, false]. When nothing flips, null is returned and no call is made.
                if (tableStates.d) {
                    tableStates.d = false
                    val length = tableStates.b.size
                    val pending = arrayOfNulls<bb.r_2>(length)
                    var changed = false
                    for (index in 0 until length) {
                        val observed = tableStates.b[index] > 0L
                        val triggerStates = tableStates.c
                        if (observed != triggerStates[index]) {
                            triggerStates[index] = observed
                            pending[index] = if (observed) bb.r_2.ADD else bb.r_2.REMOVE
                            changed = true
                        } else {
                            pending[index] = bb.r_2.NO_OP
                        }
                    }
                    if (changed) pending else null
                } else {
                    null
                }
            } finally {
                stateLock.unlock()
            }
            try {
                if (actions != null && actions.isNotEmpty()) {
                    connection.a(bb.s0_2.IMMEDIATE, bb.e1_2(actions, tracker, connection, null))
                }
            } finally {
                tableStates.f = false
            }
        } finally {
            syncLock.unlock()
        }
        return Unit
    }

    /**
     * Same loop as dispatchEvents, over the message dispatcher's channel.
     */
    private suspend fun dispatchMessages(): Any? {
        val channel = (first as MessageDispatcher).channel
        for (message in channel) {
            (second as (Message) -> Unit).invoke(message as Message)
        }
        return Unit
    }

    /**
     * Merges the client's context with its e and g entries, then the request's own c, each through
     * d in that order. The client's h list goes before the request's own e list.
     */
    private suspend fun runApolloRequest(): Any? {
        val client = captured as cg.e_2
        val apolloRequest = first as eg.d_2
        val builder = apolloRequest.c()
        val executionContext = client.a.d(client.e).d(client.g).d(builder.c)
        builder.c = executionContext
        builder.e = buildList<Any?> {
            addAll(client.h ?: emptyList())
            addAll(builder.e ?: emptyList())
        }
        val request = builder.b()
        // The order of the chain is the client's d interceptors, then a new ng.e_2, then the
        // client's i last. The first entry receives the request and a c3.o_2 chain built from the
        // list at index 1. Each item it emits is forwarded to the producer through cg.d_2.
        val interceptors = buildList<Any?> {
            addAll(client.d)
            add(ng.e_2())
            add(client.i)
        }
        check(interceptors.size > 0)
        val flow = (interceptors[0] as ng.a_2).a(request, c3.o_2(interceptors, 1))
        flow.collect(cg.d_2(second as ProducerScope<Any?>, 0))
        return Unit
    }

    private suspend fun executeApolloRequest(producer: ProducerScope<Any?>): Any? {
        val client = first as cg.e_2
        // The listener list is expected to stay empty; any entry fails.
        val started = client.f.iterator()
        if (started.hasNext()) {
            throw i8.d_2.f(started)
        }
        try {
            val request = second as eg.d_2
            // Runs case 14 on client.a.a, with the client as captured, the request as first and
            // the producer as second. The finally block repeats the listener check even when the
            // request fails.
            withContext(client.a.a) { SuspendBlock(client, request, producer, 14).execute(this) }
        } finally {
            val completed = client.f.iterator()
            if (completed.hasNext()) {
                throw i8.d_2.f(completed)
            }
        }
        return Unit
    }

    /**
     * snapshotFlow emits each time the state read by ValueProvider changes, and every change goes
     * to a ForwardingCollector with the folder and callback.
     */
    private suspend fun collectViewerChanges(): Any? {
        val viewerState = captured as FolderViewerState
        val changes = snapshotFlow(ValueProvider(viewerState, 21))
        val folder = first as Folder
        val onChange = second as Function1<*, *>
        changes.collect(ForwardingCollector(2, folder, onChange))
        return Unit
    }

    /**
     * Both success and failure of the block complete the deferred, so a failure reaches whoever
     * awaits the deferred and is not thrown from here. A successful null result completes the
     * deferred with null.
     */
    private suspend fun completeDeferred(scope: CoroutineScope): Any? {
        val deferred = first as CompletableDeferred<Any?>
        val block = second as suspend CoroutineScope.() -> Any?
        val result = runCatching { block(scope) }
        val error = result.exceptionOrNull()
        if (error == null) {
            deferred.complete(result.getOrNull())
        } else {
            deferred.completeExceptionally(error)
        }
        return Unit
    }

    private suspend fun executeImageRequest(scope: CoroutineScope): Any? {
        val request = second as uf.i_2
        val loader = first as df.v_2
        // The work runs as a child of the given scope on the context read from loader.a.c, and
        // await rethrows its failure.
        val job = scope.async(loader.a.c.value as CoroutineContext, block = a5.l(21, loader, request, null))
        return job.await()
    }

    /**
     * Fetches the tags, then records impressions for them under the TagOverview screen context.
     * The 12 is passed to track as it stands.
     */
    private suspend fun trackTagOverview(query: TagQuery): Any? {
        val tracker = (second as TagOverviewViewModel).impressionTracker
        val tags = query.fetch(StepAction(2, 3, null))
        ImpressionTracking.track(tracker, tags, ScreenContext(ScreenName.TagOverview), 12)
        return Unit
    }

    /**
     * Emits exactly one value, the repository result for the view model's tag.
     */
    private suspend fun emitTagDetails(collector: FlowCollector<Any?>): Any? {
        val viewModel = second as TagDetailViewModel
        collector.emit(viewModel.tagRepository.load(viewModel.tag))
        return Unit
    }

    /**
     * Returns the aisle itself when offers exist and null otherwise. A null aisle sends a null
     * list to the checker. Any exception is logged and turned into null.
     */
    private suspend fun checkAisleOffers(): Any? {
        val aisle = first as Aisle?
        return try {
            val owner = captured as AisleViewModel
            val location = second as UserLocation
            val aisles = if (aisle != null) arrayListOf(aisle) else null
            if (owner.offerChecker.hasOffers(location.postalCode, aisles)) aisle else null
        } catch (e: Exception) {
            AppLog.error("Error checking if aisle has offers: " + e.message)
            null
        }
    }

    /**
     * The empty context collects in the current coroutine. Any other context moves the collection
     * through withContext.
     */
    private suspend fun collectIntoState(): Any? {
        val scope = second as ProduceStateScope<Any?>
        val flow = first as Flow<Any?>
        val context = captured as CoroutineContext
        if (context == EmptyCoroutineContext) {
            flow.collect(e8.a_2(scope, 0))
        } else {
            withContext(context, e8.b_2(flow, scope, null, 0))
        }
        return Unit
    }

    /**
     * If a preview handler is present, it builds the state from a request made with true, and
     * input.a's b is never called. Otherwise input.a executes a request made with false. An r_2
     * result becomes a j_2 state, and a c_2 result becomes an h_2 state, whose image may be null.
     */
    private suspend fun loadPainterState(): Any? {
        val painter = first as ef.l
        val input = second as ef.f_2
        val previewHandler = painter.q
        if (previewHandler != null) {
            val request = ef.l.j(painter, input.b, true)
            val state = (previewHandler as ef.p_2).a(input.a, request) as ef.k_2
            ef.l.k(painter, state)
            return Unit
        }
        val request = ef.l.j(painter, input.b, false)
        val result = (input.a as df.v_2).b(request) as uf.l
        val state: ef.k_2 = when (result) {
            is uf.r_2 -> ef.j_2(ef.n_2.d(result.a, result.b.a, painter.p), result)
            is uf.c_2 -> {
                val image = result.a
                ef.h_2(if (image != null) ef.n_2.d(image, result.b.a, painter.p) else null, result)
            }
        }
        ef.l.k(painter, state)
        return Unit
    }

    /**
     * r runs before the action and s after it, including when the action throws. Either callback
     * may be null and is then skipped.
     */
    private suspend fun runWithCallbacks(): Any? {
        val node = first as f2.m
        try {
            node.r?.invoke()
            (second as g2.e_2).a(node)
        } finally {
            node.s?.invoke()
        }
        return Unit
    }

    /**
     * Requests only the BACK slot, targeted by the folder's retailer and category, and stores that
     * slot's ads in adState. The two targeting types take name and id in opposite order.
     */
    private suspend fun loadFolderAds(): Any? {
        val viewModel = second as FolderAdsViewModel
        val folder = viewModel.folder
        val request = AdRequest(
            listOf(AdSlot.BACK),
            "detail",
            listOf("folder", folder.categoryPermaName, folder.retailerPermaName),
            "https://www.brochures.example/f/folders/" + folder.id.value + "/",
            RequestTargeting(folder.retailerId.value, folder.retailerName, folder.categoryId, folder.categoryName),
        )
        val ads = viewModel.adLoader.load(request)
        viewModel.adState.value = ads.forSlot(
            AdSlot.BACK,
            SlotTargeting(folder.retailerName, folder.retailerId.value, folder.categoryName, folder.categoryId),
        )
        return Unit
    }

    /**
     * The key and the value, which may be null, go to ScopedAction 6. The result of edit is
     * returned as the block's result.
     */
    private suspend fun storePreference(): Any? {
        val dataStore = (captured as PreferencesStore).dataStore
        return dataStore.edit(ScopedAction(6, first as Preferences.Key<*>, second as Long?, null))
    }

    /**
     * Every snapshot change goes to a SnapshotCollector that writes into the produce-state scope.
     */
    private suspend fun collectSnapshots(scope: ProduceStateScope<Any?>): Any? {
        val owner = first as i1.a2_2
        val snapshots = snapshotFlow(b7.o0_2(owner, 10))
        snapshots.collect(SnapshotCollector(scope, owner, second as x2.e1_2, 3))
        return Unit
    }

    /**
     * Under holder.j, d takes the current value of b. A waiting continuation is resumed with that
     * same value and then cleared, so each waiter is resumed only once.
     */
    private suspend fun syncFrameState(): Any? {
        val holder = second as i1.d1_2
        (i1.e2_2.b.value as j3.c0_2).d(holder, i1.e2_2.a, holder.g)
        holder.j.withLock {
            holder.d = (holder.b as x2.e3_2).value
            val continuation = holder.i
            if (continuation != null) {
                continuation.resumeWith(Result.success((holder.b as x2.e3_2).value))
            }
            holder.i = null
        }
        return Unit
    }

    @OptIn(InternalCoroutinesApi::class)
    private suspend fun sendToChannel(): Any? {
        val channel = first as SendChannel<Any?>
        val element = second
        val result = runCatching { channel.send(element) }
        return if (result.isSuccess) {
            ChannelResult.success(Unit)
        } else {
            ChannelResult.closed<Unit>(result.exceptionOrNull())
        }
    }
}
