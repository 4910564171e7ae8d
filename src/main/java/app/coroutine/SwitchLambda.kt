/*
 * Packs many small unrelated callbacks into one Function1: the kind fixed at construction picks a
 * branch of invoke, which casts captured and the argument to that branch's types and runs it.
 * Branches cover typeface resolution, preference edits, database setup, analytics, effect disposal
 * actions, drawing, flow pipelines for view models, menu building and recording snapshot reads. A
 * kind that does not fit the captured object or argument fails at the cast. Any kind without its
 * own branch falls into the read-recording branch.
 */
package app.coroutine

import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.media3.exoplayer.ExoPlayer
import app.ads.AdClickResult
import app.analytics.AnalyticsSource
import app.appset.AppSetIdHolder
import app.async.ResumeHandle
import app.channels.OverflowPolicy
import app.collections.ObjectIntTable
import androidx.compose.runtime.DisposableEffectScope
import app.compose.MutableValue
import app.connection.DatabaseConnection
import app.database.DatabaseConfig
import app.database.DatabaseHolder
import app.database.DatabaseOpener
import app.diskcache.JournalWriter
import app.drawing.DrawingScope
import app.edit.EditValue
import app.embed.EmbeddedView
import app.events.trackEvent
import app.feed.CombineSteps
import app.feed.FeedCombiner
import app.feed.FeedCompletion
import app.feed.FeedLoader
import app.feed.FeedViewModel
import app.feed.ListingCompletion
import app.feed.ListingViewModel
import app.feed.MappedFlow
import app.flow.FlowWithHandler
import app.flow.SharedFlowView
import app.flow.SharingPolicy
import app.flow.Stream
import app.flow.adaptFlow
import app.flow.combine4
import app.flow.combine5
import app.flow.createSharedFlow
import app.flow.latestFlow
import app.flow.noValueMarker
import app.flow.sharingConfig
import app.focus.FocusNode
import app.folder.FolderListModel
import app.folder.FolderViewer
import app.folder.FolderViewerModel
import app.graphics.nativeCanvasOf
import app.httpcache.ResponseCache
import app.image.ImagePainter
import app.imagestate.ImageState
import app.imagestate.LoadingState
import app.input.InputSession
import app.jobs.StartMode
import app.jobs.launchTask
import app.layout.LayoutHandle
import app.location.LocationHandler
import app.menu.MenuBuilder
import app.model.FolderItem
import app.node.TraversableNode
import app.node.readLocal
import app.observation.StateObserver
import app.options.BooleanOption
import app.config2.PreferencesEditor
import app.saving.SaveableHolder
import app.screens.IntSettingUpdate
import app.screens.MenuHost
import app.selection.SelectionState
import app.notifications.DarkModeSetting
import app.settings.SettingsActions
import app.settings.SettingsViewModel
import androidx.sqlite.db.SupportSQLiteDatabase
import app.tasks.CallableHolder
import app.textmenu.ContextMenuDataNode
import app.textmenu.TextMenuProviderNode
import app.time.durationAsLong
import app.toggle.ToggleViewModel
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.tracking.EventTracker
import app.transform.LatestTransform
import app.transform.SharingJob
import app.video.DisposeAction
import app.video.VideoController
import com.google.android.gms.appset.AppSetIdInfo
import java.io.IOException
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlinx.datetime.Clock
import nl.alroren.navigation.loading.RetryTrigger
import nl.alroren.navigation.routes.Destination

/** One function object whose behaviour is selected by [kind], acting on [captured]. */
internal class SwitchLambda(val captured: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Builds a kind-18 lambda around inner, so invoking it checks a traversed node and passes that
     * node's provider to inner.
     */
    constructor(inner: SwitchLambda, host: MenuHost) : this(inner, 18)

    /**
     * Side-effect branches return Unit; the others return a value the caller uses, such as a
     * resolved typeface, a DisposeAction, a flow or a Boolean.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val resolver = captured as TypefaceResolver
                val request = arg as TypefaceRequest
                // Resolves a copy of the request whose first field is null and whose weight,
                // style, synthesis and cache key are kept, then returns the resolved value.
                resolver.resolve(
                    TypefaceRequest(null, request.fontWeight, request.fontStyle, request.fontSynthesis, request.cacheKey)
                ).value
            }
            1 -> {
                val setting = captured as DarkModeSetting
                val editor = arg as PreferencesEditor
                // SYSTEM removes the key instead of storing a Boolean; DARK stores true and every
                // other setting stores false.
                if (setting == DarkModeSetting.SYSTEM) {
                    editor.remove("top-level:dark-mode-setting")
                } else {
                    editor.putBoolean("top-level:dark-mode-setting", setting == DarkModeSetting.DARK)
                }
                Unit
            }
            2 -> {
                // Records the given database on the holder; the branch returns Unit.
                val holder = captured as DatabaseHolder
                holder.database = arg as SupportSQLiteDatabase
                Unit
            }
            // Returns whatever the opener produces for the config.
            3 -> (captured as DatabaseOpener).open(arg as DatabaseConfig)
            4 -> {
                val holder = captured as CallableHolder
                // The argument must be a DatabaseConnection, but the result comes from calling the
                // holder's stored Callable.
                arg as DatabaseConnection
                (holder.task as Callable<*>).call()
            }
            5 -> {
                val viewer = captured as FolderViewer
                val result = arg as AdClickResult
                val model = viewer as FolderViewerModel
                // Time since the click, later turned into the DURATION value by durationAsLong.
                val elapsed = Clock.System.now() - result.clickTime
                val tracker = model.tracker
                // positions and sizes are two 32-bit values packed into a Long
                val parentX = Float.fromBits((result.parentPosition shr 32).toInt())
                // The high 32 bits hold the first float and the low 32 bits the second; e.g. high
                // bits of 1.0f and low bits of 2.0f give x = 1.0 and y = 2.0.
                val parentY = Float.fromBits((result.parentPosition and 0xffffffffL).toInt())
                val slotX = Float.fromBits((result.slotPosition shr 32).toInt())
                val slotY = Float.fromBits((result.slotPosition and 0xffffffffL).toInt())
                // Here the packed halves are plain integers. Height is clamped to at least 1 so
                // the division never hits zero; e.g. 1080 by 1920 gives 0.5625, and 1080 by 0
                // gives 1080.0.
                val aspectRatio = (model.viewportSize shr 32).toInt().toFloat() /
                    Math.max((model.viewportSize and 0xffffffffL).toInt(), 1)
                val size = model.viewportSize
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                val duration = durationAsLong(elapsed)
                val source = AnalyticsSource.FolderEnd
                val eventTracker = tracker as EventTracker
                // Sends every value as a string in one AD_CLICK_DEBUG event, with FolderEnd as the
                // source.
                trackEvent(
                    eventTracker,
                    source,
                    mapOf(
                        AnalyticsParam.PARENT_X to parentX.toString(),
                        AnalyticsParam.PARENT_Y to parentY.toString(),
                        AnalyticsParam.SLOT_X to slotX.toString(),
                        AnalyticsParam.SLOT_Y to slotY.toString(),
                        AnalyticsParam.ASPECT_RATIO to aspectRatio.toString(),
                        AnalyticsParam.WIDTH to width.toString(),
                        AnalyticsParam.HEIGHT to height.toString(),
                        AnalyticsParam.DURATION to duration.toString()
                    ),
                    AnalyticsEvent.AD_CLICK_DEBUG
                )
                Unit
            }
            6 -> {
                val cache = captured as ResponseCache
                arg as IOException
                // Any IOException flags the cache as having errors; the exception's details are
                // not read.
                cache.hasErrors = true
                Unit
            }
            7 -> {
                val option = captured as BooleanOption
                val value = arg as Boolean
                val store = option.store
                val key = option.key
                // Options share the store's map keyed by option key, so two options with the same
                // key write the same holder.
                val states = store.states as LinkedHashMap<String, Any?>
                var holder = states[key]
                // A missing entry is filled and stored once, then set below, so repeated writes
                // for one key reuse the same holder.
                if (holder == null) {
                    holder = androidx.compose.runtime.d_2.j(value)
                    states[key] = holder
                }
                (holder as MutableValue).value = value
                Unit
            }
            8 -> {
                val view = captured as EmbeddedView
                arg as Context
                // Returns the captured view itself, whatever the context.
                view
            }
            9 -> {
                val holder = captured as AppSetIdHolder
                val info = arg as AppSetIdInfo
                // Copies the app set id into the holder; the branch returns Unit.
                holder.id = info.id
                info.scope
                Unit
            }
            10 -> {
                val controller = captured as VideoController
                arg as DisposableEffectScope
                // Attaching happens as soon as the effect starts; the returned DisposeAction is
                // what the effect gets for its disposal.
                controller.attach()
                DisposeAction(controller, 0)
            }
            11 -> {
                val player = captured as ExoPlayer
                arg as DisposableEffectScope
                // Nothing runs when the effect starts; the player is only passed to the returned
                // DisposeAction.
                DisposeAction(player, 1)
            }
            12 -> {
                val drawable = captured as Drawable
                val scope = arg as DrawingScope
                val canvas = scope.drawContext().canvas()
                // Bounds come from the scope's packed float width and height, truncated to ints;
                // e.g. 100.7 by 50.2 gives bounds 0, 0, 100, 50 before drawing onto the native
                // canvas.
                drawable.setBounds(
                    0,
                    0,
                    Float.fromBits((scope.size() shr 32).toInt()).toInt(),
                    Float.fromBits((0xffffffffL and scope.size()).toInt()).toInt()
                )
                drawable.draw(nativeCanvasOf(canvas))
                Unit
            }
            13 -> {
                // A null location is skipped; otherwise latitude and then longitude go to the
                // handler.
                val handler = captured as LocationHandler
                val location = arg as Location?
                if (location != null) {
                    handler.invoke(location.latitude, location.longitude)
                }
                Unit
            }
            14 -> {
                // Every call builds and launches a new sharing pipeline; the retry trigger only
                // has to be of the right type.
                val model = captured as FeedViewModel
                arg as RetryTrigger
                // Merges the five model sources into one flow through FeedCombiner.
                val combined = combine5(
                    model.queries,
                    model.repository.items(),
                    model.filters,
                    model.ordering,
                    model.location,
                    FeedCombiner(null)
                )
                val loader = FeedLoader(model, null)
                // Each combined value goes to FeedLoader through latestFlow, and the result is
                // adapted before sharing.
                val latest = adaptFlow(latestFlow(combined, LatestTransform(loader as Function2<*, *, *>, null as ResumeHandle?)))
                val scope = androidx.lifecycle.x0_2.i(model)
                val policy = SharingPolicy.whileSubscribed()
                val config = sharingConfig(latest)
                // The shared flow takes its buffer size and overflow policy from the config built
                // over the adapted flow.
                val shared = createSharedFlow(1, config.bufferSize, config.overflow as OverflowPolicy)
                val context = config.context as CoroutineContext
                val upstream = config.upstream as Stream
                val marker = noValueMarker
                // Runs a SharingJob that feeds upstream into shared; the start mode is DEFAULT
                // only when the policy equals SharingPolicy.eager, otherwise UNDISPATCHED.
                launchTask(
                    scope,
                    context,
                    if (policy == SharingPolicy.eager) StartMode.DEFAULT else StartMode.UNDISPATCHED,
                    SharingJob(policy, upstream, shared, marker, null)
                )
                // Callers get the shared flow through a view, passed through another latest
                // transform, with FeedCompletion attached by FlowWithHandler.
                val view = SharedFlowView(shared)
                val switched = latestFlow(view, LatestTransform(null, view, 3))
                FlowWithHandler(switched, FeedCompletion(model, null))
            }
            15 -> {
                val model = captured as ListingViewModel
                arg as RetryTrigger
                // Merges four model sources, maps them with the model and attaches
                // ListingCompletion; unlike kind 14, nothing is launched or shared here.
                val combined = combine4(model.selection, model.categories, model.retailers, model.region, CombineSteps(5, 1, null))
                val mapped = MappedFlow(0, combined, model)
                FlowWithHandler(mapped, ListingCompletion(model, null))
            }
            16 -> {
                val node = captured as TextMenuProviderNode
                val builder = arg as MenuBuilder
                // Calls the node's onBuild with the builder and a composition local read from the
                // node.
                node.onBuild.invoke(builder, readLocal(node, AndroidCompositionLocals_androidKt.b))
                Unit
            }
            17 -> {
                // Applies the argument function to the captured builder.
                val builder = captured as MenuBuilder
                (arg as Function1<Any?, Any?>).invoke(builder)
                Unit
            }
            18 -> {
                val inner = captured as SwitchLambda
                val node = arg as TraversableNode
                // Only ContextMenuDataNode instances are accepted; any other node fails with
                // IllegalStateException. An accepted node's provider goes to the inner lambda
                // before the branch returns true.
                if (node !is ContextMenuDataNode) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                inner.invoke(node.provider)
                true
            }
            19 -> {
                val radius = captured as Int
                val editor = arg as PreferencesEditor
                // Writes the captured radius to the editor together with the "radius" key.
                editor.putInt(radius, "radius")
                Unit
            }
            20 -> {
                val model = captured as FolderListModel
                val folder = arg as FolderItem
                // Opens the details destination for the given folder, tagging Folder as the
                // analytics source.
                model.navigator.navigateTo(Destination.FolderDetails(folder, source = AnalyticsSource.Folder))
                Unit
            }
            21 -> {
                val placeholder = captured as ImagePainter?
                val state = arg as ImageState
                // Only a LoadingState is replaced, and only when a placeholder exists; with a null
                // placeholder every state passes through unchanged.
                if (state is LoadingState) {
                    if (placeholder != null) LoadingState(placeholder) else state
                } else {
                    state
                }
            }
            22 -> {
                val selection = captured as SelectionState
                arg as DisposableEffectScope
                // Returns a DisposeAction for the selection; nothing runs when the effect starts.
                DisposeAction(selection, 6)
            }
            23 -> {
                val focus = captured as FocusNode
                arg as LayoutHandle
                // Every call invalidates the captured focus node; the layout handle only has to be
                // of the right type.
                FocusNode.invalidate(focus)
                Unit
            }
            24 -> {
                val actions = captured as SettingsActions
                val value = arg as Int
                val model = actions as SettingsViewModel
                // Hands the value to an IntSettingUpdate block started with launchTask, instead of
                // changing settings inside this call.
                launchTask(androidx.lifecycle.x0_2.i(model), block = IntSettingUpdate(value, model, null))
                Unit
            }
            25 -> {
                val model = captured as ToggleViewModel
                val value = arg as Boolean
                val cell = model.uiState.enabled
                // Writes the new Boolean into the enabled cell of the UI state, passing null as
                // the first argument.
                cell.updateValue(null, value)
                Unit
            }
            26 -> {
                val writer = captured as JournalWriter
                arg as IOException
                // Like kind 6, any IOException flags the journal writer as having errors.
                writer.hasErrors = true
                Unit
            }
            // Forwards each edit value to the input session.
            27 -> {
                (captured as InputSession).update(arg as EditValue)
                Unit
            }
            28 -> {
                val registry = (captured as SaveableHolder).registry
                // With no registry every value counts as saveable; otherwise the registry decides.
                registry?.canSave(arg) ?: true
            }
            else -> {
                // Every kind not matched above, including negative or larger values, records arg
                // as a read in the observer's current scope.
                val observer = captured as StateObserver
                // Holding the lock keeps creation of the read table and the recordRead call
                // together while other threads use the observer.
                synchronized(observer.lock) {
                    // Needs a current scope and key; if either is null, the !! throws
                    // NullPointerException.
                    val scope = observer.currentScope!!
                    val key = scope.currentKey!!
                    val token = scope.token
                    var reads = scope.readValues
                    // The read table is created on the first read, stored on the scope and
                    // registered in scopeMap under the current key; later reads take
                    // scope.readValues directly.
                    if (reads == null) {
                        reads = ObjectIntTable()
                        scope.readValues = reads
                        scope.scopeMap.put(key, reads)
                    }
                    scope.recordRead(arg, token, key, reads)
                }
                Unit
            }
        }
    }
}
