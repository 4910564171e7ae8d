/*
 * Gathers many unrelated callbacks and helpers into one class: whichever constructor runs fills
 * two untyped slots, first and second, and kind records which constructor that was. Each method
 * casts the slots to the types its own job needs, so a holder works only with the methods that
 * match its constructor. The use-case methods need the cameraId and map holder, updateState needs
 * the registry holder, the annotation loaders need the protocol and deserializer pair, parse needs
 * the byte and CSS parser pair, and analyze needs the barcode client. Only the observer callbacks
 * and toString read kind at run time; any other mismatch shows up as a ClassCastException. Some
 * holders carry progress between calls: writeUntil resumes from the entry left in second, and
 * getResult returns the builder that handleEmoji created lazily.
 */
package common

import adapters.EventObserver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.os.Trace
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.datastore.preferences.protobuf.h1_2
import androidx.lifecycle.f0_2
import androidx.work.impl.WorkDatabase
import audio.AudioEventListener
import barcode.BarcodeBundle
import barcode.BarcodeDetector
import barcode.BarcodeScannerClient
import barcode.BarcodeScannerFactory
import barcodeoptions.BarcodeOptions
import blocks.PingBlock
import bytes.ByteAccumulator
import bytes.ByteSequence
import bytes.InputChannel
import bytes.OptionsFactory
import bytes.OutputChannel
import callbacks.ResultHandler
import camera.CameraState
import camera.ImageAnalyzer
import camera.ImageProxy
import camera.StateError
import cameracore.CameraRegistration
import cameracore.CameraStateRegistry
import cameracore.InternalCameraState
import cameracore.SessionConfig
import cameracore.StreamSpec
import cameracore.UseCaseAttachInfo
import cameracore.UseCaseConfig
import cameracore.ValidatingBuilder
import closing.Closeables
import codec.CodecAdapterFactory
import codec.CodecCallback
import codec.CodecInfo
import codec.CodecParameters
import codec.ThreadSupplier
import coding.CodedOutput
import com.criteo.publisher.Bid
import com.criteo.publisher.BidResponseListener
import com.google.android.gms.internal.ads.x02
import com.google.android.gms.internal.pal.a7
import com.google.android.gms.internal.pal.b4_2
import com.google.android.gms.internal.pal.c3_2
import com.google.android.gms.internal.pal.f7_2
import com.google.android.gms.internal.pal.g0_2
import com.google.android.gms.internal.pal.hc_2
import com.google.android.gms.internal.pal.i7_2
import com.google.android.gms.internal.pal.i8_2
import com.google.android.gms.internal.pal.ic_2
import com.google.android.gms.internal.pal.k7_2
import com.google.android.gms.internal.pal.l9_2
import com.google.android.gms.internal.pal.lc_2
import com.google.android.gms.internal.pal.mc_2
import com.google.android.gms.internal.pal.r8_2
import com.google.android.gms.internal.pal.u6_2
import com.google.android.gms.internal.pal.v6
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import components.Dependency
import configs.CodecConfiguration
import continuations.ScanResultContinuation
import controllers.SettingsController
import crashsettings.InstallInfo
import crashsettings.SettingsFetch
import cues.CueList
import data.Database
import data.LogTask
import data.ProtoContainer
import data.SqlQuery
import deferred.DeferredHolder
import descriptors.AnnotationDescriptor
import deserialization.AnnotatedCallableKind
import deserialization.AnnotationLoader
import deserialization.ClassContainer
import deserialization.ConstantLoader
import disposables.Disposable
import disposal.DisposableHelper
import emoji.EmojiMetadata
import emoji.EmojiProcessCallback
import emoji.EmojiSpan
import emoji.SpannableBuilder
import encoding.JsonStringWriter
import errors.DetectorException
import events.ImageEventBuilder
import exceptions.CombinedException
import factories.LazyInstanceMap
import failures.FailureLogger
import functions.ErrorConsumer
import helpers.DbQueries
import helpers.LibraryVersion
import helpers.LibraryVersions
import helpers.Logger
import helpers.SubtitleOutput
import http.HttpCall
import http.HttpCallback
import http.HttpRequest
import okhttp3.Response
import httputil.HttpUtil
import httputil.HttpVersion
import images.InputImage
import keys.SourceKey
import lists.ElementSource
import lists.ListCopies
import listeners.TaskListener
import loading.FetchCallback
import loading.SourceFetchGenerator
import media.MediaEvent
import media.ParserError
import mediautil.Checks
import mediautil.ColorParser
import mediautil.CueConsumer
import mediautil.ParsableBytes
import mediautil.Util
import mlkit.BackgroundExecutor
import mlkit.ComponentRegistry
import models.LoadData
import modules.ModuleDescriptor
import names.NameResolver
import observers.CallbackObserver
import operators.DoOnErrorSingle
import org.json.JSONException
import org.json.JSONObject
import proto.AnnotationArgumentValue
import proto.AnnotationProto
import proto.ConstructorProto
import proto.EnumEntryProto
import proto.FunctionProto
import proto.PropertyProto
import proto.TypeParameterProto
import proto.TypeProto
import proto.ValueParameterProto
import protobuf.ExtendableMessage
import protobuf.ExtensionDescriptor
import protobuf.FieldSet
import protobuf.FieldType
import protobuf.MessageLite
import providers.DeferredProvider
import reactive.MaybeObserver
import reactive.SingleObserver
import rpc.Status
import runtime.DeferredHandler
import runtime.SettingsFetchContext
import scanning.BarcodeFoundCallback
import scheduling.NamedTask
import serialization.SerializerExtensionProtocol
import settings.SettingsStore
import shared.ValueHolder
import signals.CompletableSignal
import sources.EventSource
import strings.TextConcat
import subtitles.OutputOptions
import subtitles.SubtitleParser
import suspension.PendingContinuation
import tasks.TaskContinuation
import tasks.TaskExecutors
import tasks.TaskResult
import tasks.TaskSource
import types.KotlinType
import utils.FatalErrors
import utils.ImageEvent
import utils.ImageEventInfo
import utils.ImageEventLogger
import utils.InputImageFormat
import utils.InputImageSource
import utils.LoggerOptions
import utils.LoggerRegistry
import utils.Preconditions
import utils.ProtoExtensions
import utils.TextCase
import views.InsetAwareView
import webvtt.CssParser
import webvtt.CueInfo
import webvtt.CueParser
import webvtt.CueStyle
import webvtt.WebvttHeader
import websocket.WebSocketExtensions
import websocket.WebSocketReader
import websocket.WebSocketSession
import websocket.WebSocketWriter
import writers.WriterTask
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.nio.Buffer
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

/**
 * One object stands in for many listener and loader interfaces. Which interface method can be
 * called with effect depends on what the constructor stored in first and second, not on the
 * declared supertypes.
 */
class TypedHolder : TaskContinuation, com.google.android.gms.internal.measurement.v_2, MaybeObserver,
        EmojiProcessCallback, SingleObserver, SubtitleParser, ImageAnalyzer, AnnotationLoader, ConstantLoader,
        HttpCallback, BidResponseListener, CodecAdapterFactory, com.bumptech.glide.load.data.c_2 {

    /**
     * Set once by the constructor and never changed. At run time it is compared only in
     * onSubscribe, onError and onSuccess (against 10) and in toString (against 6); no other method
     * reads it.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped slot whose meaning depends on the constructor. Every method casts it without
     * checking, so it must hold the type that method expects.
     */
    @JvmField
    var first: Any? = null
    /**
     * Second untyped slot. Some methods replace it while running: writeUntil moves it to the next
     * extension entry or sets it to null.
     */
    @JvmField
    var second: Any? = null

    /**
     * Note the parameter order: second comes before first, unlike the four-argument constructor
     * below.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Leaves first null, so this form suits only methods that read nothing but second.
     */
    constructor(second: Any?, kind: Int) {
        this.kind = kind
        this.second = second
    }

    /**
     * Stores first and second in their natural order; the companion's of() uses this form with
     * kind 9.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Keyset holder (kind 6) read by getPrimitive and toString. second starts as l9_2.b, and
     * getPrimitive later passes it to its builder as the annotations value.
     */
    constructor(keyset: ic_2) {
        kind = 6
        first = keyset
        second = l9_2.b
    }

    /**
     * Barcode holder (kind 16): it looks up the scanner factory in the component registry and
     * builds a client with BarcodeOptions(0), its detector and its executor. The version lookup
     * name depends on whether the bundled variant is present. analyze later uses the client from
     * second.
     */
    constructor(onBarCodeFound: BarcodeFoundCallback) {
        kind = 16
        first = onBarCodeFound
        val options = BarcodeOptions(0)
        val factory = ComponentRegistry.getInstance().get(BarcodeScannerFactory::class.java) as BarcodeScannerFactory
        val detector = factory.detectors.get(options) as BarcodeDetector
        val executor = factory.executorSelector.executorProvider.get() as Executor
        val version: LibraryVersion = LibraryVersions.lookup(
                if (!BarcodeBundle.isBundled()) "play-services-mlkit-barcode-scanning" else "barcode-scanning")
        val client = BarcodeScannerClient(options, detector, executor, version)
        second = client
    }

    /**
     * Preference holder (kind 0): the database and a PreferenceDao built over that same database,
     * so the reads and writes in getLongValue and insertPreference reach one store.
     */
    constructor(database: WorkDatabase) {
        kind = 0
        first = database
        second = PreferenceDao(database)
    }

    /**
     * Annotation holder (kind 17): first holds the protocol that names the extension fields to
     * read, and second holds the deserializer that turns each AnnotationProto into a descriptor.
     */
    constructor(module: ModuleDescriptor, notFoundClasses: NotFoundClasses, protocol: SerializerExtensionProtocol) {
        kind = 17
        first = protocol
        second = AnnotationDeserializer(module, notFoundClasses)
    }

    /**
     * Both branches store the context in first and leave second null, so a kind-24 holder differs
     * from the others only in its kind value.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> {
                first = context
            }
            else -> {
                first = context
                second = null
            }
        }
    }

    /**
     * The DeferredHolder gets the provider before whenAvailable registers the handler on it. Any
     * code that runs once the provider becomes available therefore already sees a filled-in
     * holder.
     */
    constructor(provider: DeferredProvider, dependency: Dependency) {
        kind = 3
        val holder = DeferredHolder()
        holder.deferred = provider
        provider.whenAvailable(DeferredHandler(holder, 13))
        first = holder
        second = dependency
    }

    /**
     * Camera-state holder (kind 28). It publishes CameraState(5, null) at once, so the state
     * holder has a value before the first updateState and that method has something to compare
     * against.
     */
    constructor(registry: CameraStateRegistry) {
        kind = 28
        first = registry
        val states = f0_2()
        second = states
        states.i(CameraState(5, null))
    }

    /**
     * Use-case holder (kind 13). The LinkedHashMap keeps insertion order, so the builders and
     * collections below list use cases in the order they were added.
     */
    constructor(cameraId: String) {
        kind = 13
        second = LinkedHashMap<String, UseCaseAttachInfo>()
        first = cameraId
    }

    /**
     * Fails fast on a null status; value may be null and is stored as given.
     */
    constructor(status: Status, value: Any?) {
        kind = 14
        Preconditions.checkNotNull(status, "status")
        first = status
        second = value
    }

    /**
     * WebVTT parser holder (kind 15). parse resets and reuses these two objects on every call, so
     * one holder can run only one parse at a time.
     */
    constructor() {
        kind = 15
        first = ParsableBytes()
        second = CssParser()
    }

    /**
     * Bounds holder (kind 1). The flags start at zero, and both bounds methods overwrite all
     * fields of this shared BoundFlags before every check.
     */
    constructor(callback: BoundsCallback) {
        kind = 1
        first = callback
        val flags = BoundFlags()
        flags.flags = 0
        second = flags
    }

    /**
     * The handler is kept only when a listener is given, and the !! then requires a non-null
     * handler. With no listener, first stays null and notifyEvent drops every event.
     */
    constructor(handler: Handler?, listener: AudioEventListener?) {
        kind = 7
        first = if (listener != null) handler!! else null
        second = listener
    }

    /**
     * Extension-writer holder (kind 2). The iterator goes into first and its first entry is read
     * ahead into second. For a message with no extensions second stays null, and writeUntil then
     * returns at once.
     */
    constructor(message: ExtendableMessage) {
        kind = 2
        val iterator = (message.extensions.fields.entries as h1_2).iterator()
        first = iterator
        if (iterator.hasNext()) {
            second = iterator.next() as Map.Entry<*, *>
        }
    }

    /**
     * Keeps a copy of the source, so later changes to the caller's source do not reach this
     * holder; the int array itself is stored as passed.
     */
    constructor(source: ElementSource, values: IntArray) {
        kind = 18
        first = ListCopies.copyOf(source)
        second = values
    }

    /**
     * Builds a session config from every use case that is both active and attached, visited in map
     * insertion order. The collected names are used only in the debug log.
     */
    fun getActiveAndAttachedBuilder(): ValidatingBuilder {
        val builder = ValidatingBuilder()
        val names = ArrayList<String>()
        for ((key, value) in second as LinkedHashMap<String, UseCaseAttachInfo>) {
            if (value.active && value.attached) {
                builder.add(value.sessionConfig)
                names.add(key)
            }
        }
        Logger.debug("UseCaseAttachState", "Active and attached use case: " + names + " for camera: " + first as String?)
        return builder
    }

    /**
     * Same as getActiveAndAttachedBuilder but ignores the active flag, so an attached but inactive
     * use case is included.
     */
    fun getAttachedBuilder(): ValidatingBuilder {
        val builder = ValidatingBuilder()
        val names = ArrayList<String>()
        for ((key, value) in second as LinkedHashMap<String, UseCaseAttachInfo>) {
            if (value.attached) {
                builder.add(value.sessionConfig)
                names.add(key)
            }
        }
        Logger.debug("UseCaseAttachState", "All use case: " + names + " for camera: " + first as String?)
        return builder
    }

    /**
     * Returns a read-only view over a fresh list, so later attach or detach changes to the map do
     * not show in a collection already returned.
     */
    fun getAttachedSessionConfigs(): Collection<SessionConfig> {
        val configs = ArrayList<SessionConfig>()
        for ((_, value) in second as LinkedHashMap<String, UseCaseAttachInfo>) {
            if (value.attached) {
                configs.add(value.sessionConfig)
            }
        }
        return Collections.unmodifiableCollection(configs)
    }

    /**
     * Same filter as getAttachedSessionConfigs, returning each use case's config instead of its
     * session config.
     */
    fun getAttachedUseCaseConfigs(): Collection<UseCaseConfig> {
        val configs = ArrayList<UseCaseConfig>()
        for ((_, value) in second as LinkedHashMap<String, UseCaseAttachInfo>) {
            if (value.attached) {
                configs.add(value.useCaseConfig)
            }
        }
        return Collections.unmodifiableCollection(configs)
    }

    /**
     * Returns null both when no row has the key and when the row's long_value is NULL. The cursor
     * and the acquired query are released in the finally block even if reading throws.
     */
    fun getLongValue(key: String): Long? {
        val database = first as Database
        // The 1 is the number of bind arguments, which matches the single ? bound just below.
        val query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        // The main-thread check runs before the query is issued, so a call on the main thread
        // fails before touching the cursor.
        database.assertNotMainThread()
        val cursor: Cursor = DbQueries.query(database, query, false)
        try {
            // moveToFirst is false for an empty result, which short-circuits to null without
            // reading column 0.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * The success mark is set only after the insert returns. endTransaction runs in finally, so an
     * insert that throws ends the transaction without that mark.
     */
    fun insertPreference(preference: Preference) {
        val database = first as Database
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (second as PreferenceDao).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Unknown names give false rather than throwing; a known name reports its attached flag
     * whatever its active flag is.
     */
    fun isUseCaseAttached(name: String): Boolean {
        val useCases = second as LinkedHashMap<String, UseCaseAttachInfo>
        if (!useCases.containsKey(name)) {
            return false
        }
        return useCases[name]!!.attached
    }

    /**
     * Copies the parent's and the child's start and end into the shared flags, then checks them
     * against the fixed mask 24579 through boundsMatch. The call overwrites whatever flags
     * findOneViewWithinBounds last left there.
     */
    fun isViewWithinBounds(view: View): Boolean {
        val flags = second as BoundFlags
        val callback = first as BoundsCallback
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        val childStart = callback.getChildStart(view)
        val childEnd = callback.getChildEnd(view)
        flags.parentStart = parentStart
        flags.parentEnd = parentEnd
        flags.childStart = childStart
        flags.childEnd = childEnd
        flags.flags = 24579
        return flags.boundsMatch()
    }

    fun deserializeAnnotation(proto: AnnotationProto, nameResolver: NameResolver): AnnotationDescriptor {
        return (second as AnnotationDeserializer).deserializeAnnotation(proto, nameResolver)
    }

    /**
     * The raw insets are stored first, then padding is set to the base padding plus the insets.
     * Example: base left 8 and inset left 24 give padding left 32. The base is not changed, so
     * repeated calls do not pile up.
     */
    fun setInsets(left: Int, top: Int, right: Int, bottom: Int) {
        val view = second as InsetAwareView
        view.insets.set(left, top, right, bottom)
        val padding = view.basePadding
        InsetAwareView.applyPadding(view, left + padding.left, top + padding.top, right + padding.right,
                bottom + padding.bottom)
    }

    /**
     * Maps an internal camera state, plus an optional error, to a public CameraState and publishes
     * it only when it differs from the current one.
     */
    fun updateState(newInternalState: InternalCameraState, stateError: StateError?) {
        val newState: CameraState
        // An error with code 8 wins over the internal state and always yields CameraState(5,
        // error).
        if (stateError != null && stateError.code == 8) {
            newState = CameraState(5, stateError)
        } else {
            // Internal states are grouped by ordinal: 0 and 2 map to 5, 1 and 4 to 4, 5 to 2, and
            // 6 and 7 to 3, each carrying the error. Ordinal 3 depends on other cameras and drops
            // the error.
            newState = when (newInternalState.ordinal) {
                0, 2 -> CameraState(5, stateError)
                1, 4 -> CameraState(4, stateError)
                3 -> {
                    val registry = first as CameraStateRegistry
                    // Another camera still closing keeps this one in the pending-open state.
                    val anotherCameraClosing = synchronized(registry.lock) {
                        registry.cameraStates.entries.any {
                            (it.value as CameraRegistration).state == InternalCameraState.CLOSING
                        }
                    }
                    if (anotherCameraClosing) CameraState(2, null) else CameraState(1, null)
                }
                5 -> CameraState(2, stateError)
                6, 7 -> CameraState(3, stateError)
                else -> throw IllegalStateException("Unknown internal camera state: $newInternalState")
            }
        }
        Logger.debug("CameraStateMachine", "New public camera state " + newState + " from " + newInternalState + " and " + stateError)
        // newState is compared by equality with what c() returns and pushed through i() only when
        // they differ. Repeated updates that map to the same state and error are therefore not
        // published again.
        if ((second as f0_2).c() as CameraState? != newState) {
            Logger.debug("CameraStateMachine", "Publishing new public camera state $newState")
            (second as f0_2).i(newState)
        }
    }

    /**
     * Replaces the configs and stream spec of a use case that is already registered and silently
     * ignores unknown names. The attached and active flags are copied from the old entry, so an
     * update never attaches or activates anything.
     */
    fun updateUseCase(name: String, sessionConfig: SessionConfig, useCaseConfig: UseCaseConfig,
                      streamSpec: StreamSpec, captureTypes: List<*>) {
        val useCases = second as LinkedHashMap<String, UseCaseAttachInfo>
        if (!useCases.containsKey(name)) {
            return
        }
        val info = UseCaseAttachInfo(sessionConfig, useCaseConfig, streamSpec, captureTypes)
        val previous = useCases[name]!!
        info.attached = previous.attached
        info.active = previous.active
        useCases[name] = info
    }

    /**
     * Posts the event as a runnable that holds this and the event; when no handler was kept (no
     * listener at construction) nothing happens.
     */
    fun notifyEvent(event: MediaEvent) {
        val handler = first as Handler?
        handler?.post(androidx.fragment.app.c_2(12, this, event))
    }

    /**
     * Writes extension fields in iterator order until the next entry's field number reaches
     * fieldLimit, and leaves that entry in second for the next call. Example: entries 5, 9 and 20
     * with writeUntil(10) write 5 and 9 and stop with 20 pending; a later writeUntil(100) writes
     * 20 and sets second to null.
     */
    fun writeUntil(fieldLimit: Int, output: CodedOutput) {
        val iterator = first as Iterator<*>
        while (true) {
            val entry = second as Map.Entry<*, *>?
            if (entry == null || (entry.key as ExtensionDescriptor).number >= fieldLimit) {
                return
            }
            val descriptor = (second as Map.Entry<*, *>).key as ExtensionDescriptor
            val value = (second as Map.Entry<*, *>).value
            val type = descriptor.type
            val number = descriptor.number
            // Every element of a repeated field gets its own tag; nothing here writes a packed
            // form.
            if (descriptor.isRepeated) {
                for (element in value as List<*>) {
                    // A group has no length prefix: its message is written between a start tag
                    // (wire type 3) and an end tag (wire type 4) with the same field number.
                    if (type == FieldType.GROUP) {
                        val message = element as MessageLite
                        output.writeTag(number, 3)
                        message.writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    output.writeTag(number, type.wireType)
                    FieldSet.writeElementNoTag(output, type, element)
                }
            } else if (type == FieldType.GROUP) {
                val message = value as MessageLite
                output.writeTag(number, 3)
                message.writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, type.wireType)
                FieldSet.writeElementNoTag(output, type, value)
            }
            // Moving second forward here and setting it to null when the iterator runs out is what
            // lets both this loop and the next call resume at the right entry.
            if (iterator.hasNext()) {
                second = iterator.next() as Map.Entry<*, *>
                continue
            }
            second = null
        }
    }

    @Throws(GeneralSecurityException::class)
    fun getPrimitive(): Any? {
        val keyset = first as ic_2
        val wrapper = k7_2.f.get(u6_2::class.java) as i7_2?
        val primitiveClass: Class<*>? = if (wrapper == null) null else wrapper.zza()
        // With no wrapper registered for u6_2 there is no primitive class to build for, so the
        // call fails before looking at any key.
        if (primitiveClass == null) {
            throw GeneralSecurityException("No wrapper found for " + u6_2::class.java.name)
        }
        val primaryKeyId = keyset.n()
        var allPublicKeys = true
        var enabledKeys = 0
        var hasPrimaryKey = false
        // First pass, which only checks. Keys whose s() is not 3 are skipped entirely. A counted
        // key without key data or with t() equal to 2 fails, and a second counted key matching the
        // primary id fails. Example: ids 7, 9 and 7 with primary 7 throw on the second 7.
        for (key in keyset.q() as Iterable<hc_2>) {
            if (key.s() == 3) {
                if (!key.r()) {
                    throw GeneralSecurityException(String.format("key %d has no key data", key.m()))
                }
                if (key.t() == 2) {
                    throw GeneralSecurityException(String.format("key %d has unknown prefix", key.m()))
                }
                if (key.s() == 2) {
                    throw GeneralSecurityException(String.format("key %d has unknown status", key.m()))
                }
                if (key.m() == primaryKeyId) {
                    if (hasPrimaryKey) {
                        throw GeneralSecurityException("keyset contains multiple primary keys")
                    }
                    hasPrimaryKey = true
                }
                // allPublicKeys stays true only if every counted key's n().n() is 4, the value
                // that readNoSecret's table labels ASYMMETRIC_PUBLIC.
                allPublicKeys = allPublicKeys and (key.n().n() == 4)
                enabledKeys++
            }
        }
        if (enabledKeys == 0) {
            throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        }
        // A keyset with no counted primary key passes only when all counted keys pass the public
        // check above; an empty count has already failed.
        if (!hasPrimaryKey && !allPublicKeys) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }
        val builder = c3_2()
        builder.b = ConcurrentHashMap<Any?, Any?>()
        builder.a = primitiveClass
        builder.d = l9_2.b
        val annotations = second as l9_2
        if (builder.b as ConcurrentHashMap<*, *>? == null) {
            throw IllegalStateException("setAnnotations cannot be called after build")
        }
        // The annotations from second replace the default set a few lines above; getPrimitive does
        // not change second itself.
        builder.d = annotations
        // Second pass over the same counted keys. For each one the registry in k7_2.b gives a
        // manager and target class for the pair of primitive class and n().q(); the key's value is
        // parsed and turned into a primitive.
        for (key in keyset.q() as Iterable<hc_2>) {
            if (key.s() == 3) {
                val keyData = key.n()
                val typeUrl = keyData.q()
                val value = keyData.p()
                val entry = (k7_2.b.get() as a7).a(primitiveClass, typeUrl)
                val keyManager = entry.first as r8_2
                val primitive: Any?
                try {
                    val keyProto = keyManager.j(value)
                    val manager = entry.first as r8_2
                    val voidClass = Void::class.java
                    val targetClass = entry.second as Class<*>
                    // A Void target class is rejected before the key proto is used to build
                    // anything.
                    if (voidClass == targetClass) {
                        throw GeneralSecurityException("Cannot create a primitive for Void")
                    }
                    manager.l(keyProto)
                    primitive = manager.n(keyProto, targetClass)
                } catch (e: g0_2) {
                    throw GeneralSecurityException("Failures parsing proto of type " + keyManager.a.name, e)
                }
                // Compares against keyset.n() again, so the key whose id equals the primary id is
                // added with true and all others with false.
                if (key.m() == keyset.n()) {
                    builder.e(primitive, key, true)
                    continue
                }
                builder.e(primitive, key, false)
            }
        }
        // builder.b is cleared once the set is built (below), so a builder that has already built
        // finds null here and throws instead of building twice.
        val primitives = builder.b as ConcurrentHashMap<*, *>?
        if (primitives == null) {
            throw IllegalStateException("build cannot be called twice")
        }
        val setPrimitiveClass: Class<*>
        val primitiveSet = i8_2(primitives, builder.c as f7_2?, builder.d as l9_2?,
                (builder.a as Class<*>).also { setPrimitiveClass = it })
        builder.b = null
        val setWrapper = k7_2.f.get(u6_2::class.java) as i7_2?
        if (setWrapper == null) {
            throw GeneralSecurityException("No wrapper found for " + setPrimitiveClass.name)
        }
        // The wrapper found now must still accept exactly the builder's primitive class; otherwise
        // the call fails, naming both classes.
        if (!setWrapper.zza().equals(setPrimitiveClass)) {
            throw GeneralSecurityException(TextConcat.concat("Wrong input primitive class, expected ",
                    setWrapper.zza().toString(), ", got ", setPrimitiveClass.toString()))
        }
        return setWrapper.a(primitiveSet)
    }

    /**
     * Kind 10 sets the disposable once on the CallbackObserver in second. Every other kind passes
     * it on to the SingleObserver in first.
     */
    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            10 -> {
                DisposableHelper.setOnce(second as CallbackObserver, disposable)
                return
            }
            else -> {
                (first as SingleObserver).onSubscribe(disposable)
                return
            }
        }
    }

    /**
     * Returns null when the property has no compile-time value extension; otherwise the
     * deserializer resolves the stored value against expectedType using the container's name
     * resolver.
     */
    override fun loadPropertyConstant(container: ProtoContainer, proto: PropertyProto, expectedType: KotlinType): Any? {
        val value = ProtoExtensions.getExtensionOrNull(proto,
                (first as SerializerExtensionProtocol).compileTimeValue) as AnnotationArgumentValue? ?: return null
        return (second as AnnotationDeserializer).resolveValue(expectedType, value, container.nameResolver as NameResolver)
    }

    /**
     * Reports a failure only if the generator is still working on this very LoadData (checked by
     * identity). A late callback from an earlier load is dropped.
     */
    override fun c(e: Exception) {
        val generator = second as SourceFetchGenerator
        val loadData = first as LoadData
        val current = generator.loadData
        if (current != null && current === loadData) {
            val callback: FetchCallback = generator.callback
            val originalKey = generator.originalKey
            val fetcher: com.bumptech.glide.load.data.d_2 = loadData.fetcher
            callback.onFetchFailed(originalKey, e, fetcher, fetcher.d())
        }
    }

    /**
     * A class with no annotation extension gives an empty list. Each AnnotationProto is decoded
     * with the container's name resolver, in stored order.
     */
    override fun loadClassAnnotations(container: ClassContainer): ArrayList<AnnotationDescriptor> {
        val annotations = container.classProto.getExtension((first as SerializerExtensionProtocol).classAnnotation) as List<*>?
                ?: emptyList<Any?>()
        val result = ArrayList<AnnotationDescriptor>(annotations.size)
        for (annotation in annotations) {
            result.add(deserializeAnnotation(annotation as AnnotationProto, container.nameResolver as NameResolver))
        }
        return result
    }

    /**
     * Never supplies a default value; callers always get null.
     */
    override fun loadAnnotationDefaultValue(container: ProtoContainer, proto: PropertyProto, expectedType: KotlinType): Any? {
        return null
    }

    /**
     * Uses the nameResolver passed in rather than one from a container; a missing extension gives
     * an empty list.
     */
    override fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: NameResolver): ArrayList<AnnotationDescriptor> {
        val annotations = proto.getExtension((first as SerializerExtensionProtocol).typeParameterAnnotation) as List<*>?
                ?: emptyList<Any?>()
        val result = ArrayList<AnnotationDescriptor>(annotations.size)
        for (annotation in annotations) {
            result.add(deserializeAnnotation(annotation as AnnotationProto, nameResolver))
        }
        return result
    }

    /**
     * Returns null until handleEmoji has added at least one span; after that it returns the
     * builder that holds the spans.
     */
    override fun getResult(): Any? {
        return first as SpannableBuilder?
    }

    /**
     * Checks that the proto is a function or a property with a callable kind of ordinal 1, 2 or 3,
     * and throws otherwise. The annotation list is always empty, so a valid call always returns an
     * empty list.
     */
    override fun loadExtensionReceiverParameterAnnotations(container: ProtoContainer, proto: MessageLite,
                                                           kind: AnnotatedCallableKind): List<AnnotationDescriptor> {
        if (proto !is FunctionProto) {
            if (proto !is PropertyProto) {
                throw IllegalStateException("Unknown message: $proto")
            }
            val ordinal = kind.ordinal
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                throw IllegalStateException("Unsupported callable kind with property proto for receiver annotations: $kind")
            }
        }
        val annotations = emptyList<AnnotationProto>()
        val result = ArrayList<AnnotationDescriptor>(annotations.size)
        for (annotation in annotations) {
            result.add(deserializeAnnotation(annotation, container.nameResolver as NameResolver))
        }
        return result
    }

    /**
     * Type annotations use the given resolver; the result has one descriptor per stored
     * AnnotationProto, or none when the extension is missing.
     */
    override fun loadTypeAnnotations(proto: TypeProto, nameResolver: NameResolver): ArrayList<AnnotationDescriptor> {
        val annotations = proto.getExtension((first as SerializerExtensionProtocol).typeAnnotation) as List<*>?
                ?: emptyList<Any?>()
        val result = ArrayList<AnnotationDescriptor>(annotations.size)
        for (annotation in annotations) {
            result.add(deserializeAnnotation(annotation as AnnotationProto, nameResolver))
        }
        return result
    }

    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(value: Any?): Task<*> {
        val controller = second as SettingsController
        val settingsJson = ((first as SettingsFetchContext).executors.background as ExecutorService)
                .submit(SettingsFetch(this, 0)).get() as JSONObject?
        var writer: FileWriter? = null
        if (settingsJson != null) {
            val settings = (controller.parser as SettingsStore).toSettings(settingsJson)
            val cacheStore = controller.cacheStore as SettingsStore
            val expiresAt = settings.expiresAt
            // Level 2 is Android's verbose level, matching the Log.v call it guards.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // expires_at is put into the same JSON object before writing, so both the cached
                // file and the later "Loaded settings" log include it.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cacheStore.file as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                Closeables.closeQuietly(writer, "Failed to close settings writer.")
            }
            SettingsController.logSettings("Loaded settings: ", settingsJson)
            val instanceIdentifier = (controller.installInfo as InstallInfo).instanceIdentifier
            val editor = (controller.context as Context)
                    .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceIdentifier)
            editor.apply()
            (controller.settings as AtomicReference<Any?>).set(settings)
            ((controller.settingsTask as AtomicReference<*>).get() as TaskSource).trySetResult(settings)
        }
        return Tasks.forResult<Void?>(null)
    }

    override fun l(value: com.google.android.gms.internal.measurement.p_2): com.google.firebase.messaging.r_2 {
        val copy = (first as com.google.firebase.messaging.r_2).p()
        copy.t(second as String?, value)
        return copy
    }

    /**
     * Picks the extension by proto type: constructor and function protos have one each, while
     * property protos use property, getter or setter annotations for callable kind ordinals 1, 2
     * and 3. Other ordinals and other protos throw.
     */
    override fun loadCallableAnnotations(container: ProtoContainer, proto: MessageLite,
                                         kind: AnnotatedCallableKind): List<AnnotationDescriptor> {
        val protocol = first as SerializerExtensionProtocol
        val annotations: List<*>?
        if (proto is ConstructorProto) {
            annotations = proto.getExtension(protocol.constructorAnnotation) as List<*>?
        } else if (proto is FunctionProto) {
            annotations = proto.getExtension(protocol.functionAnnotation) as List<*>?
        } else {
            if (proto !is PropertyProto) {
                throw IllegalStateException("Unknown message: $proto")
            }
            annotations = when (kind.ordinal) {
                1 -> proto.getExtension(protocol.propertyAnnotation) as List<*>?
                2 -> proto.getExtension(protocol.propertyGetterAnnotation) as List<*>?
                3 -> proto.getExtension(protocol.propertySetterAnnotation) as List<*>?
                else -> throw IllegalStateException("Unsupported callable kind with property proto")
            }
        }
        // A missing extension becomes an empty list, so the method returns an empty result rather
        // than null.
        val list = annotations ?: emptyList<Any?>()
        val result = ArrayList<AnnotationDescriptor>(list.size)
        for (annotation in list) {
            result.add(deserializeAnnotation(annotation as AnnotationProto, container.nameResolver as NameResolver))
        }
        return result
    }

    /**
     * Turns a camera frame into an InputImage, logs how long that took (at most every 30 seconds),
     * runs the barcode client on it and attaches result, failure and completion listeners. A frame
     * with no underlying image is ignored.
     */
    override fun analyze(imageProxy: ImageProxy) {
        val image = imageProxy.wrapped.getImage()
        if (image != null) {
            val client = second as BarcodeScannerClient
            val rotation = imageProxy.imageInfo.rotationDegrees()
            val startTime = SystemClock.elapsedRealtime()
            InputImage.checkRotation(rotation)
            // Only formats 256 and 35 get past this check; the messages name them JPEG and
            // YUV_420_888.
            com.google.android.gms.common.internal.c0_2.a("Only JPEG and YUV_420_888 are supported now",
                    image.format == 256 || image.format == 35)
            val planes = image.planes
            val inputImage: InputImage
            val byteCount: Int
            // JPEG path: byteCount is the encoded size. The single plane is decoded to a bitmap
            // and copied, rotated when needed. Example: a 640x480 JPEG with rotation 90 becomes a
            // 480x640 bitmap, and those are the dimensions checked later.
            if (image.format == 256) {
                byteCount = image.planes[0].buffer.limit()
                com.google.android.gms.common.internal.c0_2.a("Only JPEG is supported now", image.format == 256)
                val jpegPlanes = image.planes
                if (jpegPlanes == null || jpegPlanes.size != 1) {
                    throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                }
                val buffer = jpegPlanes[0].buffer
                (buffer as Buffer).rewind()
                val remaining = buffer.remaining()
                val bytes = ByteArray(remaining)
                buffer.get(bytes)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)
                val width = bitmap.width
                val height = bitmap.height
                val rotated: Bitmap
                if (rotation == 0) {
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height)
                } else {
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
                }
                inputImage = InputImage(rotated)
            } else {
                // YUV path: every plane buffer is rewound so the image is read from the start, and
                // the rotation travels with the InputImage instead of being applied.
                for (plane in planes) {
                    if (plane.buffer != null) {
                        (plane.buffer as Buffer).rewind()
                    }
                }
                val width = image.width
                val height = image.height
                inputImage = InputImage(image, width, height, rotation)
                // The size is estimated from plane 0 times 3/2; example: a 640x480 Y plane with
                // limit 307200 gives 460800.
                byteCount = image.planes[0].buffer.limit() * 3 / 2
            }
            val format = image.format
            val height = image.height
            val width = image.width
            val registryClass = LoggerRegistry::class.java
            // The logger comes from a registry cache that is created lazily and guarded by the
            // registry class lock, so concurrent frames share one logger per options value.
            val logger = synchronized(registryClass) {
                val setFlags = (1 or 2).toByte()
                if (setFlags.toInt() != 3) {
                    val builder = StringBuilder()
                    if (setFlags.toInt() and 1 == 0) {
                        builder.append(" enableFirelog")
                    }
                    if (setFlags.toInt() and 2 == 0) {
                        builder.append(" firelogEventType")
                    }
                    throw IllegalStateException("Missing required properties:" + builder.toString())
                }
                val options = LoggerOptions()
                synchronized(registryClass) {
                    if (LoggerRegistry.cache == null) {
                        LoggerRegistry.cache = LazyInstanceMap(2)
                    }
                    LoggerRegistry.cache.get(options) as ImageEventLogger
                }
            }
            // elapsed covers conversion and the logger lookup, since startTime was taken before
            // the format check.
            val elapsed = SystemClock.elapsedRealtime() - startTime
            val event = ImageEvent.INPUT_IMAGE_CONSTRUCTION
            val instanceIdTask: TaskResult = logger.instanceIdTask
            val now = SystemClock.elapsedRealtime()
            val lastLogTimes = logger.lastLogTimes as HashMap<Any?, Any?>
            // Each event type is logged at most once every 30 seconds.
            if (lastLogTimes[event] == null || now - lastLogTimes[event] as Long > TimeUnit.SECONDS.toMillis(30L)) {
                lastLogTimes[event] = now
                val details = ImageEventBuilder(0)
                // Format codes not listed, including JPEG's 256, are logged as UNKNOWN_FORMAT.
                details.imageFormat = when (format) {
                    -1 -> InputImageFormat.BITMAP
                    35 -> InputImageFormat.YUV_420_888
                    842094169 -> InputImageFormat.YV12
                    16 -> InputImageFormat.NV16
                    17 -> InputImageFormat.NV21
                    else -> InputImageFormat.UNKNOWN_FORMAT
                }
                details.imageSource = InputImageSource.ANDROID_MEDIA_IMAGE
                // Masking clears the sign bit, so a negative value becomes a large non-negative
                // one; for example -1 becomes 2147483647.
                details.byteSize = byteCount and 0x7fffffff
                details.height = height and 0x7fffffff
                details.width = width and 0x7fffffff
                details.durationMs = 0x7fffffffffffffffL and elapsed
                details.rotation = rotation and 0x7fffffff
                val info = ImageEventInfo(details)
                val eventHolder = ValueHolder(18, false)
                eventHolder.secondary = info
                val logEvent = LogEvent(eventHolder)
                // A failed or unfinished instance-id task falls back to a value computed from the
                // logger's app context.
                val instanceId = if (instanceIdTask.isSuccessful) instanceIdTask.getResult() as String?
                        else com.google.android.gms.common.internal.o_2.c.a(logger.appContext)
                // Sending the event runs on the background executor, so analyze does not wait for
                // it.
                BackgroundExecutor.INSTANCE.execute(LogTask(logger, logEvent, instanceId))
            }
            // Decided under the client's lock: a closed client fails with code 14, an image
            // smaller than 32 in either dimension fails with code 3, and otherwise the detection
            // is queued with the client's cancellation token.
            val task: Task<*> = synchronized(client) {
                if (client.closed.get()) {
                    Tasks.forException<Any?>(DetectorException("This detector is already closed!", 14))
                } else if (inputImage.width >= 32 && inputImage.height >= 32) {
                    client.taskQueue.run(client.executor, b4_2(3, client, inputImage), client.cancellationSource.token)
                } else {
                    Tasks.forException<Any?>(DetectorException("InputImage width and height should be at least 32!", 3))
                }
            }
            val imageWidth = inputImage.width
            val imageHeight = inputImage.height
            // The scan result is mapped with the final image size, passed to a handler bound to
            // this holder, failures are logged on the main thread, and the proxy goes to a
            // completion listener that runs on success and failure alike.
            val scanTask = task.p(ScanResultContinuation(client, imageWidth, imageHeight))
            val handler = ResultHandler(this, 17)
            val resultTask = scanTask.g(TaskListener(handler, 1))
            val failureLogger = FailureLogger(25)
            resultTask.addOnFailureListener(TaskExecutors.mainThread, failureLogger)
            resultTask.addOnCompleteListener(TaskListener(imageProxy, 2))
            return
        }
    }

    /**
     * Metadata with bit 4 set gets no span; the method still returns true. The builder is created
     * on the first span, wrapping the original text, and a non-Spannable input is first copied
     * into a SpannableString.
     */
    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        if ((metadata.flags and 4) > 0) {
            return true
        }
        if (first as SpannableBuilder? == null) {
            first = SpannableBuilder(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = EmojiSpan(metadata)
        (first as SpannableBuilder).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Always forwards to first as a MaybeObserver, whatever the kind.
     */
    override fun onComplete() {
        (first as MaybeObserver).onComplete()
    }

    /**
     * Kind 10 passes the error straight on. Other kinds first give it to the DoOnErrorSingle's
     * consumer. If that consumer throws, throwIfFatal sees its throwable first; if that returns,
     * the downstream gets a CombinedException of both errors.
     */
    override fun onError(e: Throwable) {
        var error = e
        when (kind) {
            10 -> {
                (first as MaybeObserver).onError(error)
                return
            }
            else -> {
                try {
                    ((second as DoOnErrorSingle).onErrorConsumer as ErrorConsumer).accept(error)
                } catch (t: Throwable) {
                    FatalErrors.throwIfFatal(t)
                    error = CombinedException(error, t)
                }
                (first as SingleObserver).onError(error)
                return
            }
        }
    }

    /**
     * Each response appends the bid to the shared list and resumes the continuation with the whole
     * list, not just the new bid.
     */
    override fun onResponse(bid: Bid) {
        val bids = first as MutableList<Any?>
        bids.add(bid)
        val continuation = second as PendingContinuation
        continuation.resumeWith(bids)
    }

    /**
     * Kind 10 delivers to the MaybeObserver in first; every other kind delivers to first as a
     * SingleObserver.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            10 -> {
                (first as MaybeObserver).onSuccess(value)
                return
            }
            else -> {
                (first as SingleObserver).onSuccess(value)
                return
            }
        }
    }

    /**
     * Backing-field annotations are never read, so this always returns an empty list.
     */
    override fun loadPropertyBackingFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<AnnotationDescriptor> {
        val annotations = emptyList<AnnotationProto>()
        val result = ArrayList<AnnotationDescriptor>(annotations.size)
        for (annotation in annotations) {
            result.add(deserializeAnnotation(annotation, container.nameResolver as NameResolver))
        }
        return result
    }

    /**
     * Delegate-field annotations are never read either; the result is always empty.
     */
    override fun loadPropertyDelegateFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<AnnotationDescriptor> {
        val annotations = emptyList<AnnotationProto>()
        val result = ArrayList<AnnotationDescriptor>(annotations.size)
        for (annotation in annotations) {
            result.add(deserializeAnnotation(annotation, container.nameResolver as NameResolver))
        }
        return result
    }

    /**
     * Finishes a WebSocket upgrade. It checks the response, negotiates per-message deflate from
     * the extensions header, sets up the writer, pings and reader under the session lock, and then
     * reads frames on this thread until a close code arrives. The streams are released when
     * reading ends.
     */
    override fun onHttpResponse(call: HttpCall, response: Response) {
        val streams = try {
            (first as WebSocketSession).checkUpgrade(response)
        } catch (e: IOException) {
            // On a failed upgrade the session is failed first, then the response and both of its
            // streams are closed, each only when present.
            WebSocketSession.fail(first as WebSocketSession, e, 4)
            HttpUtil.closeQuietly(response)
            val responseStreams = response.streams
            if (responseStreams != null) {
                val source = responseStreams.source()
                if (source != null) {
                    HttpUtil.closeQuietly(source)
                }
            }
            val responseStreams2 = response.streams
            if (responseStreams2 != null) {
                val sink = responseStreams2.sink()
                if (sink != null) {
                    HttpUtil.closeQuietly(sink)
                }
            }
            return
        }
        val headers = response.headers
        val size = headers.size()
        var perMessageDeflate = false
        var clientNoContextTakeover = false
        var serverNoContextTakeover = false
        var unexpectedValues = false
        var clientMaxWindowBits: Int? = null
        var serverMaxWindowBits: Int? = null
        // Example header: "permessage-deflate; client_no_context_takeover;
        // server_max_window_bits=10" sets perMessageDeflate, clientNoContextTakeover and
        // serverMaxWindowBits 10, and leaves unexpectedValues false.
        for (i in 0 until size) {
            if (headers.name(i).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                val header = headers.value(i)
                var pos = 0
                while (pos < header.length) {
                    val extensionEnd = HttpUtil.delimiterOffsetDefault(header, ',', pos, 0, 4)
                    val extensionTokenEnd = HttpUtil.delimiterOffset(header, ';', pos, extensionEnd)
                    val extensionToken = HttpUtil.trimSubstring(pos, extensionTokenEnd, header)
                    pos = extensionTokenEnd + 1
                    // Any extension other than permessage-deflate, or that extension offered
                    // twice, marks the response as unexpected.
                    if (extensionToken.equals("permessage-deflate", ignoreCase = true)) {
                        if (perMessageDeflate) {
                            unexpectedValues = true
                        }
                        while (pos < extensionEnd) {
                            val parameterEnd = HttpUtil.delimiterOffset(header, ';', pos, extensionEnd)
                            val equalsIndex = HttpUtil.delimiterOffset(header, '=', pos, parameterEnd)
                            val name = HttpUtil.trimSubstring(pos, equalsIndex, header)
                            // A parameter with no "=" has a null value, and quotes around a value
                            // are removed before it is checked.
                            val value: String? = if (equalsIndex < parameterEnd) {
                                HttpUtil.trimSubstring(equalsIndex + 1, parameterEnd, header).removeSurrounding("\"")
                            } else {
                                null
                            }
                            pos = parameterEnd + 1
                            if (name.equals("client_max_window_bits", ignoreCase = true)) {
                                if (clientMaxWindowBits != null) {
                                    unexpectedValues = true
                                }
                                // A repeated, missing or non-numeric window-bits value sets
                                // unexpectedValues; the last value parsed is the one kept.
                                clientMaxWindowBits = value?.toIntOrNull()
                                if (clientMaxWindowBits == null) {
                                    unexpectedValues = true
                                }
                            } else if (name.equals("client_no_context_takeover", ignoreCase = true)) {
                                if (clientNoContextTakeover) {
                                    unexpectedValues = true
                                }
                                // The no-context-takeover flags must appear bare; a value or a
                                // repeat marks the header as unexpected.
                                if (value != null) {
                                    unexpectedValues = true
                                }
                                clientNoContextTakeover = true
                            } else if (name.equals("server_max_window_bits", ignoreCase = true)) {
                                if (serverMaxWindowBits != null) {
                                    unexpectedValues = true
                                }
                                serverMaxWindowBits = value?.toIntOrNull()
                                if (serverMaxWindowBits == null) {
                                    unexpectedValues = true
                                }
                            } else if (name.equals("server_no_context_takeover", ignoreCase = true)) {
                                if (serverNoContextTakeover) {
                                    unexpectedValues = true
                                }
                                if (value != null) {
                                    unexpectedValues = true
                                }
                                serverNoContextTakeover = true
                            } else {
                                unexpectedValues = true
                            }
                        }
                        perMessageDeflate = true
                    } else {
                        unexpectedValues = true
                    }
                }
            }
        }
        val extensions = WebSocketExtensions(perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover,
                serverMaxWindowBits, serverNoContextTakeover, unexpectedValues)
        (first as WebSocketSession).extensions = extensions
        // The session is closed with 1010 after its queue is cleared when the header had
        // unexpected values, when the server sent client_max_window_bits at all, or when server
        // bits fall outside 8..15. Example: server_max_window_bits=7 closes.
        if (unexpectedValues || clientMaxWindowBits != null
                || (serverMaxWindowBits != null && serverMaxWindowBits !in 8..15)) {
            val session = first as WebSocketSession
            synchronized(session) {
                session.messageQueue.clear()
                session.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }
        // The name includes the redacted URL and is reused below as the prefix of the ping task's
        // name.
        val name = HttpVersion.userAgent + " WebSocket " + (second as HttpRequest).url.redact()
        val session = first as WebSocketSession
        // The streams are wrapped so the reader takes the primary (input) side and the writer the
        // secondary (output) side.
        val socket = ValueHolder(streams)
        val negotiated = session.extensions!!
        synchronized(session) {
            session.name = name
            session.socket = socket
            session.writer = WebSocketWriter(socket.secondary as OutputChannel, session.random,
                    negotiated.perMessageDeflate, negotiated.clientNoContextTakeover, session.minimumDeflateSize)
            session.writerTask = WriterTask(session)
            val pingIntervalMillis = session.pingIntervalMillis
            // Pings are scheduled only for a nonzero interval, and the first one runs one full
            // interval after opening.
            if (pingIntervalMillis != 0L) {
                val pingIntervalNanos = TimeUnit.MILLISECONDS.toNanos(pingIntervalMillis)
                val taskQueue = session.taskQueue
                val taskName = "$name ping"
                val pingBlock = PingBlock(session, pingIntervalNanos, 1)
                taskQueue.schedule(NamedTask(taskName, pingBlock), pingIntervalNanos)
            }
            // Messages queued before the connection opened are sent now rather than waiting for
            // the next send call.
            if (!session.messageQueue.isEmpty()) {
                session.runWriter()
            }
        }
        session.reader = WebSocketReader(socket.primary as InputChannel, session, negotiated.perMessageDeflate,
                negotiated.serverNoContextTakeover)
        val openedSession = first as WebSocketSession
        try {
            val listener = openedSession.listener
            (listener.openSignal as CompletableSignal).complete(Unit)
            // receivedCloseCode stays -1 until a close frame is processed, so this loop keeps the
            // calling thread until the peer closes or reading throws.
            while (openedSession.receivedCloseCode == -1) {
                openedSession.reader!!.processNextFrame()
            }
        } catch (e: Exception) {
            // A read failure fails the session (kind 6) and returns. The finally block releases
            // the streams on that path and after a normal close as well.
            WebSocketSession.fail(openedSession, e, 6)
            return
        } finally {
            openedSession.releaseStreams()
        }
    }

    /**
     * Parses a WebVTT byte range: it checks the header, skips the rest of the header block, then
     * classifies each block by its first line as end, NOTE, STYLE or cue. Styles collected from
     * STYLE blocks apply to later cues, and every cue is emitted in one list at the end of input.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, outputOptions: OutputOptions, output: CueConsumer) {
        val input = first as ParsableBytes
        input.reset(offset + length, data)
        input.setPosition(offset)
        val styles = ArrayList<CueStyle>()
        try {
            // A bad header is rethrown as IllegalArgumentException wrapping the ParserError.
            WebvttHeader.validateHeader(input)
        } catch (e: ParserError) {
            throw IllegalArgumentException(e)
        }
        // The empty loop consumes header lines up to and including the first blank line.
        while (!TextUtils.isEmpty(input.readLine(StandardCharsets.UTF_8))) {
        }
        val cues = ArrayList<Any?>()
        while (true) {
            var blockStart = 0
            var blockType = -1
            // Every line read sets blockType, so this loop reads exactly one line: null gives 0,
            // "STYLE" gives 2, a line starting with "NOTE" gives 1 and anything else gives 3.
            while (blockType == -1) {
                blockStart = input.position
                val line = input.readLine(StandardCharsets.UTF_8)
                blockType = if (line == null) {
                    0
                } else if ("STYLE" == line) {
                    2
                } else if (line.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
            }
            // Rewinding to the block start lets each handler reread the block's first line itself.
            input.setPosition(blockStart)
            if (blockType == 0) {
                SubtitleOutput.emit(CueList(cues), outputOptions, output)
                return
            }
            if (blockType == 1) {
                // A NOTE block is skipped up to its blank line.
                while (!TextUtils.isEmpty(input.readLine(StandardCharsets.UTF_8))) {
                }
                continue
            }
            if (blockType == 2) {
                // A style block after any cue is rejected, so every cue sees every style.
                if (!cues.isEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                // This consumes the "STYLE" line. The block's lines are then skipped, and
                // styleInput is pointed at the same bytes from styleStart to the end of the block,
                // so CSS parsing cannot run past the blank line.
                input.readLine(StandardCharsets.UTF_8)
                val cssParser = second as CssParser
                val styleInput = cssParser.styleInput
                val builder = cssParser.builder
                builder.setLength(0)
                val styleStart = input.position
                while (!TextUtils.isEmpty(input.readLine(StandardCharsets.UTF_8))) {
                }
                val bytes = input.data
                styleInput.reset(input.position, bytes)
                styleInput.setPosition(styleStart)
                val blockStyles = ArrayList<CueStyle>()
                while (true) {
                    CssParser.skipWhitespaceAndComments(styleInput)
                    var selector: String?
                    if (styleInput.bytesLeft() >= 5 && "::cue" == styleInput.readString(5, StandardCharsets.UTF_8)) {
                        val position = styleInput.position
                        val token = CssParser.parseNextToken(styleInput, builder)
                        if (token != null) {
                            if ("{" == token) {
                                styleInput.setPosition(position)
                                selector = ""
                            } else {
                                if ("(" == token) {
                                    var end = styleInput.position
                                    val limit = styleInput.limit
                                    var found = false
                                    while (end < limit && !found) {
                                        found = styleInput.data[end++].toInt().toChar() == ')'
                                    }
                                    // end moves back onto the ")" byte, so readString stops just
                                    // before it and the next token read should be ")".
                                    end--
                                    selector = styleInput.readString(end - styleInput.position, StandardCharsets.UTF_8)
                                            .trim { it <= ' ' }
                                } else {
                                    selector = null
                                }
                                if (")" != CssParser.parseNextToken(styleInput, builder)) {
                                    selector = null
                                }
                            }
                        } else {
                            selector = null
                        }
                    } else {
                        selector = null
                    }
                    // With no valid selector or no "{" after it, parsing stops for the whole STYLE
                    // block and any later rules there are ignored.
                    if (selector == null || "{" != CssParser.parseNextToken(styleInput, builder)) {
                        break
                    }
                    // Each rule starts from these defaults; the -1 and false fields change only
                    // when a matching declaration is found below.
                    val style = CueStyle()
                    style.targetId = ""
                    style.targetTag = ""
                    style.targetClasses = Collections.EMPTY_SET
                    style.targetVoice = ""
                    style.fontFamily = null
                    style.hasFontColor = false
                    style.hasBackgroundColor = false
                    style.lineThrough = -1
                    style.underline = -1
                    style.bold = -1
                    style.italic = -1
                    style.fontSizeUnit = -1
                    style.rubyPosition = -1
                    style.combineUpright = false
                    // The selector is split into a voice part in brackets, tag, id and classes.
                    // Example: "span#x.a.b" gives tag "span", id "x" and classes {a, b}. The
                    // bracket part is removed even when voicePattern does not match it.
                    if ("" != selector) {
                        val voiceStart = selector.indexOf('[')
                        if (voiceStart != -1) {
                            val matcher = CssParser.voicePattern.matcher(selector.substring(voiceStart))
                            if (matcher.matches()) {
                                val voice = matcher.group(1)!!
                                style.targetVoice = voice
                            }
                            selector = selector.substring(0, voiceStart)
                        }
                        val parts = Pattern.compile("\\.").split(selector, -1)
                        val tagAndId = parts[0]
                        val idStart = tagAndId.indexOf('#')
                        if (idStart != -1) {
                            style.targetTag = tagAndId.substring(0, idStart)
                            style.targetId = tagAndId.substring(idStart + 1)
                        } else {
                            style.targetTag = tagAndId
                        }
                        if (parts.size > 1) {
                            val count = parts.size
                            Checks.checkArgument(count <= parts.size)
                            val classes = Arrays.copyOfRange(parts, 1, count)
                            style.targetClasses = HashSet(Arrays.asList(*classes))
                        }
                    }
                    var blockEnd = false
                    var token: String? = null
                    // Declarations are read until a "}" token or the end of the style input; the
                    // token is peeked and then pushed back when it is neither.
                    while (!blockEnd) {
                        val position = styleInput.position
                        token = CssParser.parseNextToken(styleInput, builder)
                        blockEnd = token == null || "}" == token
                        if (!blockEnd) {
                            styleInput.setPosition(position)
                            CssParser.skipWhitespaceAndComments(styleInput)
                            val property = CssParser.parseIdentifier(styleInput, builder)
                            // A declaration needs a non-empty identifier followed by ":";
                            // otherwise nothing is set and the loop goes on with the next token.
                            if ("" != property && ":" == CssParser.parseNextToken(styleInput, builder)) {
                                CssParser.skipWhitespaceAndComments(styleInput)
                                val valueBuilder = StringBuilder()
                                var value: String? = null
                                // Value tokens are joined until ";" or "}" (not consumed).
                                // Reaching the end of input first leaves value null, and the
                                // declaration is dropped.
                                while (true) {
                                    val tokenStart = styleInput.position
                                    val valueToken = CssParser.parseNextToken(styleInput, builder) ?: break
                                    if ("}" == valueToken || ";" == valueToken) {
                                        styleInput.setPosition(tokenStart)
                                        value = valueBuilder.toString()
                                        break
                                    }
                                    valueBuilder.append(valueToken)
                                }
                                if (value != null && "" != value) {
                                    val terminatorStart = styleInput.position
                                    val terminator = CssParser.parseNextToken(styleInput, builder)
                                    var terminated = true
                                    // ";" is consumed, "}" is pushed back so the outer loop sees
                                    // the rule end, and any other terminator drops the
                                    // declaration.
                                    if (";" != terminator) {
                                        if ("}" != terminator) {
                                            terminated = false
                                        } else {
                                            styleInput.setPosition(terminatorStart)
                                        }
                                    }
                                    if (terminated) {
                                        // Only the listed properties have an effect.
                                        // text-decoration, font-weight and font-style act only on
                                        // underline, bold and italic. ruby-position accepts only
                                        // over and under, and other values leave the defaults.
                                        if ("color" == property) {
                                            style.fontColor = ColorParser.parseCssColor(value, true)
                                            style.hasFontColor = true
                                        } else if ("background-color" == property) {
                                            style.backgroundColor = ColorParser.parseCssColor(value, true)
                                            style.hasBackgroundColor = true
                                        } else if ("ruby-position" == property) {
                                            if ("over" == value) {
                                                style.rubyPosition = 1
                                            } else if ("under" == value) {
                                                style.rubyPosition = 2
                                            }
                                        } else if ("text-combine-upright" == property) {
                                            style.combineUpright = "all" == value || value.startsWith("digits")
                                        } else if ("text-decoration" == property) {
                                            if ("underline" == value) {
                                                style.underline = 1
                                            }
                                        } else if ("font-family" == property) {
                                            style.fontFamily = TextCase.toLowerCase(value)
                                        } else if ("font-weight" == property) {
                                            if ("bold" == value) {
                                                style.bold = 1
                                            }
                                        } else if ("font-style" == property) {
                                            if ("italic" == value) {
                                                style.italic = 1
                                            }
                                        } else if ("font-size" == property) {
                                            // The matched unit picks fontSizeUnit (% gives 3, em
                                            // gives 2, px gives 1) and group 1 is parsed as the
                                            // size; a value that does not match is logged and
                                            // skipped.
                                            val matcher = CssParser.fontSizePattern.matcher(TextCase.toLowerCase(value))
                                            if (!matcher.matches()) {
                                                Checks.logWarning("WebvttCssParser", "Invalid font-size: '$value'.")
                                            } else {
                                                val unit = matcher.group(2)!!
                                                when (unit) {
                                                    "%" -> style.fontSizeUnit = 3
                                                    "em" -> style.fontSizeUnit = 2
                                                    "px" -> style.fontSizeUnit = 1
                                                    else -> throw IllegalStateException()
                                                }
                                                val fontSize = matcher.group(1)!!
                                                style.fontSize = java.lang.Float.parseFloat(fontSize)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A rule counts only when it ended with "}"; a rule cut off by the end of
                    // input is dropped.
                    if ("}" == token) {
                        blockStyles.add(style)
                    }
                }
                styles.addAll(blockStyles)
                continue
            }
            // A cue either begins with a line matching cueHeaderPattern or has an id line before
            // one, and then the trimmed id is passed on. If neither of the first two lines
            // matches, the block yields no cue.
            if (blockType == 3) {
                val charset = StandardCharsets.UTF_8
                val firstLine = input.readLine(charset)
                var cue: CueInfo? = null
                if (firstLine != null) {
                    val cueHeaderPattern = CueParser.cueHeaderPattern
                    val matcher = cueHeaderPattern.matcher(firstLine)
                    if (matcher.matches()) {
                        cue = CueParser.parseCue(null, matcher, input, styles)
                    } else {
                        val secondLine = input.readLine(charset)
                        if (secondLine != null) {
                            val headerMatcher = cueHeaderPattern.matcher(secondLine)
                            if (headerMatcher.matches()) {
                                cue = CueParser.parseCue(firstLine.trim { it <= ' ' }, headerMatcher, input, styles)
                            }
                        }
                    }
                }
                if (cue != null) {
                    cues.add(cue)
                }
            }
        }
    }

    /**
     * A transport failure before any response fails the session with the same kind (6) used for
     * read failures.
     */
    override fun onHttpFailure(call: HttpCall, e: IOException) {
        WebSocketSession.fail(first as WebSocketSession, e, 6)
    }

    /**
     * For a keyset holder (kind 6) the text is a summary message built from the primary id plus,
     * for each key, the values of n().q(), s(), t() and m(); nothing else from a key is copied.
     * Other kinds use the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            6 -> {
                val keyset = first as ic_2
                val infoBuilder = mc_2.m()
                val primaryKeyId = keyset.n()
                if (infoBuilder.c) {
                    infoBuilder.g()
                    infoBuilder.c = false
                }
                mc_2.n(infoBuilder.b as mc_2, primaryKeyId)
                for (key in keyset.q() as Iterable<hc_2>) {
                    val keyInfoBuilder = lc_2.m()
                    val typeUrl = key.n().q()
                    if (keyInfoBuilder.c) {
                        keyInfoBuilder.g()
                        keyInfoBuilder.c = false
                    }
                    lc_2.n(keyInfoBuilder.b as lc_2, typeUrl)
                    val status = key.s()
                    if (keyInfoBuilder.c) {
                        keyInfoBuilder.g()
                        keyInfoBuilder.c = false
                    }
                    lc_2.q(keyInfoBuilder.b as lc_2, status)
                    val prefixType = key.t()
                    if (keyInfoBuilder.c) {
                        keyInfoBuilder.g()
                        keyInfoBuilder.c = false
                    }
                    lc_2.p(keyInfoBuilder.b as lc_2, prefixType)
                    val keyId = key.m()
                    if (keyInfoBuilder.c) {
                        keyInfoBuilder.g()
                        keyInfoBuilder.c = false
                    }
                    lc_2.o(keyInfoBuilder.b as lc_2, keyId)
                    val keyInfo = keyInfoBuilder.e() as lc_2
                    if (infoBuilder.c) {
                        infoBuilder.g()
                        infoBuilder.c = false
                    }
                    mc_2.o(infoBuilder.b as mc_2, keyInfo)
                }
                return (infoBuilder.e() as mc_2).toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Parameter annotations come from the value parameter's own extension; callableProto, kind and
     * parameterIndex are not used.
     */
    override fun loadValueParameterAnnotations(container: ProtoContainer, callableProto: MessageLite,
                                               kind: AnnotatedCallableKind, parameterIndex: Int,
                                               proto: ValueParameterProto): List<AnnotationDescriptor> {
        val annotations = proto.getExtension((first as SerializerExtensionProtocol).parameterAnnotation) as List<*>?
                ?: emptyList<Any?>()
        val result = ArrayList<AnnotationDescriptor>(annotations.size)
        for (annotation in annotations) {
            result.add(deserializeAnnotation(annotation as AnnotationProto, container.nameResolver as NameResolver))
        }
        return result
    }

    /**
     * Ignores results for a LoadData the generator is no longer working on, checked by identity as
     * in c.
     */
    override fun v(data: Any?) {
        val generator = second as SourceFetchGenerator
        val loadData = first as LoadData
        val current = generator.loadData
        if (current != null && current === loadData) {
            val cacheStrategy = generator.helper.diskCacheStrategy
            // Cacheable data is kept and the fetch is rescheduled so it gets written to the disk cache first.
            if (data != null && cacheStrategy.isDataCacheable(loadData.fetcher.d())) {
                generator.dataToCache = data
                generator.callback.reschedule(2)
                return
            }
            val callback: FetchCallback = generator.callback
            val sourceKey: SourceKey = loadData.sourceKey
            val fetcher: com.bumptech.glide.load.data.d_2 = loadData.fetcher
            callback.onFetchReady(sourceKey, data, fetcher, fetcher.d(), generator.originalKey)
        }
    }

    override fun loadEnumEntryAnnotations(container: ProtoContainer, proto: EnumEntryProto): List<AnnotationDescriptor> {
        val annotations = proto.getExtension((first as SerializerExtensionProtocol).enumEntryAnnotation) as List<*>?
                ?: emptyList<Any?>()
        val result = ArrayList<AnnotationDescriptor>(annotations.size)
        for (annotation in annotations) {
            result.add(deserializeAnnotation(annotation as AnnotationProto, container.nameResolver as NameResolver))
        }
        return result
    }

    /**
     * Subscribes a new EventObserver wrapping this holder each time it is called.
     */
    fun start() {
        (second as EventSource).subscribe(EventObserver(this))
    }

    /**
     * Creates the codec by name, builds an adapter with a callback thread taken from second and an
     * adapter thread taken from first, then configures it. If anything throws, the adapter is
     * released when it exists, otherwise the bare codec, and the exception is rethrown.
     */
    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): x02 {
        val codecName = (configuration.codecInfo as CodecInfo).name
        var adapter: x02? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val callback = CodecCallback(codec, (second as ThreadSupplier).get() as HandlerThread)
            adapter = x02(codec, (first as ThreadSupplier).get() as HandlerThread, callback,
                    configuration.parameters as CodecParameters?)
            Trace.endSection()
            val surface = configuration.surface as Surface?
            val flags = if (surface == null && (configuration.codecInfo as CodecInfo).detachedSurfaceSupported
                    && Util.SDK_INT >= 35) 8 else 0
            x02.z(adapter, configuration.mediaFormat as MediaFormat?, surface, configuration.crypto as MediaCrypto?, flags)
            return adapter
        } catch (e: Exception) {
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Walks child indices from fromIndex toward toIndex, excluding toIndex. The first child
     * matching preferredFlags is returned at once; otherwise the last child matching
     * acceptableFlags is returned. A zero mask skips its test. Example: from 0 to 5 with
     * acceptable matches at 1 and 3 returns child 3.
     */
    fun findOneViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val flags = second as BoundFlags
        val callback = first as BoundsCallback
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        // The walk runs backward when toIndex is smaller, and when fromIndex equals toIndex no
        // child is looked at and null is returned.
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.getChildAt(index)
            val childStart = callback.getChildStart(child)
            val childEnd = callback.getChildEnd(child)
            flags.parentStart = parentStart
            flags.parentEnd = parentEnd
            flags.childStart = childStart
            flags.childEnd = childEnd
            if (preferredFlags != 0) {
                flags.flags = preferredFlags
                if (flags.boundsMatch()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.flags = acceptableFlags
                if (flags.boundsMatch()) {
                    acceptableMatch = child
                }
            }
            index += step
        }
        return acceptableMatch
    }

    companion object {
        @JvmStatic
        fun of(vararg names: String): TypedHolder {
            try {
                val encoded = arrayOfNulls<ByteSequence>(names.size)
                val buffer = ByteAccumulator()
                for (i in names.indices) {
                    // The quoted form without its opening quote is what gets matched.
                    JsonStringWriter.writeQuoted(buffer, names[i])
                    buffer.readByte()
                    encoded[i] = buffer.readByteSequence(buffer.size)
                }
                val namesCopy = names.clone()
                return TypedHolder(namesCopy, false, OptionsFactory.of(encoded), 9)
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun readNoSecret(reader: v6): TypedHolder {
            try {
                val keyset = reader.a()
                for (key in keyset.q() as Iterable<hc_2>) {
                    if (key.n().n() != 1 && key.n().n() != 2 && key.n().n() != 3) {
                        continue
                    }
                    val materialType = when (key.n().n()) {
                        1 -> "UNKNOWN_KEYMATERIAL"
                        2 -> "SYMMETRIC"
                        3 -> "ASYMMETRIC_PRIVATE"
                        4 -> "ASYMMETRIC_PUBLIC"
                        5 -> "REMOTE"
                        6 -> "UNRECOGNIZED"
                        else -> throw NullPointerException()
                    }
                    throw GeneralSecurityException("keyset contains key material of type " + materialType
                            + " for type url " + key.n().q())
                }
                if (keyset.m() <= 0) {
                    throw GeneralSecurityException("empty keyset")
                }
                return TypedHolder(keyset)
            } catch (e: g0_2) {
                throw GeneralSecurityException("invalid keyset")
            }
        }
    }
}
