/*
 * Packs many small callbacks into one Function1: the integer kind picks a branch in invoke, first
 * and second hold the values captured when the lambda was built, and the invoke argument is the
 * per-call input. Each branch casts these three values to the types it expects, so a kind paired
 * with the wrong captured types fails with ClassCastException only when it is invoked. The largest
 * branch, kind 0, resolves a typeface. It narrows a font list through fontsOfClosestWeight, checks
 * the recent and then the permanent cache, and loads fonts blocking or queues them for an async
 * loader, falling back to platform typefaces. The other branches store layout bounds and sizes
 * into state holders, hash a user id, write location preferences, track impressions, or register
 * observers and return dispose objects.
 */
package app.coroutine

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout

import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt

import com.fasterxml.jackson.databind.introspect.AnnotatedMember
import com.fasterxml.jackson.module.kotlin.KotlinAnnotationIntrospector
import com.google.android.gms.internal.measurement.f3_2

import java.io.IOException
import java.net.URL
import java.security.MessageDigest

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

import nl.alroren.androidapp.navigation.MainNavScreenKt
import nl.alroren.navigation.scaffold.AppUiController

import account.UserProfile
import caches.PermanentCache
import caches.RecentCache
import common.AppLog
import common.TypefaceSynthesis
import app.layout.DisposeAction
import effects.EventCallback
import analytics.ImpressionContext
import fontcache.TypefaceCache
import handlers.HandlerHolder
import home.HomeCallbacks
import home.HomeSection
import home.HomeState
import home.HomeViewModel
import http.ActiveCall
import http.PooledConnection
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.layout.LayoutCoordinates
import input.DeleteSurroundingCodePointsEditCommand
import input.DeleteSurroundingEditCommand
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import input.SetComposingRegionEditCommand
import androidx.compose.ui.text.input.EditCommand
import input.SetSelectionEditCommand
import interaction.DisposeHandle
import interaction.InteractionObserver
import interaction.InteractionSession
import interaction.InteractionStartTask
import interaction.InteractionTracker
import layout.CoordinateBounds
import androidx.compose.ui.text.input.FinishComposingTextCommand
import location.LocationSource
import location.PostalCodes
import mapping.ImpressionItems
import model.ListItem
import model.LocationSettings
import paging.PageController
import pagingtasks.PageSuspendBlock
import platform.LinkOpener
import player.VideoPlayerView
import popup.AnchorBounds
import app.config2.PreferencesEditor
import screens.ScreenType
import shared.ImpressionTracking
import shared.SuspendBlock
import sqlite.DbConnection
import androidx.compose.ui.text.input.SetComposingTextCommand
import state.FloatStateImpl
import state.ReadableState
import state.SnapshotWritableState
import state.WritableFloatState
import state.WritableState
import storage.EntityDaoImpl
import storage.StoredEntity
import tasks.Launcher
import tasks.TaskScope
import text.StyledText
import text.TaggedRange
import text.TextLayout
import update.UpdateInfo
import update.UpdateOptions
import visibility.VisibilityCallbacks
import weblinks.LinkTarget
import weblinks.UrlLinkTarget

class DispatchLambda(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {

    /**
     * Builds a kind 24 lambda that captures the settings and the source; the postalCodes argument
     * is not stored.
     */
    constructor(settings: LocationSettings, source: LocationSource, postalCodes: PostalCodes) : this(24, settings, source)

    /**
     * Kind 11 handler: marks the captured call as failed while holding the connection's monitor,
     * so the change is serialized with other code that synchronizes on the same connection.
     */
    private fun handleIoException(it: IOException): Unit {
        val connection = first as PooledConnection
        val call = second as ActiveCall
        synchronized(connection) { call.markFailed() }
    }

    /**
     * Picks the fonts whose weight is closest to [target], optionally limited to [minWeight]..[maxWeight].
     * An exact match wins; otherwise the nearest lighter or heavier weight is used depending on [preferBelow].
     */
    private fun fontsOfClosestWeight(
        fonts: List<FontEntry>,
        target: Int,
        preferBelow: Boolean,
        minWeight: WeightClass?,
        maxWeight: WeightClass?,
    ): List<FontEntry> {
        // Tracks the nearest weight strictly below and the nearest strictly above the target among
        // fonts inside the optional bounds; a null bound means that side is open.
        var below: WeightClass? = null
        var above: WeightClass? = null
        for (font in fonts) {
            val weight = font.weight
            if (minWeight != null && weight.value < minWeight.value) continue
            if (maxWeight != null && weight.value > maxWeight.value) continue
            if (weight.value < target) {
                if (below == null || weight.value > below.value) below = weight
            } else if (weight.value > target) {
                if (above == null || weight.value < above.value) above = weight
            } else {
                // An exact match sets both sides to the same weight and stops the scan, so either
                // preference picks it.
                below = weight
                above = weight
                break
            }
        }
        // Example: weights 300, 500 and 700 with target 400 give below 300 and above 500, so
        // preferBelow picks 300 and otherwise 500; a side that is null falls through to the other.
        val closest = if (preferBelow) below ?: above else above ?: below
        // Returns every font with the chosen weight, so several styles or files of that weight all
        // survive; if no font passed the bounds, closest is null and the list is expected to come
        // back empty.
        return fonts.filter { it.weight == closest }
    }

    /**
     * Dispatches on kind; any kind not matched by a numbered branch, including negatives, runs the
     * last branch.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            // Kind 0 resolves a typeface request: font-list families go through matching, caching
            // and loading, and any other family goes to the platform adapter.
            0 -> {
                val resolver = first as TypefaceResolver
                val request = second as TypefaceQuery
                val function = o as Function1<Any?, Unit>
                val adapter = resolver.fontListAdapter
                val loader = resolver.fontLoader
                val createDefaultTypeface = resolver.createDefaultTypeface
                val family = request.fontFamily
                val listResult: Any? = if (family is FontListFamily) {
                    val fonts: List<FontEntry> = family.fonts
                    val weight = request.fontWeight
                    val style = request.fontStyle
                    // Exact weight and style matches come first; only when there are none does the
                    // nearest-weight search run.
                    var matching = fonts.filter { it.weight == weight && it.style() == style }
                    if (matching.isEmpty()) {
                        val sameStyle = fonts.filter { it.style() == style }
                        // Fonts of the requested style are preferred, but if none have that style
                        // the whole family is searched.
                        val candidates = if (sameStyle.isNotEmpty()) sameStyle else fonts
                        val target = weight.value
                        // Light requests prefer the nearest lighter weight and heavy requests the
                        // nearest heavier one.
                        matching = if (weight.compareTo(WeightClass.Normal) < 0) {
                            fontsOfClosestWeight(candidates, target, true, null, null)
                        } else if (weight.compareTo(WeightClass.Medium) > 0) {
                            fontsOfClosestWeight(candidates, target, false, null, null)
                        } else {
                            // In the middle band the search is first capped at Medium and prefers
                            // heavier weights; only if nothing lies at or below Medium does it
                            // search from Medium upward.
                            fontsOfClosestWeight(candidates, target, false, null, WeightClass.Medium)
                                .ifEmpty { fontsOfClosestWeight(candidates, target, false, WeightClass.Medium, null) }
                        }
                    }
                    val cache = adapter.typefaceCache
                    // pending collects async fonts that missed the cache, in list order; found
                    // holds the pending list as it stood when a usable typeface was resolved.
                    var pending: MutableList<FontEntry>? = null
                    var found: Pair<List<FontEntry>?, Any?>? = null
                    // Fonts are tried in match order and the loop stops at the first one that
                    // yields a typeface, so async fonts queued before it are still loaded later.
                    for (font in matching) {
                        // loading strategy: 0 blocking, 1 optional local, 2 async
                        when (font.loadingStrategy()) {
                            0 -> {
                                // The recent cache is checked before the permanent one, both under
                                // the cache lock.
                                val cached = synchronized(cache.lock) {
                                    val key = TypefaceCacheKey(font)
                                    (cache.recent as RecentCache).get(key) as CachedTypeface?
                                        ?: (cache.permanent as PermanentCache).get(key) as CachedTypeface?
                                }
                                val typeface = if (cached != null) {
                                    cached.result
                                } else {
                                    // A blocking font that fails to load is replaced by the
                                    // default typeface, and that replacement is what gets cached
                                    // for this font.
                                    val loaded = try {
                                        loader.loadBlocking(font)
                                    } catch (e: Exception) {
                                        createDefaultTypeface.invoke(request)
                                    }
                                    TypefaceCache.put(cache, font, loader, loaded)
                                    loaded
                                }
                                // A cached entry whose result is null also falls back to the
                                // default typeface, so a blocking font always ends the search.
                                val resolved = typeface ?: createDefaultTypeface.invoke(request)
                                found = Pair(
                                    pending,
                                    TypefaceSynthesis.apply(request.fontSynthesis, resolved, font, request.fontWeight, request.fontStyle),
                                )
                            }
                            1 -> {
                                val cached = synchronized(cache.lock) {
                                    val key = TypefaceCacheKey(font)
                                    (cache.recent as RecentCache).get(key) as CachedTypeface?
                                        ?: (cache.permanent as PermanentCache).get(key) as CachedTypeface?
                                }
                                val typeface = if (cached != null) {
                                    cached.result
                                } else {
                                    // An optional font that fails to load yields null, which is
                                    // cached; the loop then moves on to the next candidate instead
                                    // of stopping.
                                    val loaded = runCatching { loader.loadBlocking(font) }.getOrNull()
                                    TypefaceCache.put(cache, font, loader, loaded)
                                    loaded
                                }
                                if (typeface != null) {
                                    found = Pair(
                                        pending,
                                        TypefaceSynthesis.apply(request.fontSynthesis, typeface, font, request.fontWeight, request.fontStyle),
                                    )
                                }
                            }
                            // Async fonts are never loaded here: a cache miss only queues the
                            // font, and a cached null result skips it without queueing.
                            2 -> {
                                val key = TypefaceCacheKey(font)
                                val cached = synchronized(cache.lock) {
                                    (cache.recent as RecentCache).get(key) as CachedTypeface?
                                        ?: (cache.permanent as PermanentCache).get(key) as CachedTypeface?
                                }
                                if (cached == null) {
                                    if (pending == null) pending = mutableListOf(font) else pending.add(font)
                                } else {
                                    val typeface = cached.result
                                    if (typeface != null) {
                                        found = Pair(
                                            pending,
                                            TypefaceSynthesis.apply(request.fontSynthesis, typeface, font, request.fontWeight, request.fontStyle),
                                        )
                                    }
                                }
                            }
                            else -> throw IllegalStateException("Unknown font type $font")
                        }
                        if (found != null) break
                    }
                    // If nothing resolved, the default typeface stands in and every queued async
                    // font is kept.
                    val (pendingFonts, typeface) = found ?: Pair(pending, createDefaultTypeface.invoke(request))
                    // With nothing queued the result is final; otherwise an async loader is
                    // launched with the current typeface as fallback and the invoke argument as
                    // its completion callback.
                    if (pendingFonts == null) {
                        ImmutableTypefaceResult(typeface, true)
                    } else {
                        val asyncLoader = AsyncFontListLoader(pendingFonts, typeface, request, adapter.typefaceCache, function, loader)
                        Launcher.launch(adapter.scope, null, SuspendBlock(asyncLoader, null, 3), 1)
                        AsyncTypefaceResult(asyncLoader)
                    }
                } else null
                // Only non-list families reach the platform path.
                listResult
                    ?: run {
                        val platformAdapter = resolver.platformTypefaces.adapter as PlatformTypefaceAdapter
                        val fontFamily = request.fontFamily
                        val style = request.fontStyle
                        val weight = request.fontWeight
                        when (fontFamily) {
                            // A null family and the default family both use the platform default;
                            // any family that is neither default nor generic makes the request
                            // fail with an exception.
                            null, is DefaultFamily -> ImmutableTypefaceResult(platformAdapter.createDefault(weight, style), true)
                            is GenericFamily -> ImmutableTypefaceResult(platformAdapter.createGeneric(fontFamily, weight, style), true)
                            else -> null
                        } ?: throw IllegalStateException("Could not load font")
                    }
            }
            // Kind 1 keeps the request cache in step with a finished result: cacheable results are
            // stored under the request and others are removed, under the cache's lock b.
            1 -> {
                val requestCache = first as f3_2
                val request = second as TypefaceQuery
                val result = o as TypefaceResult
                synchronized(requestCache.b) {
                    if (result.isCacheable()) (requestCache.c as RecentCache).put(request, result)
                    else (requestCache.c as RecentCache).remove(request)
                }
                Unit
            }
            2 -> {
                val anchor = first as AnchorBounds
                val measured = second as WritableState
                val coordinates = o as LayoutCoordinates
                // Bounds are written before the measured flag is set, so anything reacting to the
                // flag sees the new bounds.
                anchor.bounds = CoordinateBounds.of(coordinates, true); measured.value = true
                Unit
            }
            // Kind 3 derives an anonymous id: the profile's user id, or the passed-in id when that
            // is null, with a fixed suffix, hashed with SHA-256 and returned as lowercase hex.
            3 -> {
                val profile = second as UserProfile
                val snowplowUserId = o as String
                val id = profile.userId ?: snowplowUserId
                val salted = id + "SALT_PLACEHOLDER"
                val instance = MessageDigest.getInstance("SHA-256")
                val digest = instance.digest(salted.toByteArray(Charsets.UTF_8))
                var hex = ""
                for (b in digest) {
                    // Each digest byte becomes two hex digits, so a byte of -1 prints as "ff" and
                    // the result is always 64 characters.
                    hex += "%02x".format(b)
                }
                hex
            }
            4 -> NavController.c(first as NavDestination, second as NavController, o as NavOptionsBuilder)
            5 -> NavHostKt.r(first as ReadableState, second as ComposeNavigator, o as DisposableEffectScope)
            6 -> NavHostKt.x(
                first as NavHostController,
                second as androidx.lifecycle.w_2,
                o as DisposableEffectScope,
            )
            7 -> {
                val activity = first as Activity?
                val manager = second as com.google.android.play.core.appupdate.a_2
                val result = o as UpdateInfo
                // With no activity nothing happens and the update is not started.
                if (activity != null) {
                    // The flags byte sets bit 1 and bit 2; the exception names each property whose
                    // bit is clear.
                    val flags = (1 or 2).toByte()
                    if (flags.toInt() != 3) {
                        val missing = StringBuilder()
                        if ((flags.toInt() and 1) == 0) missing.append(" appUpdateType")
                        if ((flags.toInt() and 2) == 0) missing.append(" allowAssetPackDeletion")
                        throw IllegalStateException("Missing required properties:" + missing.toString())
                    }
                    manager.a(result, activity, UpdateOptions())
                }
                Unit
            }
            // Kind 8 inserts the captured entity through the DAO's insert adapter on the
            // connection passed in.
            8 -> {
                val dao = first as EntityDaoImpl
                val entity = second as StoredEntity
                val connection = o as DbConnection
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            // Kind 9 reports whether a laid-out element is fully on screen.
            9 -> {
                val view = first as View
                val onVisible = second as Function1<Boolean, Unit>
                val coordinates = o as LayoutCoordinates
                // When the coordinates are detached or the view has no visible rectangle, the
                // callback is not invoked at all.
                if (coordinates.isAttached()) {
                    val viewRect = Rect()
                    if (view.getGlobalVisibleRect(viewRect)) {
                        val bounds = CoordinateBounds.of(coordinates, true)
                        val rectF = RectF(bounds.left, bounds.top, bounds.right, bounds.bottom)
                        val global = RectF(viewRect.left.toFloat(), viewRect.top.toFloat(), viewRect.right.toFloat(), viewRect.bottom.toFloat())
                        val intersect = RectF()
                        val hasIntersection = intersect.setIntersect(rectF, global)
                        val totalArea = rectF.width() * rectF.height()
                        val visibleArea = if (hasIntersection) intersect.width() * intersect.height() else 0.0f
                        // Example: a 100 by 100 element with only its top 50 rows inside the
                        // view's visible rectangle gives 5000 over 10000, which is 0.5. A
                        // zero-area element gives 0.
                        val ratio = if (totalArea > 0.0f) visibleArea / totalArea else 0.0f
                        // Only a ratio of 1, meaning complete visibility, reports true.
                        onVisible(ratio >= 1.0f)
                    }
                }
                Unit
            }
            // Kind 10 formats one edit command for a log of commands and marks the current
            // command, compared by identity, with " > ".
            10 -> {
                val current = first as EditCommand?
                val cmd = o as EditCommand
                val marker = if (current === cmd) " > " else "   "
                // Commit and composing-text commands report only the text length, not the text
                // itself.
                val description = when (cmd) {
                    is CommitTextCommand ->
                        "CommitTextCommand(text.length=${cmd.annotatedText.text.length}, newCursorPosition=${cmd.newCursorPosition})"
                    is SetComposingTextCommand ->
                        "SetComposingTextCommand(text.length=${cmd.annotatedText.text.length}, newCursorPosition=${cmd.newCursorPosition})"
                    is SetSelectionEditCommand -> cmd.toString()
                    is DeleteSurroundingEditCommand -> cmd.toString()
                    is DeleteSurroundingCodePointsEditCommand -> cmd.toString()
                    is SetComposingRegionEditCommand -> cmd.toString()
                    is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                    is DeleteAllCommand -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: " + (cmd::class.simpleName ?: "{anonymous EditCommand}")
                }
                buildString { append(marker); append(description) }
            }
            11 -> handleIoException(o as IOException)
            12 -> {
                val callbacks = first as VisibilityCallbacks
                val shown = second as WritableState
                val coordinates = o as LayoutCoordinates
                // the packed size holds the height in its low 32 bits
                if (shown.value as Boolean && (coordinates.size() and 0xffffffffL).toInt() > 0) {
                    // The callback runs only while the shown flag is true and the element has a
                    // non-zero height; a null onShown is skipped.
                    callbacks.onShown?.invoke()
                }
                Unit
            }
            13 -> {
                val layoutState = first as WritableState
                val laidOut = second as WritableState
                val layout = o as TextLayout
                // The laid-out flag is set before the layout is stored.
                laidOut.value = true; layoutState.value = layout
                Unit
            }
            14 -> {
                val styledText = first as StyledText
                val linkOpener = second as LinkOpener
                val offset = o as Int
                // Looks for a "URL" annotation covering exactly this character offset and uses the
                // first one found.
                val match = styledText.annotationsFor(offset, offset, "URL").firstOrNull() as TaggedRange?
                if (match != null) {
                    try {
                        linkOpener.open(match.item as String)
                    } catch (e: ActivityNotFoundException) {
                        AppLog.warn("Couldn't open given url: " + match.item)
                    }
                    // Returns Unit when a URL annotation was found, even if no activity could open
                    // it; it returns null when there was none, so callers can tell whether the tap
                    // hit a link.
                    Unit
                } else {
                    null
                }
            }
            15 -> KotlinAnnotationIntrospector.b(first as AnnotatedMember, second as KotlinAnnotationIntrospector, o as AnnotatedMember)
            // Kind 16 wraps the callback in an observer, adds it to the lifecycle and returns a
            // kind 0 DisposeAction holding both.
            16 -> {
                val lifecycle = first as androidx.lifecycle.q_2
                val callback = second as EventCallback
                val lifecycleObserver = androidx.navigation.internal.b_2(callback, 1)
                lifecycle.a(lifecycleObserver)
                DisposeAction(0, lifecycle, lifecycleObserver)
            }
            17 -> {
                val scope = first as TaskScope
                val controller = second as PageController
                val page = o as Int
                // Kind 17 launches the loading of the given page on the captured scope.
                Launcher.launch(scope, null, PageSuspendBlock(controller, page, null, 0), 3)
                Unit
            }
            18 -> {
                val onUrl = first as Function2<URL, Any?, Any?>
                val target = second as LinkTarget
                val url = o as URL
                // The target is cast to UrlLinkTarget, so any other LinkTarget fails here.
                onUrl(url, (target as UrlLinkTarget).payload)
                Unit
            }
            19 -> {
                val widthState = first as WritableFloatState
                val heightState = second as WritableFloatState
                val coordinates = o as LayoutCoordinates
                // the packed size holds the width in its high and the height in its low 32 bits
                val width = (coordinates.size() shr 32).toInt().toFloat()
                (widthState as FloatStateImpl).setFloat(width)
                // Example: a 1080 by 1920 size packs as (1080 shl 32) or 1920. The shift recovers
                // 1080 and the mask recovers 1920.
                val height = (coordinates.size() and 0xffffffffL).toInt().toFloat()
                (heightState as FloatStateImpl).setFloat(height)
                Unit
            }
            20 -> {
                val callback = first as Function1<*, *>
                val callbacks = second as HomeCallbacks
                // Kind 20 returns a kind 1 DisposeAction holding the callback and the home
                // callbacks.
                DisposeAction(1, callback, callbacks)
            }
            21 -> {
                val callback = first as Function2<Any?, Any?, Any?>
                val section = second as HomeSection
                val item = o as ListItem
                // The tapped item is reported together with the origin of the section that
                // contains it.
                callback(item, section.origin)
                Unit
            }
            22 -> {
                val ctx = first as Context
                val player = second as ExoPlayer
                // Kind 22 builds a player view that fills its parent (-1 is MATCH_PARENT). It
                // hides its controls after 2000 ms, does not show them automatically, and starts
                // with them hidden.
                VideoPlayerView(ctx).apply {
                    setPlayer(player)
                    setControllerShowTimeoutMs(2000)
                    setLayoutParams(FrameLayout.LayoutParams(-1, -1))
                    setControllerAutoShow(false)
                    controller?.hide()
                }
            }
            23 -> {
                val controller = first as NavHostController
                // Kind 23 builds the main navigation graph into the builder passed in.
                MainNavScreenKt.buildMainGraph(controller, second as AppUiController, o as NavGraphBuilder)
            }
            24 -> {
                val settings = first as LocationSettings
                val locationSrc = second as LocationSource
                with(o as PreferencesEditor) {
                    // Only settings that are non-null are written; absent fields leave any earlier
                    // stored value untouched.
                    settings.latitude?.let { latitude -> this.putDouble("latitude", latitude.toDouble()) }
                    settings.longitude?.let { longitude -> this.putDouble("longitude", longitude.toDouble()) }
                    // The postal code is stored in normalized form.
                    settings.postalCode?.let { postalCode -> this.putString("postalCode", PostalCodes.normalize(postalCode)) }
                    settings.city?.let { city -> this.putString("city", city) }
                    settings.radius?.let { radius -> this.putInt(radius.toInt(), "radius") }
                    // The location source is written on every call, by its enum name.
                    this.putString("locationSrc", locationSrc.name)
                }
                Unit
            }
            // Kind 25 combines nearby items with the sections into a new HomeState and logs
            // impressions for the nearby items first.
            25 -> {
                val viewModel = first as HomeViewModel
                val sections = second as List<*>
                val nearby = o as List<*>
                val tracker = viewModel.impressionTracker
                val streams = ImpressionItems.from(nearby)
                val radiusState = viewModel.searchRadius
                val range = (radiusState.value as Number).toInt()
                val screen = ScreenType.HomeLocal
                // The impression label carries the search radius; for example, a radius of 25
                // gives "range:25".
                val label = "range:$range"
                ImpressionTracking.track(tracker, streams, ImpressionContext(screen, null, label), 8)
                val location = viewModel.location.value as LocationSettings
                val currentRange = (radiusState.value as Number).toInt()
                // The radius is read again here, and the state is built with the loading flag set
                // to false.
                HomeState(nearby, location, currentRange, false, sections)
            }
            26 -> {
                val tapCount = first as Ref.IntRef
                val onTripleTap = second as Function0<Unit>
                // Kind 26 counts taps in a shared IntRef. The third tap fires the callback and
                // resets the count to 0, so taps 3, 6, 9 and so on each trigger it.
                tapCount.element += 1; if (tapCount.element == 3) {
                    onTripleTap(); tapCount.element = 0
                }
                Unit
            }
            27 -> {
                val holder = first as HandlerHolder
                val callback = second as androidx.fragment.app.c_2
                // Kind 27 removes any pending posts of the captured callback from the holder's
                // handler.
                holder.handler.removeCallbacks(callback)
                Unit
            }
            28 -> {
                val tracker = first as InteractionTracker
                val observer = second as InteractionObserver
                // Kind 28 registers the observer and marks the tracker active; the returned kind 2
                // DisposeAction holds the same tracker and observer.
                tracker.observers.register(observer)
                (tracker.active as SnapshotWritableState).value = true
                DisposeAction(2, tracker, observer)
            }
            else -> {
                val scope = first as TaskScope
                val session = second as InteractionSession
                // The fallback branch starts the interaction session on the captured scope and
                // returns a kind 0 DisposeHandle.
                Launcher.launch(scope, null, InteractionStartTask(session, null), 1)
                DisposeHandle(0)
            }
        }
    }
}
