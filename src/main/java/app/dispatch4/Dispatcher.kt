/*
 * Bundles many unrelated callbacks and helpers into one class, and each instance plays one role:
 * the constructor picks a kind and fills two untyped slots, primary and secondary, with the
 * objects that role needs. Every method works by casting those slots, so it must be called on an
 * instance built for its role. The roles include finding a pack near a target time in peeked
 * bytes, rebuilding annotation descriptors from serialized metadata, and keeping per-holder pre
 * and post layout records. Others validate and replace headers, load constraint sets from XML,
 * forward reactive and task callbacks, hash cache keys and read registrar names from service
 * metadata. resolveValue, deserializeAnnotation and doesValueConformToExpectedType call each other
 * for nested and array values.
 */
package app.dispatch4

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.graphics.SurfaceTexture
import android.location.Location
import android.media.MediaCodec
import android.os.BaseBundle
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.work.impl.WorkDatabase_Impl

import annotations.AnnotationDescriptorImpl

import appcore.AppContextHolder

import build.BuildWrapper

import builtins.FqNames
import builtins.KotlinBuiltIns

import closing.CloseAction

import collection.LongSparseArray
import collection.MutableObjectIntMap
import collection.MutableOrderedScatterSet
import collection.OrderedScatterSet
import collection.SimpleArrayMap
import collection.SlotIdsSet
import collection.SparseArrayMarkers

import com.google.android.gms.internal.ads.cj_2
import com.google.android.gms.internal.ads.fu0
import com.google.android.gms.internal.ads.g0_2
import com.google.android.gms.internal.ads.t9_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.r_2

import components.DiscoveryConfig

import constants.AnnotationValue
import constants.ArrayValue
import constants.ByteValue
import constants.CharValue
import constants.ConstantValue
import constants.EnumValue
import constants.ErrorValueWithMessage
import constants.IntValue
import constants.KClassValue
import constants.LiteralValue
import constants.LongValue
import constants.ShortValue
import constants.StringValue
import constants.TypedArrayValue
import constants.UnsignedValue

import constraint.Constraint
import constraint.ConstraintAttribute
import constraint.ConstraintSet

import converter.Converter

import deferred.LazyInit

import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ModuleDescriptor
import descriptors.SourceElement

import descriptorutil.DescriptorUtils

import deserialization.Flags
import deserialization.NameResolver

import disposables.Disposable

import disposal.DisposableHelper

import errortypes.ErrorUtils

import extractor.ExtractorInput
import extractor.TimestampSearchResult
import extractor.TimestampSeeker

import factories.DigestFactory

import functions.Consumer

import futures.FutureCallback

import hashing.PoolableDigestContainer

import headers.HeadersBuilder

import hex.HexChars

import net.jalvovia.ResponseBody

import insets.OnApplyWindowInsetsListener
import insets.WindowInsetsCompat

import java.io.IOException
import java.io.Serializable
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import keys.Key

import kotlin.math.min

import kotlinx.serialization.DeserializationStrategy

import lazies.Lazies

import lazyitems.ItemContentFactory

import listeners.CompletionListener

import media.ParsableByteArray
import media.TimestampAdjuster
import media.Util

import metadata.AnnotationProto
import metadata.ValueProto
import metadata.ValueType

import mpeg.StartCodes

import naming.Name

import node.LayoutNode

import observers.DisposableSlot

import operators.DoOnSuccessSingle

import org.xmlpull.v1.XmlPullParserException

import pending.PendingState

import platform.SystemResources

import beldedex.Pool

import pooling.FactoryPools

import ps.PsDurationReader

import reactive.MaybeObserver
import reactive.SingleObserver

import recycler.InfoRecord
import recycler.ItemHolderInfo
import recycler.ViewHolder

import registrars.RegistrarProvider

import registry.InstanceProvider
import registry.ListenerRegistry

import serializing.Serializer

import sheet.InsetsConfig

import solver.PriorityGoalRow
import solver.SolverVariable

import storage.ContextBoundStore
import storage.StoreDelegate

import subcompose.SlotReusePolicy

import support.ClassLookup
import support.Exceptions
import support.LogTags
import support.NameResolverUtil
import support.Preconditions

import system.SystemWrapper

import types.KotlinType

import viewutil.ViewUtils

import wiring.ContextModule

/**
 * Multi-purpose handler; [kind] selects which of its roles an instance plays.
 */
class Dispatcher : v_2, OnCompleteListener<Any?>, MaybeObserver<Any?>, SingleObserver<Any?>,
    OnApplyWindowInsetsListener, TimestampSeeker, SlotReusePolicy, Converter<ResponseBody, Any?>,
    FutureCallback<Any?>, InstanceProvider<Any> {
    /**
     * Fixed at construction. onSubscribe, both onComplete overloads, onError, onSuccess and
     * toString read it to pick a branch; the other methods ignore it and rely on the slots holding
     * the right types.
     */
    val kind: Int
    /**
     * The content of both slots depends on the constructor used. Every method casts them, so a
     * method called on an instance built for another role fails with a cast exception.
     */
    var primary: Any?
    var secondary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * The primary constructor runs first, so the LazyInit built here receives an instance whose
     * kind and primary are already set.
     */
    constructor(systemResources: SystemResources) : this(22, systemResources, null) {
        this.secondary = Lazies.create(LazyInit(this, 25))
    }

    /**
     * The loader goes in primary and the serializer in secondary, which is the order convert reads
     * them in.
     */
    constructor(loader: DeserializationStrategy<*>, serializer: Serializer) : this(25, loader, serializer)

    /**
     * The adapter wraps the same database that primary holds.
     */
    constructor(database: WorkDatabase_Impl) : this(0, database, null) {
        this.secondary = DatabaseAdapter(database, false, 3)
    }

    /**
     * Pairs the compute function with an empty concurrent cache, which getOrCompute fills.
     */
    constructor(compute: (Class<*>) -> Any?) : this(20, compute, ConcurrentHashMap<Class<*>, Any?>())

    /**
     * Kinds 21, 24 and 29 get their own slot objects. Any other kind gets the map and sparse array
     * that addToPostLayout, popFromLayoutStep and the other view-holder methods cast to.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            21 -> {
                this.primary = AtomicLong()
                this.secondary = AtomicLong()
            }
            24 -> {
                val buildWrapper = BuildWrapper(6)
                val systemWrapper = SystemWrapper()
                this.primary = buildWrapper
                this.secondary = systemWrapper
            }
            29 -> {
                // These are the objects getSafeKey locks on and acquires digest containers from;
                // the pool holds up to 10 containers.
                this.primary = t9_2(1000L)
                this.secondary = FactoryPools.threadSafe(10, DigestFactory())
            }
            else -> {
                this.primary = SimpleArrayMap(0)
                this.secondary = LongSparseArray(null)
            }
        }
    }

    /**
     * deserializeAnnotation casts primary and secondary to these two types; resolveValue and
     * doesValueConformToExpectedType read builtIns from the module in primary.
     */
    constructor(module: ModuleDescriptor, notFoundClasses: NotFoundClasses) : this(15, module, notFoundClasses)

    /**
     * Starts with a zero counter and a cleared flag, the state that block and unblock work on.
     */
    constructor(closeAction: CloseAction) : this(3, AtomicInteger(0), AtomicBoolean(false))

    /**
     * The goal row goes in secondary and primary starts null; primary is the slot toString reads.
     */
    constructor(goalRow: PriorityGoalRow) : this(19, null, goalRow)

    /**
     * Note the order: downstream goes to primary and the source to secondary, as onSuccess and
     * onError expect.
     */
    constructor(source: DoOnSuccessSingle, downstream: SingleObserver<*>) : this(10, downstream, source)

    /**
     * The adjuster converts clock values in searchForTimestamp, and the byte array is the reusable
     * peek buffer.
     */
    constructor(timestampAdjuster: TimestampAdjuster) : this(14, timestampAdjuster, ParsableByteArray())

    /**
     * The content-type counts start empty; getSlotsToRetain clears them again on each call.
     */
    constructor(contentFactory: ItemContentFactory) : this(23, contentFactory, MutableObjectIntMap())

    /**
     * Holds the crypto info together with a pattern of 0 encrypted and 0 skipped blocks.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo) : this(18, cryptoInfo, MediaCodec.CryptoInfo.Pattern(0, 0))

    /**
     * Looks up a declared field of Throwable by name once, so that setField can write it later.
     * Any failure, such as a missing field or a refused accessibility change, leaves secondary
     * null and is only logged.
     */
    constructor(name: String) : this(9, name, null) {
        this.secondary = try {
            val declaredField: AccessibleObject = Throwable::class.java.getDeclaredField(name)
            declaredField.isAccessible = true
            declaredField
        } catch (t: Throwable) {
            Log.d(
                LogTags.tag("ThrowableInternal"),
                cj_2.i(StringBuilder("Field `"), this.primary as String, "` not present in Throwable class"),
                t
            )
            null
        }
    }

    constructor(task: fu0, future: ScheduledFuture<*>) : this(12, task, null) {
        // Rejects a null future before it is stored, so cancel can cast it without a null check.
        Preconditions.checkNotNull(future, "future")
        this.secondary = future
    }

    /**
     * The node is what clear invalidates; secondary starts empty.
     */
    constructor(node: LayoutNode) : this(11, node, null)

    /**
     * Kind 8 stores the disposable in its slot through setOnce. Every other kind passes it
     * straight to the SingleObserver in primary.
     */
    override fun onSubscribe(disposable: Disposable) {
        when (this.kind) {
            8 -> {
                DisposableHelper.setOnce(this.secondary as DisposableSlot, disposable)
            }
            else -> {
                (this.primary as SingleObserver<Any?>).onSubscribe(disposable)
            }
        }
    }

    /**
     * The link of each entry is read before the entry is touched, because remove may change the
     * set while the walk continues. The counts are cleared at the start of every call, so limits
     * never carry over from one call to the next.
     */
    override fun getSlotsToRetain(slotIds: SlotIdsSet) {
        val counts = this.secondary as MutableObjectIntMap
        counts.clear()
        val set: OrderedScatterSet = slotIds.backingSet as MutableOrderedScatterSet
        val elements = set.elements
        val links = set.links
        var index = set.head
        while (index != Int.MAX_VALUE) {
            // Bits 31 to 61 of the link word hold the next index, and the walk ends when it
            // reaches Int.MAX_VALUE. For example, a link of 5L shl 31 gives a next index of 5.
            val next = (links[index] shr 31 and 0x7fffffffL).toInt()
            val slotId = elements[index]
            val contentType = (this.primary as ItemContentFactory).getContentType(slotId)
            val keyIndex = counts.findKeyIndex(contentType)
            // A content type not yet in the map starts at 0. For example, the first seven slots of
            // one type raise its count from 1 to 7, and the eighth finds 7 and is removed.
            var count = if (keyIndex >= 0) counts.values[keyIndex] else 0
            // At most 7 slots are retained per content type.
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                count++
                counts.put(contentType, count)
            }
            index = next
        }
    }

    /**
     * Peeks, without consuming, at the bytes from the current position, finds each pack start and
     * compares its adjusted clock value with the target. Positions in every result are absolute,
     * that is initialPosition plus the offset in the buffer.
     */
    override fun searchForTimestamp(input: ExtractorInput, targetTimeUs: Long): TimestampSearchResult {
        val initialPosition = input.position
        // At most 20000 bytes are peeked; for example, with 5000 bytes left in the input only 5000
        // are read. The buffer is reset to that length before it is filled.
        val length = min(20_000L, input.length - initialPosition).toInt()
        val n = this.secondary as ParsableByteArray
        n.reset(length)
        input.peekFully(0, n.data, length)
        var lastPacketEnd = -1
        var foundPos = -1
        // Long.MIN_VALUE + 1 marks that no timestamp has been found yet. It is also the clock
        // value the loop treats as unreadable.
        var foundTimeUs = -9_223_372_036_854_775_807L
        while (n.bytesLeft() >= 4) {
            // 442 is the pack start code.
            if (StartCodes.peekInt(n.position, n.data) != 442) {
                // Advances one byte at a time, so a pack start at any offset is found.
                n.skipBytes(1)
            } else {
                n.skipBytes(4)
                val pts = PsDurationReader.readScrValueFromPack(n)
                if (pts != -9_223_372_036_854_775_807L) {
                    val timeUs = (this.primary as TimestampAdjuster).adjustTsTimestamp(pts)
                    // The first pack past the target ends the search. With nothing earlier it
                    // returns -1 with that time; otherwise it returns 0 pointing at the last pack
                    // seen before the target.
                    if (timeUs > targetTimeUs) {
                        return if (foundTimeUs == -9_223_372_036_854_775_807L) {
                            TimestampSearchResult(-1, timeUs, initialPosition)
                        } else {
                            TimestampSearchResult(0, -9_223_372_036_854_775_807L, initialPosition + foundPos)
                        }
                    } else if (timeUs + 100_000L > targetTimeUs) {
                        // Target timestamp is within the next 100 ms.
                        return TimestampSearchResult(0, -9_223_372_036_854_775_807L, initialPosition + n.position)
                    } else {
                        // The position here is just after the clock value of this earlier pack,
                        // and it is what a later overshoot returns.
                        foundPos = n.position
                        foundTimeUs = timeUs
                    }
                }
                // Despite its name this is the buffer limit, so every incomplete-pack case below
                // jumps to the end of the peeked data and the outer loop then stops.
                val startOfPacketInBuffer = n.limit
                // Skips the rest of the pack, or jumps to the buffer limit if it is incomplete.
                run skipPack@{
                    if (n.bytesLeft() >= 10) {
                        n.skipBytes(9)
                        // The low three bits give the stuffing length; for example, a byte of 0xFA
                        // gives 2.
                        val stuffingLength = n.readUnsignedByte() and 7
                        if (n.bytesLeft() < stuffingLength) {
                            n.setPosition(startOfPacketInBuffer)
                        } else {
                            n.skipBytes(stuffingLength)
                            if (n.bytesLeft() >= 4) {
                                // A 443 code carries a two-byte header length, and the whole
                                // header is skipped. If the buffer holds less than that, the scan
                                // jumps to the end.
                                if (StartCodes.peekInt(n.position, n.data) == 443) {
                                    n.skipBytes(4)
                                    val headerLength = n.readUnsignedShort()
                                    if (n.bytesLeft() < headerLength) {
                                        n.setPosition(startOfPacketInBuffer)
                                        return@skipPack
                                    }
                                    n.skipBytes(headerLength)
                                }
                                while (n.bytesLeft() >= 4) {
                                    val nextStartCode = StartCodes.peekInt(n.position, n.data)
                                    // Another pack start or a 441 code ends this pack, so the
                                    // outer loop handles it next.
                                    if (nextStartCode != 442 && nextStartCode != 441) {
                                        // Other codes of the form 0x000001xx are followed by a
                                        // two-byte packet length and are skipped, clamped at the
                                        // limit. Any other four bytes end the pack.
                                        if (nextStartCode ushr 8 == 1) {
                                            n.skipBytes(4)
                                            if (n.bytesLeft() < 2) {
                                                n.setPosition(startOfPacketInBuffer)
                                                break
                                            }
                                            val packetLength = n.readUnsignedShort()
                                            n.setPosition(min(n.limit, n.position + packetLength))
                                        } else {
                                            break
                                        }
                                    } else {
                                        break
                                    }
                                }
                            } else {
                                n.setPosition(startOfPacketInBuffer)
                            }
                        }
                    } else {
                        n.setPosition(startOfPacketInBuffer)
                    }
                }
                // Remembered so that a -2 result can point just after the last pack examined.
                lastPacketEnd = n.position
            }
        }
        // Reaching the end having seen only packs before the target returns -2 with the latest
        // time below the target.
        return if (foundTimeUs != -9_223_372_036_854_775_807L) {
            TimestampSearchResult(-2, foundTimeUs, initialPosition + lastPacketEnd)
        } else {
            TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
        }
    }

    /**
     * Reads the whole body into a string first, then decodes it with the loader through the
     * serializer's format. Decoding errors reach the caller.
     */
    override fun convert(value: ResponseBody): Any? {
        val serializer = this.secondary as Serializer
        val loader = this.primary as DeserializationStrategy<*>
        val string = value.string()
        return serializer.format.decodeFromString(loader, string)
    }

    /**
     * Two slots can stand in for each other only when their content types are equal, the same key
     * that getSlotsToRetain counts by.
     */
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        val factory = this.primary as ItemContentFactory
        return factory.getContentType(slotId) == factory.getContentType(reusableSlotId)
    }

    /**
     * Points the buffer at the shared empty array, so the bytes from the last search are not kept.
     */
    override fun onSeekFinished() {
        val n = this.secondary as ParsableByteArray
        val empty: ByteArray = Util.EMPTY_BYTE_ARRAY
        n.reset(empty.size, empty)
    }

    /**
     * Creates a pooled record the first time a holder is seen. Bit 8 is the one popFromLayoutStep
     * maps to postInfo, and it is OR-ed in so that other bits stay set.
     */
    fun addToPostLayout(holder: ViewHolder, info: ItemHolderInfo) {
        val layoutHolderMap = this.primary as SimpleArrayMap
        var record = layoutHolderMap.get(holder) as InfoRecord?
        if (record == null) {
            record = InfoRecord.obtain()
            layoutHolderMap.put(holder, record)
        }
        record.postInfo = info
        record.flags = record.flags or 8
    }

    /**
     * Fails only once the flag in secondary is set. Each true result raises the counter, which
     * unblock must lower once; both calls work under the lock on this.
     */
    fun block(): Boolean {
        synchronized(this) {
            if (!(this.secondary as AtomicBoolean).get()) {
                (this.primary as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    /**
     * Marks the task first, then cancels the future without interrupting a run already in
     * progress.
     */
    fun cancel() {
        (this.primary as fu0).b = true
        (this.secondary as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Arguments stay empty when the proto has none, when the class is an error type, when it is
     * not an annotation class, or when it does not have exactly one constructor. The annotation
     * type itself is still returned in every case.
     */
    fun deserializeAnnotation(proto: AnnotationProto, nameResolver: NameResolver): AnnotationDescriptorImpl {
        val classId = NameResolverUtil.getClassId(nameResolver, proto.id)
        val annotationClass = ClassLookup.findClass(
            this.primary as ModuleDescriptor,
            classId,
            this.secondary as NotFoundClasses
        )
        var arguments: Map<Name, ConstantValue> = emptyMap()
        if (proto.argumentList.size != 0 && !ErrorUtils.isError(annotationClass)) {
            if (DescriptorUtils.isKindOf(annotationClass, ClassKind.ANNOTATION_CLASS)) {
                val constructor = annotationClass.constructors.singleOrNull()
                if (constructor != null) {
                    // Parameters are keyed by name so each argument can find its own; an argument
                    // whose name matches no parameter is dropped.
                    val parameterByName = constructor.valueParameters.associateBy { it.name }
                    // If the proto repeats an argument name, toMap keeps the last pair.
                    arguments = proto.argumentList.mapNotNull { argument ->
                        val parameter = parameterByName[NameResolverUtil.getName(nameResolver, argument.nameId)]
                        if (parameter == null) {
                            null
                        } else {
                            val name = NameResolverUtil.getName(nameResolver, argument.nameId)
                            val expectedType = parameter.type
                            val argumentValue = argument.value
                            // The value is resolved against the parameter type and then checked. A
                            // mismatch is kept as an error value rather than thrown.
                            val result = resolveValue(expectedType, argumentValue, nameResolver)
                            val constant: ConstantValue =
                                if (doesValueConformToExpectedType(result, expectedType, argumentValue)) {
                                    result
                                } else {
                                    ErrorValueWithMessage(
                                        "Unexpected argument value: actual type " + argumentValue.type +
                                            " != expected type " + expectedType
                                    )
                                }
                            Pair(name, constant)
                        }
                    }.toMap()
                }
            }
        }
        return AnnotationDescriptorImpl(annotationClass.defaultType, arguments, SourceElement.NO_SOURCE)
    }

    /**
     * Padding is recomputed from the stored initial padding on every call, so repeated inset
     * dispatches do not stack up.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val config = this.primary as InsetsConfig
        val initialPadding = this.secondary as g0_2
        val start = initialPadding.a
        val end = initialPadding.b
        val bottom = initialPadding.c
        val impl = insets.impl
        // Two inset sets are read: type 519 supplies the left, right and top values used below,
        // and type 32 supplies the bottom value stored for gestures.
        val systemBarInsets = impl.getInsets(519)
        val gestureInsets = impl.getInsets(32)
        val behavior = config.behavior as BottomSheetBehavior<*>
        val right = systemBarInsets.right
        val left = systemBarInsets.left
        behavior.w = systemBarInsets.top
        val isRtl = ViewUtils.isLayoutRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val paddingBottomSystemWindowInsets = behavior.o
        // When behavior.o is set, bottom padding becomes the system window bottom inset plus the
        // initial bottom, and that inset is also stored in behavior.v.
        if (paddingBottomSystemWindowInsets) {
            val insetBottom = insets.systemWindowInsetBottom
            behavior.v = insetBottom
            paddingBottom = insetBottom + bottom
        }
        if (behavior.p) {
            // In RTL layouts start and end swap sides. For example, with start 16, end 8 and a
            // left inset of 24, the left padding is 32 in RTL and 40 otherwise.
            paddingLeft = (if (isRtl) end else start) + left
        }
        if (behavior.q) {
            paddingRight = (if (!isRtl) end else start) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are written back only when one of them actually changes, because assigning
        // layoutParams requests a new layout.
        var changed = false
        if (behavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            changed = true
        }
        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            changed = true
        }
        if (behavior.u) {
            val top = systemBarInsets.top
            if (layoutParams.topMargin != top) {
                layoutParams.topMargin = top
                changed = true
            }
        }
        if (changed) {
            view.layoutParams = layoutParams
        }
        // Top padding is kept as it is.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestureInsets = config.handleGestureInsets
        if (handleGestureInsets) {
            behavior.m = gestureInsets.bottom
        }
        // behavior.I() runs only when bottom padding or gesture insets were handled. Either way
        // the insets are returned unconsumed.
        if (!paddingBottomSystemWindowInsets && !handleGestureInsets) {
            return insets
        }
        behavior.I()
        return insets
    }

    /**
     * Reads the metadata bundle of the configured service and returns one provider per registrar
     * entry. A missing package manager, service info or package is logged and yields an empty
     * list.
     */
    fun discoverRegistrars(): ArrayList<RegistrarProvider> {
        val providers = ArrayList<RegistrarProvider>()
        val config = this.secondary as DiscoveryConfig
        val context = this.primary as Context
        val serviceClass = config.serviceClass
        var metadata: BaseBundle? = null
        try {
            val packageManager = context.packageManager
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val serviceInfo = packageManager.getServiceInfo(ComponentName(context, serviceClass), 128)
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", "$serviceClass has no service info.")
                } else {
                    metadata = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }
        val registrarNames: List<String>
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.")
            registrarNames = emptyList()
        } else {
            val names = ArrayList<String>()
            registrarNames = names
            for (key in metadata.keySet()) {
                // Only keys with this prefix whose value is the registrar marker string are
                // counted. The prefix is 31 characters long, so the key
                // com.google.firebase.components:a.B yields a.B.
                if ("com.google.firebase.components.ComponentRegistrar" == metadata.get(key) &&
                    key.startsWith("com.google.firebase.components:")
                ) {
                    names.add(key.substring(31))
                }
            }
        }
        for (name in registrarNames) {
            providers.add(RegistrarProvider(name, 1))
        }
        return providers
    }

    /**
     * Hands the stored string and the event to t on the object in primary, and returns that same
     * object.
     */
    override fun l(event: p_2): r_2 {
        val target = this.primary as r_2
        target.t(this.secondary as String, event)
        return target
    }

    /**
     * A class value passes when the expected type is not a class at all, and otherwise only if
     * that type is built from KClass. Arrays are checked element by element, and every other value
     * compares the resolved constant's type with the expected type by equality.
     */
    fun doesValueConformToExpectedType(result: ConstantValue, expectedType: KotlinType, value: ValueProto): Boolean {
        val module = this.primary as ModuleDescriptor
        when (value.type) {
            ValueType.CLASS -> {
                val classDescriptor = expectedType.constructor.declarationDescriptor as? ClassDescriptor
                    ?: return true
                return KotlinBuiltIns.isConstructedFromGivenClass(classDescriptor, FqNames.kClass)
            }
            ValueType.ARRAY -> {
                // An empty array whose proto list is also empty passes, since all is true on no
                // elements. If no element type exists for the expected type, the result is false.
                if (result is ArrayValue && (result.value as List<*>).size == value.arrayElementList.size) {
                    val elements = result.value as List<*>
                    val expectedElementType = module.builtIns.getArrayElementType(expectedType) ?: return false
                    return elements.indices.all { index ->
                        doesValueConformToExpectedType(
                            elements[index] as ConstantValue,
                            expectedElementType,
                            value.arrayElementList[index]
                        )
                    }
                }
                // Reached when the result is not an ArrayValue or the element counts differ; this
                // is treated as a broken invariant.
                throw IllegalStateException(
                    "Deserialized ArrayValue should have the same number of elements as the original array value: $result"
                )
            }
            else -> return result.getType(module) == expectedType
        }
    }

    /**
     * The compute function runs outside any lock, so two threads may compute the same key.
     * putIfAbsent keeps the first stored value, and the later caller returns that value and
     * discards its own.
     */
    fun getOrCompute(key: Class<*>): Any? {
        val cache = this.secondary as ConcurrentHashMap<Class<*>, Any?>
        val cached = cache[key]
        if (cached == null) {
            // The compute function must not return null, since ConcurrentHashMap rejects null
            // values in putIfAbsent.
            val computed = (this.primary as (Class<*>) -> Any?).invoke(key)
            val existing = cache.putIfAbsent(key, computed)
            if (existing == null) {
                return computed
            }
            return existing
        }
        return cached
    }

    /**
     * Looks up the key under the lock on primary. On a miss it hashes the key with a pooled digest
     * and hex-encodes the result. The final store runs on every call, hit or miss.
     */
    fun getSafeKey(key: Key): String {
        val cache = this.primary as t9_2
        var safeKey: String? = synchronized(cache) { cache.a(key) as String? }
        if (safeKey == null) {
            val digestPool = this.secondary as Pool
            // The container goes back to the pool in finally, so an exception from
            // updateDiskCacheKey or digest still returns it.
            val container = digestPool.acquire() as PoolableDigestContainer
            try {
                key.updateDiskCacheKey(container.messageDigest)
                val bytes = container.messageDigest.digest()
                val chars = HexChars.SHA_256_CHARS
                // The char buffer is a single shared array, so filling it and copying it into a
                // String both happen under its lock.
                safeKey = synchronized(chars) {
                    for (i in bytes.indices) {
                        val b = bytes[i]
                        val j = i * 2
                        val hexChars = HexChars.HEX_CHAR_ARRAY
                        // Each byte becomes two chars, high nibble first. The and 0xff stops
                        // negative bytes from sign-extending: 0x3F picks entries 3 and 15, and the
                        // byte -1 picks 15 and 15.
                        chars[j] = hexChars[(b.toInt() and 0xff) ushr 4]
                        chars[j + 1] = hexChars[b.toInt() and 0xf]
                    }
                    String(chars)
                }
            } finally {
                digestPool.release(container)
            }
        }
        synchronized(cache) {
            cache.f(key, safeKey)
            return safeKey
        }
    }

    /**
     * Kind 6 counts the latch down whether or not the task succeeded. A waiting thread is
     * therefore released even on failure, and then finds the reference unchanged.
     */
    override fun onComplete(task: Task<Any?>) {
        when (this.kind) {
            6 -> {
                if (task.isSuccessful) {
                    (this.primary as AtomicReference<Location?>).set(task.result as Location?)
                }
                (this.secondary as CountDownLatch).countDown()
            }
            else -> {
                // Other kinds remove their listener from the registry, under the registry lock
                // that guards its list.
                val registry = this.primary as ListenerRegistry
                val listener = this.secondary as CompletionListener
                synchronized(registry.lock) {
                    registry.listeners.remove(listener)
                }
            }
        }
    }

    /**
     * Kind 8 forwards the error to a MaybeObserver; every other kind forwards it to a
     * SingleObserver.
     */
    override fun onError(e: Throwable) {
        when (this.kind) {
            8 -> {
                (this.primary as MaybeObserver<Any?>).onError(e)
            }
            else -> {
                (this.primary as SingleObserver<Any?>).onError(e)
            }
        }
    }

    /**
     * Any failure is turned into an IllegalStateException thrown from the callback.
     */
    override fun onFailure(t: Throwable) {
        throw IllegalStateException("Future should never fail. Did it get completed by GC?", t)
    }

    /**
     * Kind 8 forwards the value as it is. Kind 10 runs the consumer first; if the consumer throws,
     * Exceptions.throwIfFatal is called and the error goes downstream instead of the value, never
     * both. Every other kind ignores the value and releases the surface and then the texture.
     */
    override fun onSuccess(value: Any?) {
        when (this.kind) {
            8 -> {
                (this.primary as MaybeObserver<Any?>).onSuccess(value)
            }
            10 -> {
                val downstream = this.primary as SingleObserver<Any?>
                try {
                    ((this.secondary as DoOnSuccessSingle).consumer as Consumer<Any?>).accept(value)
                } catch (t: Throwable) {
                    Exceptions.throwIfFatal(t)
                    downstream.onError(t)
                    return
                }
                downstream.onSuccess(value)
            }
            else -> {
                (this.primary as Surface).release()
                (this.secondary as SurfaceTexture).release()
            }
        }
    }

    /**
     * Rejects an empty name, a null value, and any char below 0x20 or at 0x7F or above in either,
     * a tab for example. It then replaces every existing pair with this name, compared without
     * case.
     */
    fun setHeader(name: String, value: String?) {
        val namesAndValues = (this.secondary as HeadersBuilder).namesAndValues
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        val nameLength = name.length
        var index = 0
        for (i in 0 until nameLength) {
            val c = name[i]
            if (c <= '\u001f' || c >= '\u007f') {
                throw IllegalArgumentException(
                    String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                )
            }
        }
        if (value == null) {
            throw IllegalArgumentException("value == null")
        }
        val valueLength = value.length
        for (i in 0 until valueLength) {
            val c = value[i]
            if (c <= '\u001f' || c >= '\u007f') {
                throw IllegalArgumentException(
                    String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", c.code, i, value)
                )
            }
        }
        // namesAndValues alternates name then value, so pairs start at even indexes. After a pair
        // is removed the index moves back by 2, so the +2 lands on the pair that slid into its
        // place.
        while (index < namesAndValues.size) {
            if (name.equals(namesAndValues[index] as String, ignoreCase = true)) {
                namesAndValues.removeAt(index)
                namesAndValues.removeAt(index)
                index -= 2
            }
            index += 2
        }
        namesAndValues.add(name)
        // The value is checked before trimming, so leading and trailing spaces pass the check and
        // are then dropped.
        namesAndValues.add(value.trim())
    }

    /**
     * Handles only the first attribute named id and then returns. The rest of the document is
     * parsed into a new set stored under that id; without an id attribute nothing is parsed or
     * stored.
     */
    fun loadConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = ConstraintSet()
        val attributeCount = parser.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(i)
            val attributeValue = parser.getAttributeValue(i)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                // A value containing a slash is looked up as an id resource, using the part after
                // the slash.
                var identifier = if (attributeValue.contains("/")) {
                    val idName = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    context.resources.getIdentifier(idName, "id", context.packageName)
                } else {
                    -1
                }
                if (identifier == -1) {
                    if (attributeValue.length > 1) {
                        // Otherwise the characters after the first are parsed as a number, so x123
                        // gives 123. A one-character value keeps -1 and is logged.
                        identifier = attributeValue.substring(1).toInt()
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.eventType
                    var constraint: Constraint? = null
                    // In XmlPullParser, event 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG.
                    // The loop stops at the end of the document or at a closing constraintset tag.
                    parse@ while (eventType != 1) {
                        if (eventType != 0) {
                            if (eventType != 2) {
                                if (eventType == 3) {
                                    when (parser.name.lowercase(Locale.ROOT)) {
                                        "guideline", "constraint", "constraintoverride" -> {
                                            // Closing tags are compared in lower case, so
                                            // Constraint, Guideline and ConstraintOverride all
                                            // store the open constraint under its viewId and then
                                            // clear it.
                                            constraintSet.constraints.put(constraint!!.viewId, constraint)
                                            constraint = null
                                        }
                                        "constraintset" -> break@parse
                                    }
                                }
                            } else {
                                when (parser.name) {
                                    "Layout" -> {
                                        // Child tags need an open constraint. Outside one they
                                        // stop parsing with a RuntimeException, which the catch
                                        // blocks below do not handle.
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        constraint.layout.load(context, Xml.asAttributeSet(parser))
                                    }
                                    "Motion" -> {
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        constraint.motion.load(context, Xml.asAttributeSet(parser))
                                    }
                                    "ConstraintOverride" -> {
                                        // ConstraintOverride passes true to fillFromAttributeList,
                                        // while Constraint, Guideline and Barrier pass false.
                                        constraint = ConstraintSet.fillFromAttributeList(
                                            context, Xml.asAttributeSet(parser), true
                                        )
                                    }
                                    "PropertySet" -> {
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        constraint.propertySet.load(context, Xml.asAttributeSet(parser))
                                    }
                                    "Transform" -> {
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        constraint.transform.load(context, Xml.asAttributeSet(parser))
                                    }
                                    "Guideline" -> {
                                        constraint = ConstraintSet.fillFromAttributeList(
                                            context, Xml.asAttributeSet(parser), false
                                        )
                                        // Guideline and Barrier open a new constraint the same way
                                        // Constraint does, then mark it; Barrier sets helper type
                                        // 1.
                                        constraint.layout.isGuideline = true
                                    }
                                    "Barrier" -> {
                                        constraint = ConstraintSet.fillFromAttributeList(
                                            context, Xml.asAttributeSet(parser), false
                                        )
                                        constraint.layout.helperType = 1
                                    }
                                    "CustomMethod", "CustomAttribute" -> {
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        ConstraintAttribute.parse(context, parser, constraint.customConstraints)
                                    }
                                    "Constraint" -> {
                                        constraint = ConstraintSet.fillFromAttributeList(
                                            context, Xml.asAttributeSet(parser), false
                                        )
                                    }
                                }
                            }
                        } else {
                            parser.name
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    // Parse and IO errors are only logged. The set, holding whatever was read so
                    // far, is still stored under the identifier.
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                } catch (e: IOException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                }
                (this.secondary as SparseArray<ConstraintSet>).put(identifier, constraintSet)
                return
            }
        }
    }

    /**
     * Bit 4 selects preInfo and bit 8 selects postInfo. A holder without a record, or without the
     * requested bit, returns null before the flag is even validated.
     */
    fun popFromLayoutStep(holder: ViewHolder, flag: Int): ItemHolderInfo? {
        val layoutHolderMap = this.primary as SimpleArrayMap
        val index = layoutHolderMap.indexOfKey(holder)
        if (index >= 0) {
            val record = layoutHolderMap.valueAt(index) as InfoRecord?
            if (record != null) {
                val flags = record.flags
                if ((flags and flag) != 0) {
                    // Only the requested bit is cleared. For example, flags 12 popped with 4 leave
                    // 8, so the record stays.
                    record.flags = flags and flag.inv()
                    val remaining = record.flags
                    val info: ItemHolderInfo?
                    if (flag == 4) {
                        info = record.preInfo
                    } else {
                        if (flag != 8) {
                            throw IllegalArgumentException("Must provide flag PRE or POST")
                        }
                        info = record.postInfo
                    }
                    // Once neither bit 4 nor bit 8 remains, the record is removed and recycled.
                    // info was read before its fields are cleared here.
                    if ((remaining and 0xc) == 0) {
                        layoutHolderMap.removeAt(index)
                        record.flags = 0
                        record.preInfo = null
                        record.postInfo = null
                        InfoRecord.pool.release(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    fun removeFromDisappearedInLayout(holder: ViewHolder) {
        val record = (this.primary as SimpleArrayMap).get(holder) as InfoRecord? ?: return
        // Clears only bit 1. A holder without a record is left alone.
        record.flags = record.flags and 1.inv()
    }

    /**
     * Scans from the last entry for the holder by identity and marks only the first match found.
     */
    fun removeViewHolder(holder: ViewHolder) {
        val oldChangedHolders = this.secondary as LongSparseArray
        var i = oldChangedHolders.size() - 1
        while (i >= 0) {
            if (holder !== oldChangedHolders.valueAt(i)) {
                i--
                continue
            }
            val values = oldChangedHolders.values
            val deleted = SparseArrayMarkers.DELETED
            if (values[i] !== deleted) {
                // The slot is marked rather than removed, and the garbage flag records that marked
                // slots exist.
                values[i] = deleted
                oldChangedHolders.garbage = true
            }
            break
        }
        // The record is reset and returned to the pool, as in popFromLayoutStep.
        val record = (this.primary as SimpleArrayMap).remove(holder) as InfoRecord?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            InfoRecord.pool.release(record)
        }
    }

    /**
     * Kind 19 lists the strength entries of the variable in primary, followed by the variable
     * itself. With no variable it prints only the brackets and null, as in [ ] null.
     */
    override fun toString(): String {
        when (this.kind) {
            19 -> {
                val variable = this.primary as SolverVariable?
                var result = "[ "
                if (variable != null) {
                    // The strength vector holds 9 entries.
                    for (i in 0 until 9) {
                        result = result + (this.primary as SolverVariable).strengthVector[i] + " "
                    }
                }
                return result + "] " + (this.primary as SolverVariable?)
            }
            else -> return super.toString()
        }
    }

    /**
     * Invalidates the node only when a pending state was present, so a second call does nothing.
     */
    fun clear() {
        if (this.secondary as PendingState? != null) {
            this.secondary = null
            (this.primary as LayoutNode).invalidate(true)
        }
    }

    /**
     * Integer values arrive in the long field intValue and are narrowed to the declared type; for
     * example, 200 as BYTE becomes -56. The unsigned flag wraps those same bits instead of reading
     * them as signed.
     */
    fun resolveValue(expectedType: KotlinType, value: ValueProto, nameResolver: NameResolver): ConstantValue {
        val isUnsigned = Flags.IS_UNSIGNED.get(value.flags)
        return when (value.type) {
            ValueType.BYTE -> {
                val byteValue = value.intValue.toInt().toByte()
                if (isUnsigned) UnsignedValue(byteValue) else ByteValue(byteValue)
            }
            ValueType.CHAR -> CharValue(value.intValue.toInt().toChar())
            ValueType.SHORT -> {
                val shortValue = value.intValue.toInt().toShort()
                if (isUnsigned) UnsignedValue(shortValue) else ShortValue(shortValue)
            }
            ValueType.INT -> {
                val intValue = value.intValue.toInt()
                if (isUnsigned) UnsignedValue(intValue) else IntValue(intValue)
            }
            ValueType.LONG -> {
                val longValue = value.intValue
                if (isUnsigned) UnsignedValue(longValue) else LongValue(longValue)
            }
            ValueType.FLOAT -> LiteralValue(value.floatValue)
            ValueType.DOUBLE -> LiteralValue(value.doubleValue)
            // Any nonzero value is true.
            ValueType.BOOLEAN -> LiteralValue(value.intValue != 0L)
            ValueType.STRING -> StringValue(nameResolver.getString(value.stringValue))
            ValueType.CLASS -> KClassValue(
                NameResolverUtil.getClassId(nameResolver, value.classId),
                value.arrayDimensionCount
            )
            ValueType.ENUM -> EnumValue(
                NameResolverUtil.getClassId(nameResolver, value.classId),
                NameResolverUtil.getName(nameResolver, value.enumValueId)
            )
            // Nested annotations call back into deserializeAnnotation, which calls resolveValue
            // again for their own arguments.
            ValueType.ANNOTATION -> AnnotationValue(deserializeAnnotation(value.annotation, nameResolver))
            ValueType.ARRAY -> {
                // Elements are resolved against the Any type; only the array as a whole carries
                // expectedType.
                val elements = value.arrayElementList.map { element ->
                    val anyType = (this.primary as ModuleDescriptor).builtIns.anyType
                    resolveValue(anyType, element, nameResolver)
                }
                TypedArrayValue(elements, expectedType)
            }
            else -> throw IllegalStateException(
                "Unsupported annotation argument type: " + value.type + " (expected " + expectedType + ")"
            )
        }
    }

    /**
     * A null field left by the constructor makes this call do nothing. A failing write is logged,
     * not thrown.
     */
    fun setField(throwable: Throwable, value: Serializable?) {
        try {
            val field = this.secondary as Field?
            field?.set(throwable, value)
        } catch (t: Throwable) {
            val message = cj_2.h(StringBuilder("Impossible to set field `"), this.primary as String, '`')
            Log.d(LogTags.tag("ThrowableInternal"), message, t)
        }
    }

    /**
     * Lowers the counter under the same lock that block uses. It throws once unblocks outnumber
     * blocks; for example, one block and then two unblocks gives -1.
     */
    fun unblock() {
        synchronized(this) {
            (this.primary as AtomicInteger).decrementAndGet()
            if ((this.primary as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /**
     * Builds a new store on each call, from the application context and the delegate that the
     * provider in secondary returns.
     */
    override fun zza(): Any {
        val context = ((this.primary as ContextModule).app as AppContextHolder).context
        val delegate = (this.secondary as InstanceProvider<*>).zza()
        return ContextBoundStore(context, delegate as StoreDelegate)
    }

    /**
     * Forwards completion without a value to the MaybeObserver in primary.
     */
    override fun onComplete() {
        (this.primary as MaybeObserver<Any?>).onComplete()
    }
}
