/*
 * Implements one (Any?) -> Any? function whose behaviour is picked by the integer kind, with state
 * holding the captured value that each branch casts to its own expected type. The branches cover
 * several unrelated jobs: building a cached border drawing for a Compose CacheDrawScope, carrying
 * fractional scroll deltas, forwarding barcode and location results, guarding collection toString
 * against self-reference, pruning date sets in preferences, and returning a tracker or logger only
 * when the config enables it. Branch 0 keeps a lazily created cache on its node, so later
 * invocations can reuse the border path, bitmap and canvas while they still fit. The dispatcher
 * holds no mutable state of its own; everything mutable lives in the captured objects.
 */
package app.ui4

import android.graphics.Bitmap
import android.location.Location
import be.pellatix.advertising.banner.config.InitConfig
import java.util.Collections
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.math.ceil
import kotlin.math.min
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import nl.alroren.api.AuthManager
import nl.alroren.api.Tokens
import nl.alroren.navigation.loading.RetryTrigger
import nl.alroren.navigation.scaffold.ActionItem
import nl.alroren.navigation.scaffold.configureIcon
import android.content.SharedPreferences
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/* Single function object whose body is chosen by [kind]; [state] is the value that body captured. */
class LambdaDispatcher(@JvmField val state: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Fixes kind 25 with task as state, so invoke ignores its argument and calls c(null) on task.
     */
    constructor(task: p10.c_2, owner: p10.b_2) : this(task, 25)

    /**
     * Each branch casts state and arg to the types it expects, so pairing a kind with the wrong
     * state or argument throws ClassCastException; any kind above 28 falls into the else branch.
     */
    override fun invoke(arg: Any?): Any? {
        val captured = state
        when (kind) {
            0 -> {
                // Builds the cached border drawing for the node's current outline.
                val node = captured as k1.v_2
                val scope = arg as CacheDrawScope
                val borderWidth = node.r
                val result: p3.g_2
                // Drawing only proceeds when the product of scope.a() and the node width is
                // non-negative and r3.k_2.c of the scope size is positive; otherwise the fallback
                // j40.c_2(8) is returned.
                if (scope.a() * borderWidth >= 0.0f && r3.k_2.c(scope.a.c()) > 0.0f) {
                    // If Dp.b(r, 0) holds, the stroke is 1; otherwise the scaled width is
                    // rounded up, e.g. scale 1.5 and width 2 give 3.
                    val strokeWidth = if (Dp.b(node.r, 0.0f)) 1.0f else ceil(scope.a() * node.r)
                    val halfMinDimension = ceil(r3.k_2.c(scope.a.c()) / 2f)
                    // The stroke is capped at half of that value, rounded up: a stroke of 5
                    // against a value of 6 gives ceil(3) = 3.
                    val strokeWidthPx = min(strokeWidth, halfMinDimension)
                    val halfStroke = strokeWidthPx / 2f
                    // Packs the raw float bits of halfStroke into both the high and low 32-bit
                    // words, the same two-float layout that scope.a.c() uses.
                    var topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The high word of scope.a.c() read as a float is the first dimension; the
                    // next line reads the low word the same way, and both are reduced by one
                    // stroke.
                    val insetWidth = Float.fromBits((scope.a.c() shr 32).toInt()) - strokeWidthPx
                    val insetHeight = Float.fromBits((scope.a.c() and 0xffffffffL).toInt()) - strokeWidthPx
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or
                        (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokeWidthPx * 2f
                    // Twice the stroke exceeding that value selects filling instead of an outline
                    // ring: a stroke of 3 against 5 gives 6 > 5, so fillArea is true.
                    val fillArea = doubleStroke > r3.k_2.c(scope.a.c())
                    val outline = node.t.a(scope.a.c(), scope.a.getLayoutDirection(), scope)
                    // The outline is handled as one of three types, s3.v0_2, s3.x0_2 or s3.w0_2;
                    // any other type throws sx.p_2.
                    if (outline is s3.v0_2) {
                        val brush = node.s
                        val path = outline.f
                        if (fillArea) {
                            result = scope.b(i1.c2_2(8, outline, brush))
                        } else {
                            val colorFilter: s3.n_2?
                            val config: Int
                            // A non-null brush yields config 1 and a color filter built from
                            // brush.a; a null brush yields config 0 and no filter.
                            if (brush != null) {
                                colorFilter = s3.z_2.a(s3.a0_2.Companion, s3.y_2.b(brush.a, 1.0f))
                                config = 1
                            } else {
                                colorFilter = null
                                config = 0
                            }
                            val bounds = (path as s3.i_2).d()
                            val top = bounds.b
                            val left = bounds.a
                            // node.q is created on first use and kept on the node, so the path,
                            // bitmap, canvas and draw scope it holds survive between invocations.
                            if (node.q == null) {
                                node.q = k1.q_2()
                            }
                            val cache = node.q!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = s3.k_2.a()
                                cache.d = borderPath
                            }
                            // The cached path is reused: f() is called on it, then s3.c1_2.a adds
                            // the bounds and e(...) combines it with the outline path using mode
                            // 0.
                            borderPath.f()
                            s3.c1_2.a(borderPath, bounds)
                            borderPath.e(borderPath, path, 0)
                            val bitmapRef = Ref.ObjectRef<s3.g_2>()
                            // Unlike topLeft, this packs integers rather than float bits: bounds
                            // from 0.5 to 10.2 give ceil(9.7) = 10 in the high word.
                            val bitmapSize = (ceil(bounds.c - left).toInt().toLong() shl 32) or
                                (ceil(bounds.d - top).toInt().toLong() and 0xffffffffL)
                            val drawCache = node.q!!
                            var imageBitmap = drawCache.a
                            var canvas = drawCache.b
                            val currentConfig = if (imageBitmap != null) s3.q0_2(imageBitmap.a()) else null
                            val configCompatible: Boolean
                            // A cached config whose a is 0 counts as compatible; otherwise an
                            // existing bitmap must have a config equal to config, so with no
                            // bitmap the result is false.
                            if (currentConfig == null || currentConfig.a != 0) {
                                var existingConfig: s3.q0_2? = null
                                if (imageBitmap != null) {
                                    existingConfig = s3.q0_2(imageBitmap.a())
                                }
                                configCompatible = existingConfig != null && config == existingConfig.a
                            } else {
                                configCompatible = true
                            }
                            var reuse = false
                            // Reuse requires an existing bitmap and canvas, scope dimensions no
                            // larger than the bitmap's width and height, and a compatible config;
                            // failing any of these allocates a new bitmap sized from bitmapSize
                            // and stores it with a new canvas.
                            if (imageBitmap != null && canvas != null) {
                                val requiredWidth = Float.fromBits((scope.a.c() shr 32).toInt())
                                val bitmap: Bitmap = imageBitmap.a
                                if (!(requiredWidth > bitmap.width.toFloat()) &&
                                    !(Float.fromBits((scope.a.c() and 0xffffffffL).toInt()) > bitmap.height.toFloat()) &&
                                    configCompatible
                                ) {
                                    reuse = true
                                }
                            }
                            if (!reuse) {
                                imageBitmap = s3.l0_2.f((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config)
                                drawCache.a = imageBitmap
                                canvas = s3.l0_2.a(imageBitmap)
                                drawCache.b = canvas
                            }
                            var cacheScope = drawCache.c
                            if (cacheScope == null) {
                                cacheScope = u3.b_2()
                                drawCache.c = cacheScope
                            }
                            val drawContext = cacheScope.b
                            val params = cacheScope.a
                            val drawSize = hk.y6.a(bitmapSize)
                            val layoutDirection = scope.a.getLayoutDirection()
                            val drawScope: u3.f_2 = cacheScope
                            val previousDensity = params.a
                            val previousLayoutDirection = params.b
                            val previousCanvas = params.c
                            val previousSize = params.d
                            params.a = scope
                            params.b = layoutDirection
                            params.c = canvas
                            params.d = drawSize
                            canvas!!.o()
                            u3.f_2.C(drawScope, s3.y_2.b, 0L, drawSize, 0.0f, 58)
                            // Translating by minus the bounds origin maps the path's top-left
                            // corner onto the bitmap origin; the outer finally applies the
                            // opposite translation even if drawing throws.
                            val translateX = -left
                            val translateY = -top
                            (drawContext.b as rl.f_2).X(translateX, translateY)
                            try {
                                // The outline path is drawn with a stroke of doubleStroke width
                                // before the border path is drawn.
                                u3.f_2.q0(drawScope, outline.f, brush, 0.0f, u3.k_2(doubleStroke, 0.0f, 0, 0, 30), 52)
                                // The scale is (w + 1) / w on each axis of drawScope.c(); a width
                                // of 100 gives 1.01. It is applied about the pivot only while
                                // borderPath is drawn, and the inner finally calls j() and
                                // restores savedSize.
                                val scaleX = (Float.fromBits((drawScope.c() shr 32).toInt()) + 1f) /
                                    Float.fromBits((drawScope.c() shr 32).toInt())
                                val scaleY = (Float.fromBits((drawScope.c() and 0xffffffffL).toInt()) + 1f) /
                                    Float.fromBits((drawScope.c() and 0xffffffffL).toInt())
                                val pivot = drawScope.v0()
                                val savedSize = drawContext.y()
                                drawContext.o().o()
                                try {
                                    (drawContext.b as rl.f_2).V(scaleX, scaleY, pivot)
                                    u3.f_2.q0(drawScope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.o().j()
                                    drawContext.Q(savedSize)
                                }
                            } finally {
                                (drawContext.b as rl.f_2).X(-translateX, -translateY)
                            }
                            canvas.j()
                            params.a = previousDensity
                            params.b = previousLayoutDirection
                            params.c = previousCanvas
                            params.d = previousSize
                            // Android's prepareToDraw is called after the bitmap has been drawn
                            // into and before it is handed to k1.u_2 through bitmapRef.
                            imageBitmap!!.a.prepareToDraw()
                            bitmapRef.element = imageBitmap
                            result = scope.b(k1.u_2(bounds, bitmapRef, bitmapSize, colorFilter))
                        }
                    } else if (outline is s3.x0_2) {
                        val brush = node.s
                        val roundRect = outline.f
                        // When gk.ob_2.c accepts the rounded rect, k1.t_2 draws it directly from
                        // the packed offsets and stroke; otherwise a path is built.
                        if (gk.ob_2.c(roundRect)) {
                            val cornerRadius = roundRect.e
                            val stroke = u3.k_2(strokeWidthPx, 0.0f, 0, 0, 30)
                            result = scope.b(k1.t_2(fillArea, brush, cornerRadius, halfStroke, strokeWidthPx, topLeft, borderSize, stroke))
                        } else {
                            if (node.q == null) {
                                node.q = k1.q_2()
                            }
                            val cache = node.q!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = s3.k_2.a()
                                cache.d = borderPath
                            }
                            borderPath.f()
                            s3.c1_2.b(borderPath, roundRect)
                            // Without filling, an inner rounded rect inset by the stroke, with
                            // each radius passed through k1.o_2.n, is combined into borderPath
                            // with mode 0; radii e, f, g and h go to top-left, top-right,
                            // bottom-right and bottom-left.
                            if (!fillArea) {
                                val innerPath = s3.k_2.a()
                                val innerRight = roundRect.b() - strokeWidthPx
                                val innerBottom = roundRect.a() - strokeWidthPx
                                val topLeftRadius = k1.o_2.n(roundRect.e, strokeWidthPx)
                                val topRightRadius = k1.o_2.n(roundRect.f, strokeWidthPx)
                                val bottomLeftRadius = k1.o_2.n(roundRect.h, strokeWidthPx)
                                val bottomRightRadius = k1.o_2.n(roundRect.g, strokeWidthPx)
                                s3.c1_2.b(
                                    innerPath,
                                    r3.i_2(strokeWidthPx, strokeWidthPx, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                                )
                                borderPath.e(borderPath, innerPath, 0)
                            }
                            result = scope.b(i1.c2_2(7, borderPath, brush))
                        }
                    } else {
                        if (outline !is s3.w0_2) {
                            throw sx.p_2(0)
                        }
                        val brush = node.s
                        if (fillArea) {
                            // When filling, the rectangle starts at offset 0 and spans the full
                            // scope size with style u3.i_2.a; otherwise it starts at halfStroke,
                            // uses borderSize and draws with a stroke.
                            topLeft = 0L
                        }
                        val rectSize = if (fillArea) scope.a.c() else borderSize
                        val style: u3.g_2 = if (fillArea) u3.i_2.a else u3.k_2(strokeWidthPx, 0.0f, 0, 0, 30)
                        result = scope.b(k1.r_2(brush, topLeft, rectSize, style))
                    }
                } else {
                    result = scope.b(j40.c_2(8))
                }
                return result
            }
            1 -> {
                val found = captured as Ref.BooleanRef
                val node = arg as l4.t2_2
                // Once found is true it stays true, so this returns false for the first node whose
                // o is true and for every later call.
                val hit = if (!found.element) (node as m1.y1_2).o else true
                found.element = hit
                return !hit
            }
            2 -> {
                val node: k1.g_2 = captured as k1.h0_2
                // node.w runs only while node.v is true.
                if (node.v) {
                    node.w.invoke()
                }
                return Unit
            }
            3 -> {
                val scrollState = captured as k1.d2_2
                val delta = arg as Float
                // f carries the sub-pixel remainder from earlier calls. With f() = 10, f = 0.3,
                // delta 2.4 and range 0..100, target 12.7, consumed 2.7, rounded 3, a.g(13), and f
                // becomes -0.3.
                val target = scrollState.f() + delta + scrollState.f
                val clamped = ny.q_2.b(target, 0.0f, scrollState.e.f())
                val changed = target != clamped
                val consumed = clamped - scrollState.f()
                val rounded = Math.round(consumed)
                scrollState.a.g(scrollState.f() + rounded)
                scrollState.f = consumed - rounded
                // Only when clamping changed the target is consumed returned instead of delta:
                // with an upper bound of 12 the call above returns 2.
                return if (changed) consumed else delta
            }
            4 -> {
                val manager = captured as kh.o_2
                val change = arg as f4.z_2
                val position = change.c
                val fieldState = manager.d as k2.f1_2
                var handled = false
                // Handling needs fieldState.m() true, non-empty text and a layout whose d() is
                // non-null; only then is w called and the change consumed through change.a().
                if (fieldState.m() && fieldState.p().a.b.length != 0) {
                    val layout: z1.s0_2? = fieldState.d
                    if (layout != null && layout.d() != null) {
                        val value = fieldState.p()
                        manager.w(value, position, false, k2.a0_2.b)
                        handled = true
                    }
                }
                if (handled) {
                    change.a()
                }
                return Unit
            }
            // Comparing by identity prints a collection that holds itself as a marker instead of
            // calling its own toString again without end.
            5 -> return if (arg === (captured as kotlin.collections.a_2)) "(this Collection)" else arg.toString()
            6 -> {
                val map = captured as kotlin.collections.j_2
                val entry = arg as Map.Entry<*, *>
                val key = entry.key
                // Keys and values that are the map itself get the marker, by identity, for the
                // same reason.
                val builder = StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            7 -> return TypeReference.a(captured as TypeReference, arg as KTypeProjection)
            8 -> return ObjectSerializer.a(captured as ObjectSerializer<*>, arg as ClassSerialDescriptorBuilder)
            9 -> return PluginGeneratedSerialDescriptorKt.a(captured as SerialDescriptor, arg as Int)
            10 -> return TripleSerializer.a(captured as TripleSerializer<*, *, *>, arg as ClassSerialDescriptorBuilder)
            11 -> return SerializersModuleCollector.a(captured as KSerializer<*>, arg as List<*>)
            12 -> {
                (captured as l0.e_2).h(arg)
                return Unit
            }
            13 -> return (captured as Density).p0(l2.n0_2.a)
            14 -> {
                val callback = captured as androidx.navigation.compose.d_2
                val location = arg as Location?
                if (location != null) {
                    callback.invoke(location.latitude, location.longitude)
                }
                return Unit
            }
            15 -> {
                (captured as z1.v0_2).invoke()
                return Unit
            }
            16 -> {
                val scroll = captured as m1.t2_2
                val offset = arg as Offset
                return Offset(scroll.c(scroll.k, offset.a, scroll.j))
            }
            17 -> {
                val analyzer = captured as jc.e_2
                val barcodes = arg as List<*>
                // firstOrNull gives null when no barcode has a raw value; an empty
                // list returns before that.
                if (!barcodes.isEmpty()) {
                    val barcode = barcodes.firstOrNull { (it as qq.a_2).a.v() != null } as qq.a_2?
                    val rawValue = barcode?.a?.v()
                    if (barcode != null && rawValue != null) {
                        val format = barcode.a.format
                        (analyzer.b as o50.b_2).invoke(rawValue, if (format > 4096 || format == 0) -1 else format)
                    }
                }
                return Unit
            }
            18 -> {
                val linesByRetailer = captured as LinkedHashMap<*, *>
                val retailerName = arg as String
                // A blank retailer name gives an empty header; a missing entry gives null joined
                // text; both go to i8.d_2.j.
                val header = if (retailerName.isBlank()) "" else retailerName + "\n"
                val lines = linesByRetailer[retailerName] as List<*>?
                var joined: String? = null
                if (lines != null) {
                    @Suppress("UNCHECKED_CAST")
                    joined = lines.joinToString("\n", transform = m1.k0_2(10) as (Any?) -> CharSequence)
                }
                return i8.d_2.j(header, joined)
            }
            19 -> {
                val loader = captured as aisles.AisleCountLoader
                val trigger = arg as RetryTrigger
                val repository = loader.offerRepository
                val id = loader.id
                val rawAisleId = loader.aisleId
                // An empty aisle id becomes 0 in the query; a non-empty one that is not numeric
                // makes toInt throw NumberFormatException.
                val aisleId = if (rawAisleId.length <= 0) null else rawAisleId
                val counts = repository.getOfferCountByAisleV2Flow(id, if (aisleId != null) aisleId.toInt() else 0)
                // The count flow is combined with loader.state through CountStateCombiner, then
                // wrapped with RetryTriggerStart so the trigger is attached.
                val combined = db.l(counts, loader.state, aisles.CountStateCombiner(loader, null), 3)
                return j10.y_2(combined, aisles.RetryTriggerStart(trigger, null))
            }
            20 -> return AuthManager.writeTokens(captured as Tokens, arg as SharedPreferences.Editor)
            21 -> return configureIcon(captured as ActionItem.Icon, arg as SemanticsPropertyReceiver)
            22 -> {
                // Keeps today's date in every date set that holds it, drops the other sets and stores how many matched.
                val tracker = captured as no.g_2
                val prefs = arg as f7.b_2
                val countKey = no.g_2.c
                var count = 0L
                for (entry in prefs.a().entries) {
                    // Only entries holding sets are touched; other preference values stay as they
                    // are.
                    if (entry.value is Set<*>) {
                        val key = entry.key as f7.e_2
                        val days = entry.value as Set<*>
                        val today = tracker.b(System.currentTimeMillis())
                        if (days.contains(today)) {
                            // Single-element immutable set holding today.
                            val elements = arrayOf<Any?>(today)
                            val set = HashSet<Any?>(1)
                            val element = elements[0]
                            // A null date from tracker.b makes requireNonNull throw
                            // NullPointerException.
                            Objects.requireNonNull(element)
                            if (!set.add(element)) {
                                throw IllegalArgumentException(t2.h_2.g(element, "duplicate element: "))
                            }
                            prefs.e(key, Collections.unmodifiableSet(set))
                            count += 1L
                            continue
                        }
                        prefs.d(key)
                    }
                }
                // The count key is removed when no set matched, so zero is never stored.
                if (count == 0L) {
                    prefs.d(countKey)
                } else {
                    prefs.e(countKey, count)
                }
                return null
            }
            23 -> {
                val tracker = captured as bd.k_2
                val config = arg as InitConfig?
                val tracking = config?.tracking
                val enabledEvents: List<String>? = tracking?.enabledEvents
                // A null config, null tracking, or null or empty event list all give null.
                return if (enabledEvents != null && !enabledEvents.isEmpty()) tracker else null
            }
            24 -> {
                val logger = captured as ad.k_2
                val config = arg as InitConfig?
                var logEvents = false
                if (config != null) {
                    val performance = config.performance
                    if (performance != null) {
                        // Only an explicit true enables logging; a null logEvents counts as false.
                        logEvents = performance.logEvents == true
                    }
                }
                return if (logEvents) logger else null
            }
            25 -> {
                (captured as p10.c_2).c(null)
                return Unit
            }
            26 -> {
                val pages = captured as r40.b_2
                val index = arg as Int
                return (pages.a[index] as s30.i_2).a
            }
            27 -> {
                val vector = captured as z2.b_2
                val items = vector.a
                val size = vector.c
                // Iterates the first c entries of a, not the full array length.
                for (i in 0 until size) {
                    (items[i] as j4.c1_2).c()
                }
                return Unit
            }
            28 -> {
                val openStats = captured as app.folders.stats.FolderOpenStats
                val prefs = arg as SharedPreferences.Editor
                // The value comes before the key in each call, and the last open time is stored as
                // epoch seconds.
                prefs.a(openStats.totalFolderOpens, "total_folder_opens")
                prefs.a(openStats.weeklyFolderOpens, "weekly_folder_opens")
                prefs.g(openStats.lastFolderOpen.epochSeconds, "last_folder_open")
                return Unit
            }
            else -> {
                ((captured as a70.c2_2) as q70.f_2).b(1001, null)
                return Unit
            }
        }
    }
}
