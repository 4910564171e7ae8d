/*
 * Packs a numeric kind and up to three untyped values into one no-argument function object, so a
 * single class can stand in for many different callbacks across networking, storage, database,
 * composition and UI code. Each constructor fixes which captured value lands in which field.
 * invoke switches on kind, casts the fields back to the types that branch expects and runs the
 * matching action. The fields are read-only, so one instance can be invoked repeatedly, and each
 * call re-reads whatever mutable state the captured objects hold. A mismatch between kind and the
 * captured types shows up only at invoke time, as a ClassCastException.
 */
package net.jalvovia

import app.compose.OpenLinkChecker
import app.callbacks.LambdaAction
import app.changes.ChangeList
import app.changes.PendingGroups
import app.checks.Checks
import app.collection.ObjectVector
import app.util2.SessionUtils
import app.config.DriverHolder
import app.consent.ConsentRequest
import app.coroutines.CoroutineBuilders
import app.coroutines.CoroutineScope
import app.database.ConnectionManager
import app.database.ConnectionSetup
import app.database.JournalMode
import app.layout3.LambdaDispatcher
import app.flow.CollectLatestFlow
import app.geometry.Rect
import app.items.ItemList
import app.folder4.ActionSuspendLambda
import app.layout.NodeCoordinates
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import app.lazylist.LazyListItemProvider
import androidx.compose.foundation.lazy.LazyListState
import app.coroutine.DispatchLambda
import app.locks.ReleaseHandle
import app.locks.StateCounter
import app.material.SettingsHolder
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import app.folder5.LoyaltyCard2
import app.folder5.QuantityProvider
import app.folder5.RetailerId
import app.motion.MotionSpec
import app.category.OfferFlowCoroutine
import app.pager.IndexedContent
import app.prefs.CacheEditor
import app.prefs.CacheKeyName
import app.relocation.RelocationNode
import app.runtime.Anchor
import app.runtime.Composer
import app.runtime.ControlledComposition
import app.runtime.DerivedState
import androidx.compose.runtime.MutableState
import app.runtime.SlotReader
import app.runtime.SlotWriter
import app.address.form.ScreenState
import app.scroll.ScrollIntoViewNode
import app.scroll.ScrollRequest
import app.scroll.ScrollSpec
import app.scroll.ScrollTarget
import ui.theme.ThemeController
import app.sheet.VisibilityState
import app.compose2.SuspendAction
import app.sheetui.SheetCallback
import app.shoppinglist.AddProductOrOfferToListState
import app.shoppinglist.AddProductOrOfferViewModel
import app.shoppinglist.CombinedOfferFlow
import app.slots.SlotEntry
import app.slots.SlotPath
import app.slots.SlotPaths
import app.sqlite.SqliteDriver
import app.core.LocalStorage
import app.storage.StoredValueType
import app.storageactions.StorageAction
import app.ui2.SqlStatements
import app.support.StringTripleFactory
import app.callbacks2.CoroutineBlock
import androidx.compose.ui.unit.Density
import app.unit.IntSize
import app.nativead.VideoPlayPauseControl
import be.garnolin.privacy.privacygatesdk.ConsentService
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import java.net.URL
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.NoSuchElementException
import nl.alroren.api.AuthManager
import nl.alroren.api.greenfield.content.OfferDetailsDataRaw
import nl.alroren.api.greenfield.content.ProductSearchRequest
import nl.alroren.data.greenfield.Offer
import nl.alroren.data.greenfield.OfferBundle
import nl.alroren.data.greenfield.RetailerPageRepository
import nl.alroren.feature.priderel.BarcodeWidgetConfigurationActivity
import okhttp3.Handshake

/** Runs one of several small actions, chosen by [kind], over up to three captured values. */
class DispatchTask : Function0<Any?> {
    /**
     * Selects the branch in invoke. Values 0 through 28 have their own branches, and every other
     * value, including negatives, runs the final slot-path branch.
     */
    @JvmField
    val kind: Int

    /**
     * The meaning of the three captured values depends entirely on kind, and the constructors do
     * not always fill them in parameter order.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Any?, marker: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Arguments arrive as first, third, second, kind. A caller passing values positionally
     * therefore has its second argument stored in third, and its third argument stored in second.
     */
    constructor(first: Any?, third: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Fixes kind 10 and stores the first string in second, the middle one in first and the last in
     * third. invoke then passes second, first, third to StringTripleFactory.create. For example,
     * (a, b, c) is stored as second=a, first=b, third=c and becomes create(a, b, c).
     */
    constructor(second: String, first: String, third: String) {
        this.kind = 10
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * Fixes kind 14, with density in first, onValueChange in third and spec in second. invoke
     * reads them back in that same order to rebuild the ThemeController arguments.
     */
    constructor(density: Density, onValueChange: Function1<*, *>, spec: MotionSpec) {
        this.kind = 14
        this.first = density
        this.third = onValueChange
        this.second = spec
    }

    /**
     * Fixes kind 26, with the composer in first, the change list in third and the reader in
     * second.
     */
    constructor(composer: Composer, changeList: ChangeList, reader: SlotReader, composition: ControlledComposition) {
        this.kind = 26
        this.first = composer
        this.third = changeList
        this.second = reader
    }

    /**
     * Casts to generic types such as List<Certificate> are not checked element by element. A wrong
     * element type therefore fails only later, at the point where that element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Returns the peer chain as X509 certificates, first passing it through chainCleaner
            // when one is set. If the cleaner returns null, the uncleaned list is kept. Any
            // element that is not an X509Certificate makes the final map throw ClassCastException.
            val self = first as ContextKeys
            val input = (third as List<Certificate>).let { certs ->
                val delegate = self.chainCleaner
                val hostname = second as String
                if (delegate != null) delegate.clean(hostname, certs) ?: certs else certs
            }
            input.map { it as X509Certificate }
        }
        // Passes the two captured strings, second and then third, to authCodeGrantCallback, and
        // returns Unit instead of the callback's result.
        1 -> {
            (first as AuthManager).authCodeGrantCallback(second as String, third as String)
            Unit
        }
        2 -> {
            val self = first as ConnectionManager
            val driverHolder = third as DriverHolder
            val name = second as String
            // Rejects a request to open while configureDatabase is still running on this manager,
            // so a re-entrant open fails fast instead of recursing.
            if (self.initializing) error("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
            val openHelper = (driverHolder.driver as SqliteDriver).open(name)
            if (!self.initialized) {
                // The flag is cleared in finally, so a failing configureDatabase does not leave
                // later opens rejected as recursive.
                try {
                    self.initializing = true
                    ConnectionSetup.configureDatabase(self, openHelper)
                } finally {
                    self.initializing = false
                }
            } else {
                ConnectionSetup.configureJournalMode(openHelper)
                if (self.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                    SqlStatements.executeSql(openHelper, "PRAGMA synchronous = NORMAL")
                } else {
                    SqlStatements.executeSql(openHelper, "PRAGMA synchronous = FULL")
                }
                self.callback.onOpen(openHelper)
            }
            // Both paths return the opened helper.
            openHelper
        }
        // Passes the fields in first, third, second order and returns the call's result.
        3 -> ConsentService.b(
            first as ConsentService,
            third as ConsentRequest,
            second as String
        )
        4 -> {
            val self = first as LocalStorage
            val key = second as String
            val cache = third as CacheEditor
            val map = self.keyTypes
            // Each stored type keeps its cache entry under a differently wrapped key, so the type
            // recorded for this key decides which wrapped form is removed. A key with no recorded
            // type removes nothing from the cache.
            when (map[key] as StoredValueType?) {
                null -> {}
                StoredValueType.Header -> cache.remove(SessionUtils.wrapCaption(key))
                StoredValueType.Content -> cache.remove(SessionUtils.wrapName(key))
                StoredValueType.Footer -> cache.remove(CacheKeyName(key))
                StoredValueType.Subtitle -> cache.remove(SessionUtils.wrapLabel(key))
                StoredValueType.Accent -> cache.remove(SessionUtils.wrapTitle(key))
            }
            // Drops the key from the type map afterwards and returns its previous type, or null
            // when it had none.
            map.remove(key) as StoredValueType?
        }
        // Stores second, which may be any value including null, under the cache key held in third.
        5 -> {
            (first as CacheEditor).set(third as CacheKeyName, second)
            Unit
        }
        // Delegates with the fields in first, second, third order and returns the repository's
        // result.
        6 -> RetailerPageRepository.fetchViewContent(first as RetailerPageRepository, second as RetailerId, third as List<*>)
        7 -> RetailerPageRepository.fetchProductDetails(first as RetailerPageRepository, second as String, third as OfferBundle)
        8 -> {
            val route = first as DispatchLambda
            val uri = third as URL
            val listener = second as OpenLinkChecker
            // The route receives the URL first. If it throws, no coroutine is launched on the link
            // checker's scope.
            route.invoke(uri)
            CoroutineBuilders.launch(listener.coroutineScope, null, CoroutineBlock(listener, null, 12), 3)
            Unit
        }
        9 -> {
            val videoState = (first as VideoPlayPauseControl).videoState
            val localPlayback = third as MutableState<Any?>
            val avPlayback = second as MutableState<Any?>
            // Playback resumes if either flag is true and pauses only when both are false. A
            // missing callback is skipped, and both states must hold Boolean values or the cast
            // throws.
            if (localPlayback.value as Boolean || avPlayback.value as Boolean) {
                videoState.playCallback?.invoke()
            } else {
                videoState.pauseCallback?.invoke()
            }
            Unit
        }
        10 -> StringTripleFactory.create(second as String, first as String, third as String)
        11 -> {
            val pinner = first as ContextKeys
            val handshake = third as Handshake
            val address = second as AnalyticsListener
            // Requires chainCleaner to be set, since a null one throws NullPointerException here.
            // The handshake's peer certificates are cleaned against the host of the captured
            // listener's URL, and the cleaned result is returned.
            val cleaner = pinner.chainCleaner!!
            val certificates = handshake.peerCertificates()
            cleaner.clean(address.url.host, certificates)
        }
        12 -> {
            val handle = first as ReleaseHandle
            val counter = third as StateCounter
            val expected = second as Ref.IntRef
            // The handle is released before the counter is touched.
            handle.release()
            val state = counter.state
            val element = expected.element
            // Decrements only while the tag in bits 27..30 matches the expected one.
            do {
                // The loop retries with a fresh read until compareAndSet succeeds, so a concurrent
                // change made between get and compareAndSet is never overwritten. For example,
                // with element 3 and current (3 shl 27) + 5, the new value is (3 shl 27) + 4. With
                // a tag of 2, the same value is written back and the loop ends with the value
                // unchanged.
                val current = state.get()
            } while (!state.compareAndSet(current, if ((current ushr 27 and 0xf) == element) current - 1 else current))
            Unit
        }
        13 -> {
            val controller = first as MutableState<Any?>
            val showConsent = third as MutableState<Any?>
            val showAddress = second as MutableState<Any?>
            // Clears the controller text and raises both flags.
            controller.value = ""
            showConsent.value = true
            showAddress.value = true
            Unit
        }
        // Always starts the ThemeController hidden, taking the remaining arguments in the order
        // the kind-14 constructor received them.
        14 -> ThemeController(
            VisibilityState.Hidden,
            first as Density,
            third as Function1<Any?, Any?>,
            second as MotionSpec
        )
        // First hands the current query to the captured callback. It then launches the screen
        // state's coroutine and attaches a completion handler built from the same state and
        // fragment.
        15 -> {
            (first as Function1<Any?, Any?>)
                .invoke((third as AddProductOrOfferToListState).query)
            val listener = second as ScreenState
            val source = listener.source
            val state = listener.state
            val fragment = listener.fragment
            CoroutineBuilders.launch(source, null, SuspendAction(state, null, 9), 3)
                .invokeOnCompletion(LambdaDispatcher(24, state, fragment))
            Unit
        }
        16 -> {
            val self = first as ScrollIntoViewNode
            val action = third as ScrollTarget
            val spec = second as ScrollSpec
            val queue = self.requestQueue
            // Works from the end of the queue. Each request whose bounds are null or already
            // visible is removed and resumed with Unit. The loop stops at the first request still
            // out of view, or when the queue is empty. For example, with requests A, B, C where
            // only A is off screen, C and B are resumed and A stays queued.
            while (true) {
                val requests = queue.vector as ObjectVector
                var size = requests.size
                if (size == 0) break
                if (size == 0) throw NoSuchElementException("MutableVector is empty.")
                size--
                val bounds = (requests.content[size] as ScrollRequest).bounds.invoke() as Rect?
                if (bounds != null && !ScrollIntoViewNode.isVisible(self, bounds, 0L, 0L, 3)) break
                val current = queue.vector as ObjectVector
                (current.removeAt(current.size - 1) as ScrollRequest).continuation.resumeWith(Result.success(Unit))
            }
            // A pending recheck is cleared only once the node's own bounds are known and visible;
            // otherwise it stays set.
            if (self.pendingRecheck) {
                val bounds = self.boundsProvider.invoke() as Rect?
                if (bounds != null && ScrollIntoViewNode.isVisible(self, bounds, 0L, 0L, 3)) {
                    self.pendingRecheck = false
                }
            }
            // Writes the computed delta into the captured target, and the branch returns Unit.
            action.delta = ScrollIntoViewNode.scrollDelta(self, spec, 0L)
            Unit
        }
        // Reports the offer's first product id, or its ref when it has no product ids.
        17 -> {
            val offer = third as Offer
            val otherOffer = second as Offer
            (first as Function1<Any?, Any?>)
                .invoke(if (offer.productIds.isEmpty()) offer.ref else offer.productIds.firstOrNull())
            Unit
        }
        18 -> {
            val self = first as Function2<Any?, Any?, Any?>
            val activity = third as BarcodeWidgetConfigurationActivity
            val card = second as LoyaltyCard2
            // Passes the activity's widget id together with the card to the two-argument callback.
            self.invoke(activity.appWidgetId, card)
            Unit
        }
        19 -> {
            val self = first as AddProductOrOfferViewModel
            val externalId = second as String
            val details = third as OfferDetailsDataRaw
            // Looks up product details by the external id. It returns a CombinedOfferFlow that
            // wraps the latest-only collection of that flow together with the view model, the id
            // and the raw details.
            val flow = self.offerGreenFieldRepository.searchProductDetailsFlow(
                ProductSearchRequest.fromExternalId(externalId)
            )
            CombinedOfferFlow(
                CollectLatestFlow(
                    flow,
                    OfferFlowCoroutine(externalId, null, 13)
                ),
                self,
                externalId,
                details,
                0
            )
        }
        20 -> {
            val self = first as DerivedState
            val categoryState = third as LazyListState
            val itemScope = second as LazyItemScope
            val list = self.value as LazyListScope
            // Builds the key-to-index map from the list state's visible range and the derived list
            // content. The item provider is then created from the list state, the content, the
            // item scope and that map.
            val keyIndexMap = androidx.compose.foundation.lazy.layout.c_2(
                categoryState.position.visibleRange.value as IntRange,
                list
            )
            LazyListItemProvider(categoryState, list, itemScope, keyIndexMap)
        }
        21 -> {
            val self = first as CoroutineScope
            val listener = third as SheetState
            val callback = second as SheetCallback
            // Launches the sheet action on the captured scope and runs the callback wrapper once
            // that job completes, whether it finished, failed or was cancelled.
            CoroutineBuilders.launch(self, null, SuspendAction(listener, null, 0), 3)
                .invokeOnCompletion(StorageAction(callback, 6))
            Unit
        }
        22 -> {
            val self = first as SheetState
            val scope = third as CoroutineScope
            val listener = second as SheetState
            // Launches only when the sheet's confirmValueChange accepts Expanded, but the branch
            // returns true either way.
            if (self.anchoredState.confirmValueChange.invoke(SheetValue.Expanded) as Boolean) {
                CoroutineBuilders.launch(scope, null, SuspendAction(listener, null, 7), 3)
            }
            true
        }
        // Reads both states and calls the index supplier at invoke time, truncating its number to
        // an Int; for example, 2.7 becomes 2.
        23 -> IndexedContent(
            (first as MutableState<Any?>).value as ItemList,
            (third as MutableState<Any?>).value as Function1<Any?, Any?>,
            ((second as Function0<Any?>).invoke() as Number).toInt()
        )
        24 -> {
            val receiver = first as SettingsHolder
            val scope = third as CoroutineScope
            val visible = second as MutableState<Any?>
            // Only a visible receiver triggers the launch and resets the visible flag; when it is
            // hidden, nothing changes.
            if (receiver.isVisible()) {
                CoroutineBuilders.launch(scope, null, ActionSuspendLambda(receiver, null, 11), 3)
                visible.value = false
            }
            Unit
        }
        25 -> {
            val self = first as RelocationNode
            // Returns null when localBounds yields no bounds.
            val bounds = RelocationNode.localBounds(self, third as NodeCoordinates, second as LambdaAction)
            var result: Rect? = null
            if (bounds != null) {
                val scrollNode = self.scrollNode
                val size = scrollNode.viewportSize
                // IntSize packs width and height into one Long, so 0L means both are zero. That
                // state is treated as parents not yet placed, and it throws.
                if (IntSize.areEqual(size, 0L)) {
                    Checks.throwIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                val viewportSize = scrollNode.viewportSize
                // Flips the sign bits of both packed coordinates, negating the offset.
                result = bounds.translate(
                    scrollNode.relocationOffset(bounds, viewportSize, 0L) xor (Long.MIN_VALUE or 0x80000000L)
                )
            }
            result
        }
        26 -> {
            val self = first as Composer
            val changeList = third as ChangeList
            val reader = second as SlotReader
            val writer = self.changeListWriter
            val oldValue = writer.changeList
            // Each swapped field is restored by its own nested finally, innermost first:
            // implicitStart, then the reader, group indices and pending values, then the writer's
            // change list. The composer and writer therefore end as they began, whatever is
            // thrown.
            try {
                writer.changeList = changeList
                val prevReader = self.reader
                val groupIndices = self.groupIndices
                val pendingValues = self.pendingValues
                // Group indices and pending values are cleared for the duration of the call, and
                // the saved copies are put back afterwards.
                self.groupIndices = null
                self.pendingValues = null
                try {
                    self.reader = reader
                    val implicitStart = writer.implicitStart
                    try {
                        writer.implicitStart = false
                        // Always fails; the state changed above is restored on the way out.
                        throw NullPointerException()
                    } finally {
                        writer.implicitStart = implicitStart
                    }
                } finally {
                    self.reader = prevReader
                    self.groupIndices = groupIndices
                    self.pendingValues = pendingValues
                }
            } finally {
                writer.changeList = oldValue
            }
        }
        27 -> {
            val self = first as Function1<Any?, Any?>
            val quantity = third as QuantityProvider
            val error = second as MutableState<Any?>
            // The error flag is cleared before the callback runs, so a callback that sets it again
            // leaves it set.
            error.value = false
            self.invoke(quantity)
            Unit
        }
        28 -> {
            val self = first as CoroutineScope
            val listener = third as SheetState
            val fragment = second as androidx.fragment.app.l
            // Uses the same launch-then-completion pattern as kind 15, here with the captured
            // sheet state and fragment.
            CoroutineBuilders.launch(self, null, SuspendAction(listener, null, 9), 3).invokeOnCompletion(
                LambdaDispatcher(24, listener, fragment)
            )
            Unit
        }
        else -> {
            // When an anchor is given, the writer first moves to the anchor's group; with a null
            // anchor, it stays at its current group.
            val receiver = first as Anchor?
            val self = third as SlotWriter
            val pending = second as PendingGroups
            if (receiver != null) {
                // advanceBy takes a relative distance, so the anchor index minus the current group
                // lands exactly on the anchor. For example, with current group 4 and anchor index
                // 10, the writer advances by 6.
                self.advanceBy(self.anchorIndex(receiver) - self.currentGroup)
            }
            val items = SlotPaths.collect(self, null, self.currentGroup, null) as List<Any?>
            // The parent of the last collected entry becomes the start item whose pending groups
            // are looked up. With no entries, the start item is null.
            val startItem = (items.lastOrNull() as SlotEntry?)?.parent
            var slots = pending.groupsFor(startItem) as List<Any?>
            // When pending groups exist for that item, the first one is replaced by an entry with
            // the same index whose parent is the start item, and the rest are kept unchanged.
            if (startItem != null && slots.isNotEmpty()) {
                val head = slots.first() as SlotEntry
                val rest = slots.drop(1)
                slots = listOf<Any?>(SlotEntry(head.index, null, startItem)) + rest
            }
            // Returns the collected entries followed by the adjusted pending groups as one path.
            SlotPath(items + slots)
        }
    }
}
