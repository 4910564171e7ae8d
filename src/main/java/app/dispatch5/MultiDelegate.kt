/*
 * Packs many unrelated small delegates into one class: each constructor fixes kind and puts that
 * delegate's state into primary and secondary, and each method casts those two fields back to the
 * types its own kind stored. A method called on an instance built by a different constructor fails
 * at its first cast, so callers must pair methods with the constructor that made the instance.
 * Only onSuccess and onFailure branch on kind, since several kinds share those interfaces; every
 * other method trusts the field types. The fragment dispatch methods forward each event to the
 * parent manager before notifying local holders, and the subcomposition methods share the slot
 * lookup in findNodeState.
 */
package app.dispatch5

import adlogging.Logger
import adlogging.LoggerFactory
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CaptureResult
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.util.LruCache
import android.view.View

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.k0_2
import androidx.lifecycle.f0_2
import androidx.work.Operation
import androidx.work.x_2
import androidx.work.z_2

import bitmapload.BitmapEncoder
import bitmapload.BitmapResource
import bitmappool.BitmapPool
import bytes.Assertions
import bytes.ParsableByteArray
import callbacks.ReferrerCallback
import cameraquirks.DeviceQuirks
import capture.AeState
import capture.AfState
import capture.AwbState
import capture.CameraCaptureResult
import capture.TagBundle
import collection.MutableObjectList
import collection.MutableScatterMap
import collection.ObjectList

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.internal.ads.i9_2
import com.google.android.gms.internal.measurement.d5_2
import com.google.android.gms.internal.measurement.x4_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import common.CameraLog
import common.OperationState
import common.TargetFormatter
import concurrent.SettableFuture
import continuations.ReportSendingContinuation
import crashlytics.CrashlyticsController
import dragging.DragBlock
import extractor.CaptionUtil
import extractor.Extractor
import extractor.ExtractorOutput
import extractor.TrackOutput
import factories.PoolFactory
import formatting.ArgumentTransform
import futures.FutureCallback
import gestures.DraggableState
import holders.NodeHolder
import http.Call
import http.CallAdapter
import http.ExecutorCallbackCall
import imageload.Options
import imageload.ResourceEncoder

import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import java.util.Collections
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import app.layout.lookahead.LayoutNode
import logging.AppLog
import media.FormatBuilder
import media.MimeTypes
import misc.CallbackPair

import nl.galrelor.reclamefolderandroid.R

import pause.ShouldPauseCallback
import persistence.FileStore
import persistence.ReportPersistence
import pools.ObjectPool
import priority.MutatePriority
import producer.Producer
import recompose.ScopeFilter
import referrer.InstallReferrerDetails
import referrer.ReferrerLog
import runtime.RecomposeScope
import rxcore.SingleObserver
import rxdisposables.Disposable
import rxhelpers.DisposableHelper
import rxsequential.SequentialDisposable
import saveable.Saver
import saveable.SaverScope
import scroll.DragBlockWrapper
import scroll.ScrollDragScope
import scroll.ScrollableState
import snapshots.Snapshots
import subcompose.NodeState
import subcompose.PausedPrecomposition
import subcompose.PrecomposedSlotHandle
import subcompose.SubcompositionsState
import support.FormatHelper
import support.Resource
import surfaceprocessing.DualSurfaceProcessorNode
import surfaceprocessing.OutConfig
import surfaceprocessing.SurfaceEdge
import surfaceprocessing.SurfaceProcessorNode
import tasks.SuccessContinuation
import tasks.TaskCompletionSource
import telemetry.TelemetryClient
import types.KotlinType

/**
 * Shared holder for several small delegates; [kind] tells which one an instance is,
 * and [primary] and [secondary] hold that delegate's state.
 */
class MultiDelegate :
    Operation,
    SingleObserver,
    ResourceEncoder,
    Saver,
    PausedPrecomposition,
    DraggableState,
    FutureCallback,
    InstallReferrerStateListener,
    CallAdapter,
    SuccessContinuation,
    CameraCaptureResult {

    /**
     * Fixed at construction; after the constructors only onSuccess and onFailure read it, to
     * choose between the kinds that implement those callbacks.
     */
    val kind: Int
    /**
     * Untyped: each method casts it to the type its kind stored, so a call meant for another kind
     * throws, and after clear() a cast to a non-null type throws as well.
     */
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * Stores value1 as primary and value2 as secondary, the opposite order to the four-argument
     * constructor.
     */
    constructor(kind: Int, value1: Any?, value2: Any?) {
        this.kind = kind
        primary = value1
        secondary = value2
    }

    /**
     * Leaves primary and secondary null and does not read flag, so both fields must be assigned
     * before any method that casts them runs.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Note the swap: value1 becomes secondary and value2 becomes primary; flag is not read.
     */
    constructor(value1: Any?, flag: Boolean, value2: Any?, kind: Int) {
        this.kind = kind
        secondary = value1
        primary = value2
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        // Kind 10 stores a TelemetryClient built with the "mlkit:vision" options plus an
        // AtomicLong starting at -1; any other kind stores the app Resources and a package name.
        when (kind) {
            10 -> {
                secondary = AtomicLong(-1L)
                val options = com.google.android.gms.common.internal.r_2("mlkit:vision")
                primary = TelemetryClient(context, TelemetryClient.API, options, com.google.android.gms.common.api.i_2.c)
            }
            else -> {
                com.google.android.gms.common.internal.c0_2.i(context)
                val resources = context.resources
                primary = resources
                // The package name comes from a string resource that is known to exist, so
                // getString can later look up other strings by name in that same package.
                secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }
        }
    }

    /**
     * Accepts only two interface descriptors: an IMessenger binder is wrapped in Messenger and
     * kept in primary, the compat descriptor goes through zzd into secondary, and the other field
     * is set to null. Any other descriptor is logged and rejected with RemoteException, so
     * construction fails instead of yielding an instance with both fields empty.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 13
        // Reading the descriptor is itself a call across the binder and may also throw
        // RemoteException.
        val interfaceDescriptor = binder.interfaceDescriptor
        // Objects.equals tolerates a null descriptor, which then falls through to the rejection
        // path.
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            primary = Messenger(binder)
            secondary = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor)
                throw RemoteException()
            }
            secondary = zzd(binder)
            primary = null
        }
    }

    /**
     * The cache holds one entry, so getOrProduce skips the producer only when the same pair is
     * asked for twice in a row with no other pair in between.
     */
    constructor(producer: Producer) {
        kind = 18
        primary = producer
        secondary = LruCache<Pair<Any?, Any?>, Any?>(1)
    }

    constructor(webView: AdWebView) {
        kind = 0
        primary = webView
        secondary = LoggerFactory.getLogger(MultiDelegate::class.java)
    }

    /**
     * CopyOnWriteArrayList lets holders be added or removed while a dispatch loop runs; each loop
     * iterates the snapshot taken when it started.
     */
    constructor(fragmentManager: FragmentManager) {
        kind = 1
        primary = fragmentManager
        secondary = CopyOnWriteArrayList<k0_2>()
    }

    /**
     * One output slot per caption format, all null until createTracks fills them; consume passes
     * this array on as it is.
     */
    constructor(closedCaptionFormats: List<*>) {
        kind = 16
        primary = closedCaptionFormats
        secondary = arrayOfNulls<TrackOutput>(closedCaptionFormats.size)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                // Two ordered maps keyed by int; runCallbacks walks primary, then secondary, each
                // in ascending key order.
                primary = TreeMap<Int, com.google.android.gms.internal.measurement.o_2>()
                secondary = TreeMap<Int, com.google.android.gms.internal.measurement.o_2>()
            }
            17 -> {
                // The same pool instance is kept in primary and handed to the factory kept in
                // secondary.
                val pool = ObjectPool(20)
                primary = pool
                secondary = PoolFactory(pool, 14)
            }
            19 -> {
                // The casts are nullable, so a quirk the lookup does not return leaves its field
                // null.
                primary = DeviceQuirks.quirks.get(ImageCaptureFailedForSpecificCombinationQuirk::class.java)
                    as ImageCaptureFailedForSpecificCombinationQuirk?
                secondary = DeviceQuirks.quirks.get(PreviewGreenTintQuirk::class.java) as PreviewGreenTintQuirk?
            }
            28 -> {
                // Used by removeScope: secondary is looked up by scope and primary is searched and
                // trimmed.
                primary = MutableScatterMap()
                secondary = MutableScatterMap()
            }
            else -> {
                // Any other kind becomes an operation: primary receives every state through
                // markState, and secondary is the future that markState completes.
                primary = f0_2<Any?>()
                secondary = SettableFuture()
                // Runs last because markState casts both fields; calling it before they are
                // assigned would throw.
                markState(Operation.f0)
            }
        }
    }

    /**
     * returnType and typeParameters are not stored; secondary starts as the shared immutable empty
     * list.
     */
    constructor(returnType: KotlinType, valueParameters: List<*>, typeParameters: ArrayList<*>?) {
        kind = 15
        val signatureErrors = Collections.EMPTY_LIST
        primary = valueParameters
        secondary = signatureErrors
    }

    constructor(scrollableState: ScrollableState) {
        kind = 14
        secondary = scrollableState
        // The drag scope wraps the same scrollable state that drag() later scrolls.
        primary = ScrollDragScope(scrollableState, 0)
    }

    constructor(constructorSupplier: com.criteo.publisher.x_2) {
        kind = 9
        primary = constructorSupplier
        // Starts false and becomes true only after a ClassNotFoundException, which stops
        // getExtractor from trying the lookup again on this instance.
        secondary = AtomicBoolean(false)
    }

    /**
     * Every dispatch forwards to the manager reached through z first, passing true. Only
     * afterwards does it notify local holders in registration order, so outer listeners see each
     * event before inner ones. With onlyRecursive true only the holders registered as recursive
     * (b) hear it.
     */
    fun dispatchOnFragmentPreCreated(f: Fragment, savedInstanceState: Bundle?, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        val parent = fragmentManager.z
        if (parent != null) {
            // Passing true upward means the parent notifies only its holders whose b is true. For
            // example, with onlyRecursive false here every local holder hears the event, while in
            // the parent only those with b set do.
            parent.parentFragmentManager.p.dispatchOnFragmentPreCreated(f, savedInstanceState, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentPreCreated(fragmentManager, f, savedInstanceState)
        }
    }

    /**
     * Same order as the other dispatches: the parent chain first, then local holders.
     */
    fun dispatchOnFragmentResumed(f: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentResumed(f, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentResumed(fragmentManager, f)
        }
    }

    fun dispatchOnFragmentSaveInstanceState(f: Fragment, outState: Bundle, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentSaveInstanceState(f, outState, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentSaveInstanceState(fragmentManager, f, outState)
        }
    }

    fun dispatchOnFragmentStarted(f: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentStarted(f, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentStarted(fragmentManager, f)
        }
    }

    fun dispatchOnFragmentStopped(f: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentStopped(f, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentStopped(fragmentManager, f)
        }
    }

    /**
     * Returns the same strategy whatever options are given.
     */
    override fun getEncodeStrategy(options: Options): Int = 2

    /**
     * Passes the created view through unchanged to the parent chain and to every selected local
     * holder.
     */
    fun dispatchOnFragmentViewCreated(f: Fragment, v: View, savedInstanceState: Bundle?, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentViewCreated(f, v, savedInstanceState, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentViewCreated(fragmentManager, f, v, savedInstanceState)
        }
    }

    fun dispatchOnFragmentViewDestroyed(f: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentViewDestroyed(f, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentViewDestroyed(fragmentManager, f)
        }
    }

    /**
     * Keys are the ordered pair of arguments, so (a, b) and (b, a) are separate entries. With the
     * one-entry cache, the calls (a, b), (c, d), (a, b) run the producer three times, because the
     * second call evicts the first entry.
     */
    suspend fun getOrProduce(first: Any?, second: Any?): Any? {
        val cached = (secondary as LruCache<Pair<Any?, Any?>, Any?>).get(Pair(first, second))
        if (cached != null) {
            AppLog.tree.debug("---- found in cache")
            return cached
        }
        AppLog.tree.debug("---- not found in cache -> producing...")
        // The producer may suspend here; the lookup above has already happened, so the cache is
        // only written after it returns.
        val produced = (primary as Producer).invoke(first, second)
        (secondary as LruCache<Pair<Any?, Any?>, Any?>).put(Pair(first, second), produced)
        return produced
    }

    /**
     * The lookup runs while holding the lock on the AtomicBoolean, so concurrent callers resolve
     * the constructor one at a time. A ClassNotFoundException marks the extension as absent, and
     * later calls return null without asking again. Other failures are wrapped in RuntimeException
     * and leave the flag false, so the next call retries. A constructor that is found is not kept,
     * so each call asks x_2.a() again.
     */
    fun getExtractor(vararg args: Any?): Extractor? {
        val extensionLoaded = secondary as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(extensionLoaded) {
            if (extensionLoaded.get()) {
                null
            } else {
                try {
                    (primary as com.criteo.publisher.x_2).a()
                } catch (e: ClassNotFoundException) {
                    extensionLoaded.set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // Any reflection failure is wrapped in IllegalStateException, such as args that do not
            // match the constructor or an instance that is not an Extractor.
            return constructor.newInstance(*args) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Takes the bitmap out of the drawable, wraps it with the pool from primary, and returns
     * whatever the BitmapEncoder in secondary returns; a drawable that is not a BitmapDrawable
     * fails the cast.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val resource = data as Resource<*>
        return (secondary as BitmapEncoder).encode(
            BitmapResource((resource.get() as BitmapDrawable).bitmap, primary as BitmapPool),
            file,
            options,
        )
    }

    /**
     * Two-step lookup: slot id in secondary, then layout node, then node state. Null at either
     * step means the slot has no node state, which apply, isComplete, cancel and resume each treat
     * as nothing left to do.
     */
    fun findNodeState(): NodeState? {
        val state = primary as SubcompositionsState
        val node = state.slotIdToNode.get(secondary) as LayoutNode?
        if (node != null) {
            return state.nodeToNodeState.get(node) as NodeState?
        }
        return null
    }

    /**
     * Looks the name up as a string resource in the stored package; identifier 0 means no such
     * resource, so null is returned instead of calling getString with it.
     */
    fun getString(name: String): String? {
        val packageName = secondary as String?
        val resources = primary as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Builds text such as window.mraid.m() with no args, or window.mraid.m(x, y) with each
     * argument rendered by ArgumentTransform. No result callback is passed to evaluateJavascript,
     * so any value the script returns is dropped.
     */
    fun callMraidJs(method: String, vararg args: Any?) {
        val js = "window.mraid." + method + "(" + args.joinToString(", ", transform = ArgumentTransform(this, 10)) + ")"
        (secondary as Logger).debug("Calling mraid object with js: " + js)
        (primary as AdWebView).evaluateJavascript(js, null)
    }

    /**
     * Every state goes to primary first. Only a z_2 completes the future, with that state, and
     * only an x_2 fails it, with its a; any other state leaves the future pending.
     */
    fun markState(state: OperationState) {
        val future = secondary as SettableFuture
        (primary as f0_2<Any?>).i(state)
        if (state is z_2) {
            future.set(state)
            return
        }
        if (state is x_2) {
            future.setException(state.a)
        }
    }

    /**
     * details may be null and is passed on for ArgumentTransform to render.
     */
    fun notifyError(message: String, details: String?) {
        callMraidJs("notifyError", message, details)
    }

    /**
     * Looks the scope up in secondary and, for each element stored there, filters the entries in
     * primary that ScopeFilter matches.
     */
    fun removeScope(scope: RecomposeScope) {
        val scopeMap = primary as MutableScatterMap
        val value = (secondary as MutableScatterMap).get(scope)
        if (value != null) {
            // Stored values never have the map's value type, so the cast always fails.
            if (value !is MutableObjectList) {
                throw ClassCastException()
            }
            val list = value as ObjectList
            val content = list.content
            val size = list.size
            for (index in 0 until size) {
                val element = content[index]
                    ?: throw NullPointerException(
                        "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap",
                    )
                if (element != null) {
                    throw ClassCastException()
                }
                val predicate = ScopeFilter(scope)
                val entry = scopeMap.get(null)
                if (entry != null) {
                    if (entry is MutableObjectList) {
                        val entries: ObjectList = entry
                        val entryCount = entries.size
                        val entryContent = entries.content
                        var removed = 0
                        // Compacts in place: each element moves left by the count removed so far,
                        // then the tail is nulled and size reduced. For example, [a, s, b] with s
                        // matching gives removed 1, content [a, b, null] and size 2.
                        for (position in 0 until entryCount) {
                            entryContent[position - removed] = entryContent[position]
                            if (predicate.invoke(entryContent[position]) as Boolean) {
                                removed++
                            }
                        }
                        entryContent.fill(null, entryCount - removed, entryCount)
                        entries.size -= removed
                        // A list emptied by the filter is removed from the map, so no empty entry
                        // remains.
                        if (entries.isEmpty()) {
                            scopeMap.remove(null)
                        }
                        if (entries.size == 0) {
                            scopeMap.set(null, entries.first())
                        }
                    } else if (predicate.invoke(entry) as Boolean) {
                        scopeMap.remove(null)
                    }
                }
            }
        }
    }

    /**
     * Runs every callback in primary with the same one-element argument list, cloning state.b
     * before each. When the result code is 2 or -1, state.b is reset to that clone and the
     * callback's changes are discarded; -1 is what a result that is not an i_2 gets. For example,
     * a callback returning a plain value leaves state.b as it was. Callbacks in secondary run
     * afterwards without any rollback, and their codes are computed but not used.
     */
    fun runCallbacks(
        frame: com.google.firebase.messaging.r_2,
        state: com.google.android.gms.internal.measurement.c_2,
    ) {
        val laterCallbacks = secondary as TreeMap<Int, com.google.android.gms.internal.measurement.o_2>
        val argument = x4_2(state)
        val callbacks = primary as TreeMap<Int, com.google.android.gms.internal.measurement.o_2>
        for (key in callbacks.keys) {
            val saved = state.b.clone()
            val result = callbacks[key]!!.a(frame, Collections.singletonList(argument))
            val code = if (result is com.google.android.gms.internal.measurement.i_2) {
                d5_2.g(result.a)
            } else {
                -1
            }
            if (code != 2 && code != -1) {
                continue
            }
            state.b = saved
        }
        for (key in laterCallbacks.keys) {
            val result = laterCallbacks[key]!!.a(frame, Collections.singletonList(argument))
            if (result is com.google.android.gms.internal.measurement.i_2) {
                d5_2.g(result.a)
            }
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        // The SequentialDisposable in primary now holds the new disposable in place of the
        // previous one.
        DisposableHelper.replace(primary as SequentialDisposable, disposable)
    }

    /**
     * Applies the paused composition only if the slot has a node state, but creates the handle for
     * the slot id in secondary either way.
     */
    override fun apply(): PrecomposedSlotHandle {
        val state = primary as SubcompositionsState
        val nodeState = findNodeState()
        if (nodeState != null) {
            state.applyPausedPrecomposition(nodeState, false)
        }
        return state.createPrecomposedHandle(secondary)
    }

    /**
     * Maps the camera flash state onto this interface's codes: 0 or 1 gives 2, 2 gives 3, and 3 or
     * 4 gives 4. A missing key gives 1, and any other value also gives 1 after a warning.
     */
    override fun getFlashState(): Int {
        val flashState = (secondary as CaptureResult).get(CaptureResult.FLASH_STATE) ?: return 1
        val value: Int = flashState
        if (value != 0 && value != 1) {
            if (value != 2) {
                if (value != 3 && value != 4) {
                    CameraLog.warn("C2CameraCaptureResult", "Undefined flash state: " + flashState)
                    return 1
                }
                return 4
            }
            return 3
        }
        return 2
    }

    /**
     * A slot with no node state, or with no paused composition, counts as complete.
     */
    override fun isComplete(): Boolean {
        val nodeState = findNodeState()
        if (nodeState != null) {
            val composition = nodeState.pausedComposition
            if (composition != null) {
                return composition.isComplete()
            }
        }
        return true
    }

    /**
     * Cancels only when a paused composition exists, so calling it on a finished slot does
     * nothing.
     */
    override fun cancel() {
        val nodeState = findNodeState()
        if (nodeState?.pausedComposition != null) {
            SubcompositionsState.cancelPausedPrecomposition(primary as SubcompositionsState, secondary)
        }
    }

    override fun getTagBundle(): TagBundle {
        return primary as TagBundle
    }

    /**
     * Resumes only a paused composition that is not yet complete; otherwise it reports true at
     * once. The work runs in a non-observable snapshot so reads during resume are not recorded,
     * and finally restores the previous snapshot and its read observer. Remeasure requests on the
     * root are ignored only around the resume call.
     */
    override fun resume(shouldPause: ShouldPauseCallback): Boolean {
        val nodeState = findNodeState()
        val composition = nodeState?.pausedComposition
        if (composition != null && !composition.isComplete()) {
            val state = primary as SubcompositionsState
            val previous = Snapshots.current()
            val readObserver = previous?.readObserver()
            val nonObservable = Snapshots.makeCurrentNonObservable(previous)
            try {
                val root = state.root
                root.ignoreRemeasureRequests = true
                val completed = composition.resume(shouldPause)
                root.ignoreRemeasureRequests = false
                return completed
            } finally {
                Snapshots.restoreNonObservable(previous, nonObservable, readObserver)
            }
        }
        return true
    }

    /**
     * Without a callback executor the call is returned unchanged; otherwise it is wrapped so its
     * callbacks go through that executor.
     */
    override fun adapt(call: Call): Any {
        val callbackExecutor = secondary as Executor? ?: return call
        return ExecutorCallbackCall(callbackExecutor, call)
    }

    override fun responseType(): Type {
        return primary as Type
    }

    /**
     * Returns -1 when the result has no sensor timestamp.
     */
    override fun getTimestamp(): Long {
        val timestamp = (secondary as CaptureResult).get(CaptureResult.SENSOR_TIMESTAMP) ?: return -1L
        return timestamp
    }

    override fun getCaptureResult(): CaptureResult {
        return secondary as CaptureResult
    }

    /**
     * Raw states 1 and 3 both count as scanning; an unmapped value logs a warning and gives
     * UNKNOWN, the same as a missing key.
     */
    override fun getAfState(): AfState {
        val afState = (secondary as CaptureResult).get(CaptureResult.CONTROL_AF_STATE)
        val unknown = AfState.UNKNOWN
        if (afState == null) {
            return unknown
        }
        return when (afState) {
            0 -> AfState.INACTIVE
            1, 3 -> AfState.SCANNING
            2 -> AfState.PASSIVE_FOCUSED
            4 -> AfState.LOCKED_FOCUSED
            5 -> AfState.LOCKED_NOT_FOCUSED
            6 -> AfState.PASSIVE_NOT_FOCUSED
            else -> {
                CameraLog.warn("C2CameraCaptureResult", "Undefined af state: " + afState)
                unknown
            }
        }
    }

    /**
     * secondary holds the restore function, and primary holds the save function used by save().
     */
    override fun restore(value: Any): Any? {
        return (secondary as Function1<Any?, Any?>).invoke(value)
    }

    /**
     * Acts on the choice about cached crash reports. False deletes the report files in the root
     * and in the reports, priority and native folders, resolves unsentReportsHandled and returns a
     * task that has already finished. True records explicit approval on the arbiter and chains
     * ReportSendingContinuation onto the task in primary, running on the background worker's
     * executor.
     */
    override fun then(value: Any?): Task<*> {
        val send = value as Boolean
        val controller = secondary as CrashlyticsController
        if (!send) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val fileStore = controller.fileStore
            val filter = CrashlyticsController.reportFileFilter
            // Only root files that pass the report filter are deleted here; the three report
            // folders below are emptied without a filter.
            for (file in FileStore.safeArrayToList((fileStore.rootDir as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportStore = (controller.reportingCoordinator.reportPersistence as ReportPersistence).fileStore
            ReportPersistence.deleteAll(FileStore.safeArrayToList((reportStore.reportsDir as File).listFiles()))
            ReportPersistence.deleteAll(FileStore.safeArrayToList((reportStore.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteAll(FileStore.safeArrayToList((reportStore.nativeReportsDir as File).listFiles()))
            controller.unsentReportsHandled.trySetResult(null)
            return Tasks.forResult<Void>(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val dataCollectionEnabled: Boolean = send
        val arbiter = controller.dataCollectionArbiter
        if (!dataCollectionEnabled) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (arbiter.explicitApproval as TaskCompletionSource).trySetResult(null)
        return (primary as Task<*>).o(controller.backgroundWorker.executor, ReportSendingContinuation(this, 16))
    }

    /**
     * Raw values 0 to 3 map one to one; anything else logs a warning and gives UNKNOWN.
     */
    override fun getAwbState(): AwbState {
        val awbState = (secondary as CaptureResult).get(CaptureResult.CONTROL_AWB_STATE)
        val unknown = AwbState.UNKNOWN
        if (awbState == null) {
            return unknown
        }
        return when (awbState) {
            0 -> AwbState.INACTIVE
            1 -> AwbState.METERING
            2 -> AwbState.CONVERGED
            3 -> AwbState.LOCKED
            else -> {
                CameraLog.warn("C2CameraCaptureResult", "Undefined awb state: " + awbState)
                unknown
            }
        }
    }

    /**
     * Runs the block inside a scroll on the state in secondary at UserInput priority, wrapped
     * together with this delegate.
     */
    override suspend fun drag(block: DragBlock) {
        val priority = MutatePriority.UserInput
        (secondary as ScrollableState).scroll(priority, DragBlockWrapper(0, this, block, null))
    }

    /**
     * Raw states 1 and 5 both count as searching; values outside 0 to 5 log a warning and give
     * UNKNOWN.
     */
    override fun getAeState(): AeState {
        val aeState = (secondary as CaptureResult).get(CaptureResult.CONTROL_AE_STATE)
        val unknown = AeState.UNKNOWN
        if (aeState == null) {
            return unknown
        }
        return when (aeState) {
            0 -> AeState.INACTIVE
            1, 5 -> AeState.SEARCHING
            2 -> AeState.CONVERGED
            3 -> AeState.LOCKED
            4 -> AeState.FLASH_REQUIRED
            else -> {
                CameraLog.warn("C2CameraCaptureResult", "Undefined ae state: " + aeState)
                unknown
            }
        }
    }

    /**
     * Calls the save function in primary with scope and value; restore uses the function in
     * secondary.
     */
    override fun save(scope: SaverScope, value: Any?): Any? {
        return (primary as Function2<Any?, Any?, Any?>).invoke(scope, value)
    }

    /**
     * Hands the error on unchanged to the observer in secondary.
     */
    override fun onError(e: Throwable) {
        (secondary as SingleObserver).onError(e)
    }

    /**
     * Kind 22 logs under the SurfaceProcessorNode tag and any other kind under
     * DualSurfaceProcessorNode. In both, a CancellationException when targets is 2 is logged at
     * debug level; anything else is logged as an error with the described targets and the
     * throwable.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            22 -> {
                val targets = (primary as OutConfig).targets
                if (targets == 2 && t is CancellationException) {
                    CameraLog.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    CameraLog.error(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + TargetFormatter.describe(targets),
                        t,
                    )
                }
            }
            else -> {
                val targets = (primary as OutConfig).targets
                if (targets == 2 && t is CancellationException) {
                    CameraLog.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    CameraLog.error(
                        "DualSurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + TargetFormatter.describe(targets),
                        t,
                    )
                }
            }
        }
    }

    /**
     * Nothing happens on disconnect, so the callback is not invoked then.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * Invokes the callback once for response codes 0, 1 and 2. It gets the details on success, and
     * null when reading them throws RemoteException or NoSuchMethodError, or when the code is 1 or
     * 2. Any other code returns without invoking it, so a caller waiting on the callback gets no
     * answer.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val callback = secondary as ReferrerCallback
        if (responseCode == 0) {
            try {
                val response = (primary as InstallReferrerClient).installReferrer
                val installReferrer = response.installReferrer
                val referrerClickTimestampSeconds = response.referrerClickTimestampSeconds
                val installBeginTimestampSeconds = response.installBeginTimestampSeconds
                val googlePlayInstantParam = response.googlePlayInstantParam
                callback.invoke(
                    InstallReferrerDetails(
                        installReferrer,
                        referrerClickTimestampSeconds,
                        installBeginTimestampSeconds,
                        googlePlayInstantParam,
                    ),
                )
                return
            } catch (e: RemoteException) {
                ReferrerLog.log("h", "Install referrer API remote exception.")
                callback.invoke(null)
                return
            } catch (e: NoSuchMethodError) {
                ReferrerLog.log(
                    "h",
                    "Upgrade InstallReferrer package to v1.1 or higher to add the install referrer details entity.",
                )
                callback.invoke(null)
                return
            }
        }
        if (responseCode == 1) {
            ReferrerLog.log("h", "Install referrer API connection couldn't be established.")
            callback.invoke(null)
            return
        }
        if (responseCode == 2) {
            ReferrerLog.log("h", "Install referrer API not available on the current Play Store app.")
            callback.invoke(null)
            return
        }
    }

    /**
     * Kind 6 passes the value to the observer in secondary; kind 22 and any other kind cast it to
     * a SurfaceEdge for the node in their holder.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            6 -> (secondary as SingleObserver).onSuccess(value)
            22 -> {
                val edge = value as SurfaceEdge
                ((secondary as NodeHolder).node as SurfaceProcessorNode).onOutputReady(edge)
            }
            else -> {
                val edge = value as SurfaceEdge
                ((secondary as CallbackPair).node as DualSurfaceProcessorNode).onOutputReady(edge)
            }
        }
    }

    /**
     * After this, any method that casts either field to a non-null type throws.
     */
    fun clear() {
        primary = null
        secondary = null
    }

    /**
     * Needs at least 9 bytes, the two ints and one byte read below. Those 9 bytes are consumed
     * even when the header does not match, so the read position has moved past them either way.
     */
    fun consume(timeUs: Long, data: ParsableByteArray) {
        if (data.bytesLeft() >= 9) {
            val userDataStartCode = data.readInt()
            val userDataIdentifier = data.readInt()
            val userDataTypeCode = data.readUnsignedByte()
            // User data start code 0x1B2, identifier "GA94" and the caption data type code.
            if (userDataStartCode == 434 && userDataIdentifier == 1195456820 && userDataTypeCode == 3) {
                CaptionUtil.consume(timeUs, data, secondary as Array<TrackOutput?>)
            }
        }
    }

    /**
     * For each slot, obtains a track from the output, checks that the matching format is CEA-608
     * or CEA-708, and emits a format copied from it with video/mp2t as container. A format with
     * any other MIME type fails Assertions.check before its slot is filled, leaving later slots
     * null.
     */
    fun createTracks(extractorOutput: ExtractorOutput, idGenerator: i9_2) {
        val outputs = secondary as Array<TrackOutput?>
        for (index in outputs.indices) {
            idGenerator.a()
            idGenerator.c()
            val output = extractorOutput.track(idGenerator.d, 3)
            val channelFormat = (primary as List<*>)[index] as androidx.media3.common.b_2
            val mimeType = channelFormat.n
            val isClosedCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            Assertions.check("Invalid closed caption MIME type provided: " + mimeType, isClosedCaption)
            val builder = FormatBuilder()
            // c() is called again here before e is read as the track id.
            idGenerator.c()
            builder.id = idGenerator.e as String
            builder.containerMimeType = MimeTypes.normalize("video/mp2t")
            builder.sampleMimeType = MimeTypes.normalize(mimeType)
            builder.selectionFlags = channelFormat.e
            builder.language = channelFormat.d
            builder.accessibilityChannel = channelFormat.I
            builder.initializationData = channelFormat.q
            FormatHelper.emitFormat(builder, output)
            outputs[index] = output
        }
    }

    /**
     * Same parent-first order, passing savedInstanceState through unchanged.
     */
    fun dispatchOnFragmentActivityCreated(f: Fragment, savedInstanceState: Bundle?, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentActivityCreated(f, savedInstanceState, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentActivityCreated(fragmentManager, f, savedInstanceState)
        }
    }

    fun dispatchOnFragmentAttached(f: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        // Read before the event is forwarded, so every local holder receives the same host
        // context.
        val hostContext = fragmentManager.x.b
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentAttached(f, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentAttached(fragmentManager, f, hostContext)
        }
    }

    /**
     * The parent chain hears the creation before any local holder does.
     */
    fun dispatchOnFragmentCreated(f: Fragment, savedInstanceState: Bundle?, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentCreated(f, savedInstanceState, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentCreated(fragmentManager, f, savedInstanceState)
        }
    }

    /**
     * Parent managers are notified before local holders here too, even though this is a teardown
     * event.
     */
    fun dispatchOnFragmentDestroyed(f: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentDestroyed(f, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentDestroyed(fragmentManager, f)
        }
    }

    /**
     * Forwards with true, so in parent managers only holders with b set are told of the detach.
     */
    fun dispatchOnFragmentDetached(f: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentDetached(f, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentDetached(fragmentManager, f)
        }
    }

    /**
     * Same parent-first order as the other dispatches.
     */
    fun dispatchOnFragmentPaused(f: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentPaused(f, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentPaused(fragmentManager, f)
        }
    }

    fun dispatchOnFragmentPreAttached(f: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = primary as FragmentManager
        // Read before forwarding, so every local holder receives the same host context.
        val hostContext = fragmentManager.x.b
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p.dispatchOnFragmentPreAttached(f, true)
        }
        for (holder in secondary as CopyOnWriteArrayList<k0_2>) {
            if (!onlyRecursive || holder.b) holder.a.onFragmentPreAttached(fragmentManager, f, hostContext)
        }
    }

    companion object {
        @JvmStatic
        fun callMraid(interactor: MultiDelegate, method: String) {
            interactor.callMraidJs(method)
        }
    }
}
