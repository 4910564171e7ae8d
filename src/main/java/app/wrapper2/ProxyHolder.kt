/*
 * Adapts one untyped target object to many unrelated callback interfaces, such as SQL binding, API
 * connection callbacks, consent lookup, menu handling, ad session events, parcel writing and
 * stream headers. Each method casts the mutable target field to the type that method needs, so a
 * holder works only with the methods that match the object it wraps; any other method fails with a
 * ClassCastException. The kind number picks the starting target in the one-argument constructor
 * and picks the toString branch. Connection methods share the wrapped controller's or manager's
 * lock and change its fields only while holding it.
 */
package app.wrapper2

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import app.animation.DecaySpec
import app.animation.SpringSpecs
import app.checks.ComposeChecks
import app.compose.defaults.RetainedValues
import app.compose.defaults.ValuesStore
import app.contextmenu.ContextMenuHolder
import app.errors.fail
import app.layout.lookahead.ContextMenuLookup
import app.layout.lookahead.LayoutNode
import app.layout.lookahead.NodeTreeSet
import app.motion.FlowValue
import app.remote.RemoteWrapper
import app.scrolling.FlingAnimations
import app.scrolling.FlingHandler
import app.scrolling.FlingResult
import app.startup.ListSnapshot
import app.startup.ResultResolver
import app.util2.Checks
import app.util2.StateChecks
import norrelia.SdkUtils
import autofill.AutofillApi27Helper
import com.criteo.publisher.privacy.gdpr.GdprData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.g_2
import com.google.android.gms.common.internal.c0_2
import com.google.android.gms.common.internal.f_2
import com.google.firebase.messaging.t_2
import concurrency.PendingResult
import consent.ConsentSource
import consent.ConsentStrategy
import density.UnitKind
import density.UnitPacking
import encoding.Encodings
import functions.Mapping
import futures.AsyncTransform
import futures.FutureHelpers
import futures.ListFuture
import geometry.ViewGeometry
import java.util.Collections
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import jsbridge.JsBridge
import locking.Lockable
import menu.MenuCallback
import menu.MenuModel
import org.json.JSONObject
import play.services.api.ApiCall
import play.services.api.ApiCallbacks
import play.services.api.ConnectingState
import play.services.api.ConnectionController
import play.services.api.ConnectionManager
import play.services.api.ConnectionState
import rpc.UpdateMessage
import storage.query.BoundQuery
import storage.sqlite.SqliteProgram
import storage.sqlite.SqliteQuery
import stream.OutboundStream
import stream.TransportState
import toolbar.MenuItemClickListener
import tracing.Tracing
import transport.StreamEntry
import transport.TransportCallbacks

class ProxyHolder(@JvmField var target: Any?, @JvmField val kind: Int) : ConsentStrategy, TransportCallbacks, ValuesStore, ConnectionState, f_2, ApiCallbacks, AsyncTransform, ResultResolver, FlingHandler, SqliteQuery, MenuCallback, MenuItemClickListener, Lockable {

    /**
     * Gets target from initialTarget, for example kind 20 gives a fresh two-slot IntArray that
     * buildViewJson uses as its location buffer.
     */
    constructor(kind: Int) : this(initialTarget(kind), kind)

    /**
     * Kind 29 wraps the lock so that the lock and unlock overrides forward to it.
     */
    constructor(lock: ReentrantLock) : this(lock, 29)

    constructor(remote: RemoteWrapper?) : this(remote, 4) {
        // Runs after the primary constructor has stored remote as the target with kind 4.
        c0_2.i(remote)
    }

    override suspend fun animate(value: FlowValue, start: Float, end: Float, onFrame: Function1<*, Unit>): FlingResult {
        // Builds a spring spec from 0f, end and 28, then flings value from start with target cast
        // to the decay spec. onFrame is passed through unchanged.
        return FlingAnimations.fling(value, start, SpringSpecs.create(0.0f, end, 28), this.target as DecaySpec, onFrame)
    }

    override fun apply(input: Any?): PendingResult {
        // Runs the target Mapping on the calling thread and wraps its output with
        // FutureHelpers.immediate.
        return FutureHelpers.immediate((this.target as Mapping).transform(input))
    }

    override fun onCreate(bundle: Bundle?) {

    }

    override fun bindTo(statement: SqliteProgram) {
        val query = this.target as BoundQuery
        val length = query.bindingTypes.size
        // SQLite bind positions start at 1, so slot 0 of every binding array is never read. For
        // example, bindingTypes [0, 1, 3] binds position 1 as a long and position 2 as a string.
        // Type codes other than 1 to 5 leave that position unbound.
        for (index in 1 until length) {
            when (query.bindingTypes[index]) {
                1 -> statement.bindLong(index, query.longBindings[index])
                2 -> statement.bindDouble(index, query.doubleBindings[index])
                // For codes 3 and 4 the matching string or blob slot must be non-null, or the !!
                // throws.
                3 -> statement.bindString(index, query.stringBindings[index]!!)
                4 -> statement.bindBlob(index, query.blobBindings[index]!!)
                5 -> statement.bindNull(index)
            }
        }
    }

    override fun disconnect() {
        val manager = this.target as ConnectionManager
        for (client in manager.clients.values) {
            client.disconnect()
        }
        // Scopes are cleared only after every client has been told to disconnect.
        manager.host.scopes = Collections.emptySet()
    }

    override fun onConnected(bundle: Bundle?) {
        val controller = this.target as ConnectionController
        controller.lock.lock()
        try {
            // Records the success result under the controller lock and lets maybeFinish decide
            // whether the connection is complete. onConnectionFailed uses the same path.
            controller.result = ConnectionResult.f
            ConnectionController.maybeFinish(controller)
        } finally {
            controller.lock.unlock()
        }
    }

    override fun gdprApplies(): String {
        val preferences = this.target as t_2
        try {
            // The default -1 marks a missing key. A stored 1 returns "1", and a missing key
            // returns "".
            val applies = preferences.a.getInt("IABTCF_gdprApplies", -1)
            return if (applies != -1) applies.toString() else ""
        } catch (e: ClassCastException) {
            SdkUtils.reportAssertion(
                IllegalStateException("Expect an int type when reading IABTCF_gdprApplies", e)
            )
            return ""
        }
    }

    override fun setResult(completer: ListSnapshot): Any {
        val future = this.target as ListFuture
        // A second call finds completer already set and fails the check.
        StateChecks.checkState("The result can only set once!", future.completer == null)
        future.completer = completer
        return "ListFuture[$this]"
    }

    /**
     * gdprData passes this number into GdprData whenever this holder is the chosen strategy.
     */
    override fun getVersion(): Int {
        return 2
    }

    override fun name(): String {
        return (this.target as BoundQuery).sql
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // The listener is itself a holder that wraps a Toolbar. If G.a() returns true, the item
        // counts as handled. Otherwise the item goes to the ContextMenuHolder owner's callback
        // with id 0. The result is false when either listener is null.
        val listener = (this.target as ActionMenuView).A
        if (listener != null) {
            val toolbar = (listener as ProxyHolder).target as Toolbar
            val handled = if (toolbar.G.a()) {
                true
            } else {
                val itemListener = toolbar.I
                if (itemListener != null) {
                    (itemListener as ContextMenuHolder).owner.callback.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    override fun enqueue(call: ApiCall): ApiCall {
        // Always throws, so no call can be queued through this holder.
        throw IllegalStateException("GoogleApiClient is not connected yet.")
    }

    override fun connect() {
        val manager = this.target as ConnectionManager
        manager.lock.lock()
        try {
            // The new ConnectingState replaces manager.state while the lock is held, so waiters
            // never see a half-built state.
            manager.state = ConnectingState(
                manager,
                manager.settings,
                manager.apiFlags,
                manager.availability,
                manager.clientBuilder,
                manager.lock,
                manager.context
            )
            manager.state.disconnect()
            // Waiters on the condition are woken while the lock is still held. This is required
            // for signalAll on a condition.
            manager.condition.signalAll()
        } finally {
            manager.lock.unlock()
        }
    }

    override fun tcString(): String {
        // Returns "" when the TCString key is absent, which gdprData treats as no consent string.
        return (this.target as t_2).a("IABTCF_TCString", "")
    }

    /**
     * Needs a ReentrantLock target, as built by the lock constructor. Each lock call must be
     * paired with unlock.
     */
    override fun lock() {
        (this.target as ReentrantLock).lock()
    }

    override fun onConnectionSuspended(cause: Int) {
        val controller = this.target as ConnectionController
        val lock = controller.lock
        lock.lock()
        try {
            // Toggles the suspended flag. The first suspension sets it and tells the callbacks. A
            // further suspension while it is set clears it and goes to handleSuspension.
            if (controller.suspended) {
                controller.suspended = false
                ConnectionController.handleSuspension(controller, cause)
            } else {
                controller.suspended = true
                controller.callbacks.onConnectionSuspended(cause)
            }
        } finally {
            lock.unlock()
        }
    }

    override fun onReport(result: ConnectionResult, api: g_2, optional: Boolean) {

    }

    override fun onIntEvent(cause: Int) {

    }

    /**
     * Always reports ready.
     */
    override fun isReady(): Boolean {
        return true
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        val controller = this.target as ConnectionController
        controller.lock.lock()
        try {
            controller.result = result
            ConnectionController.maybeFinish(controller)
        } finally {
            controller.lock.unlock()
        }
    }

    open fun buildViewJson(view: View?): JSONObject {
        // The IntArray target needs at least two slots and is overwritten on every call. A null
        // view gives all zeros. A view at (10, 40) sized 100 by 50 gives toJson(10, 40, 100, 50).
        val location = this.target as IntArray
        if (view == null) {
            return ViewGeometry.toJson(0, 0, 0, 0)
        }
        val width = view.width
        val height = view.height
        view.getLocationOnScreen(location)
        return ViewGeometry.toJson(location[0], location[1], width, height)
    }

    open fun addNode(node: LayoutNode) {
        // Only attached nodes may enter the sorted set, and the same rule applies in removeNode.
        if (!node.isAttached()) {
            ComposeChecks.throwIllegalState("DepthSortedSet.add called on an unattached node")
        }
        (this.target as NodeTreeSet).add(node)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 1 delegates to the set, although initialTarget also returns a NodeTreeSet
            // for every other unlisted kind.
            1 -> (this.target as NodeTreeSet).toString()
            else -> super.toString()
        }
    }

    override fun updateMenu(menu: MenuModel) {
        val callback = (this.target as ActionMenuView).v
        // When the v callback is null, the menu update is dropped.
        callback?.updateMenu(menu)
    }

    override fun unlock() {
        (this.target as ReentrantLock).unlock()
    }

    open fun writeByte2(value: Byte) {
        (this.target as Parcel).writeByte(value)
    }

    open fun writeFloat2(value: Float) {
        (this.target as Parcel).writeFloat(value)
    }

    // Writes a one-byte type code, then the value when the type is not zero.
    open fun writeTimestamp(packed: Long) {
        val type = UnitPacking.rawType(packed)
        // Three raw types map to codes 0, 1 and 2, and any other type also gets code 0. For
        // example, a rawType equal to 8589934592L writes byte 2 and then the float.
        val code = when {
            UnitKind.isEqual(type, 0L) -> 0
            UnitKind.isEqual(type, 4294967296L) -> 1
            UnitKind.isEqual(type, 8589934592L) -> 2
            else -> 0
        }
        writeByte2(code.toByte())
        val typeAgain = UnitPacking.rawType(packed)
        // The float follows whenever the raw type is not 0L, so a reader knows from the type
        // whether a value comes next.
        if (!UnitKind.isEqual(typeAgain, 0L)) {
            writeFloat2(UnitPacking.rawValue(packed))
        }
    }

    val gdprData: GdprData?
        get() {
            // Tries a kind-3 holder over the preferences first. If both of its strings are empty,
            // it falls back to ConsentSource. If that source is also empty, the result is null.
            val preferences = (this.target as ConsentSource).preferences
            val current = ProxyHolder(preferences, 3)
            var strategy: ConsentStrategy? = current
            val applies = current.gdprApplies()
            val consent = current.tcString()
            val appliesEmpty = applies.isEmpty()
            val consentEmpty = consent.isEmpty()
            if (appliesEmpty && consentEmpty) {
                val fallback = ConsentSource(preferences)
                strategy = fallback
                val fallbackApplies = fallback.gdprApplies()
                val fallbackConsent = fallback.tcString()
                if (fallbackApplies.isEmpty() && fallbackConsent.isEmpty()) {
                    strategy = null
                }
            }
            if (strategy == null) {
                return null
            }
            val subjectToGdpr = strategy.gdprApplies()
            val consentString = strategy.tcString()
            // "1" means GDPR applies, any other non-empty value means it does not, and an empty
            // string gives null. For example, applies "1" with tcString "abc" gives
            // GdprData("abc", true, 2).
            val gdprApplies = if (!subjectToGdpr.isEmpty()) "1" == subjectToGdpr else null
            return GdprData(consentString, gdprApplies, strategy.getVersion())
        }

    open fun sendImpressionEvent() {
        // A finished session or an owner other than NATIVE throws before anything is sent.
        val session = this.target as ContextKeys
        val finished: Boolean = session.isFinished
        if (finished) {
            throw IllegalStateException("AdSession is finished")
        }
        val native = Owner.NATIVE
        val owner = session.configuration.impressionOwner as Owner
        if (native != owner) {
            throw IllegalStateException("Impression event is not expected from the Native AdSession")
        }
        if (!session.isStarted || finished) {
            // Tries to start a session that has not started, and ignores any exception so that the
            // check below decides whether to send.
            try {
                session.start()
            } catch (e: Exception) {

            }
        }
        if (session.isStarted && !session.isFinished) {
            // The impressionEventSent flag allows at most one impression per session.
            if (session.impressionEventSent) {
                throw IllegalStateException("Impression event can only be sent once")
            }
            val args = arrayOfNulls<Any>(1)
            val publisher = session.publisher
            val view = publisher.currentWebView()
            // The JavaScript call receives the session id as its only argument, on the publisher's
            // current web view.
            args[0] = publisher.adSessionId
            JsBridge.INSTANCE.callMethod(view, "publishImpressionEvent", *args)
            session.impressionEventSent = true
        }
    }

    open fun sendLoadedEvent() {
        val session = this.target as ContextKeys
        // Unlike impressions, the loaded event never starts the session. It must already be
        // started and not finished, and it is sent at most once.
        if (!session.isStarted) {
            throw IllegalStateException("AdSession is not started")
        }
        if (session.isFinished) {
            throw IllegalStateException("AdSession is finished")
        }
        val native = Owner.NATIVE
        val owner = session.configuration.impressionOwner as Owner
        if (native != owner) {
            throw IllegalStateException("Impression event is not expected from the Native AdSession")
        }
        if (session.loadedEventSent) {
            throw IllegalStateException("Loaded event can only be sent once")
        }
        val args = arrayOfNulls<Any>(2)
        // The first JavaScript argument is always null, and the session id goes second.
        args[0] = null
        val publisher = session.publisher
        val view = publisher.currentWebView()
        args[1] = publisher.adSessionId
        JsBridge.INSTANCE.callMethod(view, "publishLoadedEvent", *args)
        session.loadedEventSent = true
    }

    open fun notifyAutofillChanged(view: View, virtualId: Int, visible: Boolean) {
        // Below API 27 the visibility change is not reported at all.
        if (Build.VERSION.SDK_INT >= 27) {
            AutofillApi27Helper.notifyViewVisibilityChanged(view, this.target as AutofillManager, virtualId, visible)
        }
    }

    open fun removeNode(node: LayoutNode): Boolean {
        if (!node.isAttached()) {
            ComposeChecks.throwIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        // Returns whether the set actually held the node.
        return (this.target as NodeTreeSet).remove(node)
    }

    open fun updateEnabled(enabled: Boolean) {
        val entry = this.target as StreamEntry
        // Forwards the flag for this entry's id only.
        entry.handler.setStreamEnabled(entry.id, enabled)
    }

    open fun sendPayload(headers: UpdateMessage, payload: ByteArray?) {
        Tracing.startTask()
        try {
            // Forms the path "/" plus the method's full name. With a payload, the stream switches
            // to GET and the payload is appended as a Base64 query, as in "/a/b?" plus the encoded
            // bytes.
            var path = "/" + ((this.target as OutboundStream).method.fullName as String)
            if (payload != null) {
                (this.target as OutboundStream).useGet = true
                path = path + "?" + Encodings.BASE64.encode(payload)
            }
            // Headers are sent while holding the transport state's lock.
            synchronized((this.target as OutboundStream).transportState.lock) {
                TransportState.sendHeaders((this.target as OutboundStream).transportState, headers, path)
            }
        } catch (error: Throwable) {
            // Any error thrown while reading Tracing.impl is attached as suppressed, so the
            // original error is the one rethrown.
            try {
                Tracing.impl.javaClass
            } catch (suppressed: Throwable) {
                error.addSuppressed(suppressed)
            }
            throw error
        }
        Tracing.impl.javaClass
    }

    companion object {
        @JvmStatic
        fun adEvents(adSession: AdSession?): ProxyHolder {
            val session = adSession as ContextKeys?
            Checks.checkNotNull(adSession, "AdSession is null")
            val publisher = session!!.publisher
            if (publisher.adEvents != null) {
                throw IllegalStateException("AdEvents already exists for AdSession")
            }
            if (session.isFinished) {
                throw IllegalStateException("AdSession is finished")
            }
            val events = ProxyHolder(session, 0)
            publisher.adEvents = events
            return events
        }

        private fun initialTarget(kind: Int): Any? {
            // Kind 7 gives an AtomicLong, kind 10 an entered RetainedValues, kinds 19 and 24 null,
            // and kind 20 an IntArray(2). Every other kind, kind 1 included, gives a NodeTreeSet
            // ordered by the lookup comparator.
            when (kind) {
                7 -> {
                    return AtomicLong()
                }
                10 -> {
                    val values = RetainedValues()
                    // A store that is not released and is already marked entered fails. Otherwise
                    // it is entered and marked, so it cannot be entered twice.
                    if (!values.released) {
                        if (values.entered) {
                            fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                        }
                        values.enter()
                        values.entered = true
                    }
                    return values
                }
                19 -> {
                    return null
                }
                20 -> {
                    return IntArray(2)
                }
                24 -> {
                    return null
                }
                else -> {
                    return NodeTreeSet(ContextMenuLookup.comparator)
                }
            }
        }
    }
}
