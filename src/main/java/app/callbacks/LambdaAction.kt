/*
 * Bundles many unrelated zero-argument callbacks into one class. Each instance stores an integer
 * kind and two untyped captured values. invoke() casts those values to the types its branch
 * expects and runs that branch. Kinds 0 through 13 each have their own body, and any other kind
 * takes the configuration branch. The branches build a web view client, load a banner, toggle
 * state, forward events, update layer shape and clip, route input events, refresh selection-handle
 * bounds, compute bounds, start a task or apply a configuration change. A caller that passes
 * values of the wrong type gets a ClassCastException only when the action is invoked.
 */
package app.callbacks

import adunit.AdUnitKind

import android.content.Context
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.MotionEvent

import bridge.ScreenController

import com.criteo.publisher.Bid
import com.criteo.publisher.context.ContextData
import com.criteo.publisher.logging.LogMessage
import com.criteo.publisher.r_2
import com.criteo.publisher.s_2

import config.ProviderSettings

import control.Controller

import coordinates.BoundsCalculator

import dispatch.EventSink

import events.Event

import geometry.Bounds

import gesture.GestureEvent
import gesture.GestureHandler

import graphics.LayerScope

import integration.IntegrationKind

import interaction.InteractionFlag

import jobs.ScopedTask

import layout.LayoutCoordinator

import listeners.ListenerDispatcher

import nl.selsaren.optoutadvertising.sdk.webview.OptOutBridgeWebView
import nl.selsaren.optoutadvertising.sdk.webview.OptOutWebViewClient

import platform.AccessibilityHelper
import platform.HostView
import platform.ScrollObservation

import semantics.NodeEntry

import snapshot.MutableValue

import support.BoundsConverter
import support.ProviderFactory

import tasks.TaskLauncher
import tasks.TaskScope

/**
 * Zero-argument lambda over two captured values; [kind] selects the body.
 */
class LambdaAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    /**
     * Fixes kind 5 and stores settings as first and context as second, the order that branch 5
     * casts them back in.
     */
    constructor(context: Context, settings: ProviderSettings) : this(5, settings, context)

    /**
     * Only kinds 0, 5, 8, 9 and 12 return a value. Every other branch returns Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val view = first as OptOutBridgeWebView
                // ReferenceAction kinds 0 and 1 call the view's onPageLoad and onPageFinished. The
                // client constructor takes them in the reverse order of their creation here, with
                // the dispatcher between them.
                val onPageLoad = ReferenceAction(view, 0)
                val callback = CallbackDispatcher(view, 1)
                val onPageFinished = ReferenceAction(view, 1)
                OptOutWebViewClient(second as Context, onPageFinished, callback, onPageLoad)
            }
            1 -> {
                val view = first as com.criteo.publisher.e_2
                val logger = view.d
                val parentContainer = view.parentContainer
                // The log line names the ad unit held by the parent container, not
                // view.bannerAdUnit, which is the unit used for the bid request below.
                logger.log(LogMessage(message = "BannerView(${parentContainer.bannerAdUnit}) is loading"))
                com.criteo.publisher.e_2.d(view).declare(IntegrationKind.STANDALONE)
                val controller = com.criteo.publisher.e_2.c(view)
                val bannerAdUnit = view.bannerAdUnit
                // The bid request carries the context data passed in as second, and its result
                // goes to ListenerDispatcher kind 19 bound to the same controller.
                controller.c.getBidForAdUnit(bannerAdUnit, second as ContextData, ListenerDispatcher(controller, 19))
                Unit
            }
            2 -> {
                val view = first as com.criteo.publisher.e_2
                val logger = view.d
                val parentContainer = view.parentContainer
                // The bid may be null. The log then prints null, and the branch below takes the
                // INVALID path.
                val bid = second as Bid?
                logger.log(
                    LogMessage(
                        message = "BannerView(${parentContainer.bannerAdUnit}) is loading with bid " +
                            "${if (bid != null) r_2.b(bid) else null}",
                    ),
                )
                // Declares IN_HOUSE, where kind 1 declares STANDALONE for the same view.
                com.criteo.publisher.e_2.d(view).declare(IntegrationKind.IN_HOUSE)
                val controller = com.criteo.publisher.e_2.c(view)
                // displayUrl stays null both when there is no bid and when bid.a returns null, so
                // both cases end up INVALID and no URL is passed on.
                var displayUrl: String? = null
                if (bid != null) {
                    displayUrl = bid.a(AdUnitKind.CRITEO_BANNER)
                }
                if (displayUrl == null) {
                    controller.b(s_2.INVALID)
                } else {
                    // The VALID state is set before the URL is handed over, the same order that
                    // kind 3 uses.
                    controller.b(s_2.VALID)
                    controller.a(displayUrl)
                }
                Unit
            }
            3 -> {
                val view = first as com.criteo.publisher.e_2
                com.criteo.publisher.e_2.c(view).b(s_2.VALID)
                // Takes second as a non-null String with no check, unlike kind 2.
                com.criteo.publisher.e_2.c(view).a(second as String)
                Unit
            }
            4 -> {
                (first as MutableValue).run {
                    // Flips the stored Boolean, so false becomes true. The value must be a Boolean
                    // or the cast fails. The interaction is then marked consumed.
                    value = !(value as Boolean)
                    (second as InteractionFlag).consumed = true
                }
                Unit
            }
            5 ->
                ProviderFactory.create(second as Context, (first as ProviderSettings).options)
            6 -> {
                (first as EventSink).accept(second as Event)
                Unit
            }
            7 -> {
                val block = first as (LayerScope) -> Unit
                // The scope is shared across calls, and this branch does not reset it before block
                // runs. Any property that block leaves unset keeps its value from the previous
                // use.
                val scope = LayoutCoordinator.sharedLayerScope
                block(scope)
                val coordinator = second as LayoutCoordinator
                val newShape = scope.shape
                // Shape is compared by identity, so an equal but distinct shape instance still
                // counts as a change. Clip is compared by equality.
                val shapeChanged = coordinator.shape !== newShape
                val newClip = scope.clip
                val clipChanged = coordinator.clip != newClip
                if (shapeChanged || clipChanged) {
                    coordinator.shape = newShape
                    coordinator.clip = newClip
                    // The host is notified only after an earlier pass has set layerUpdated. For
                    // example, with clip staying false and only the shape changing, the new shape
                    // is stored but onClipChanged is not called. With clip true and a new shape,
                    // it is called.
                    if (coordinator.layerUpdated && (clipChanged || newClip && shapeChanged)) {
                        coordinator.layerHost.onClipChanged()
                    }
                }
                // This is set after the check, so the first invocation for a coordinator never
                // calls onClipChanged.
                coordinator.layerUpdated = true
                // The outline is rebuilt on every call from the scope's current shape, size,
                // direction and density, even when nothing changed.
                scope.outline = scope.shape.createOutline(scope.size, scope.direction, scope.density)
                Unit
            }
            8 ->
                HostView.handleKeyEvent(first as HostView, second as KeyEvent)
            // The arguments go in the opposite order to the key event branch.
            9 ->
                HostView.handleMotionEvent(second as MotionEvent, first as HostView)
            10 -> {
                val zoomGesture = second as AccessibilityHelper
                val pinchData = first as ScrollObservation
                val x = pinchData.horizontalAxis
                val y = pinchData.verticalAxis
                val startCentroidX = pinchData.centroidX
                val startCentroidY = pinchData.centroidY
                // Each delta is the axis's current value minus the value recorded on the previous
                // call. It is 0 when the axis or the recorded value is missing. For example, a
                // recorded 10 and a current 14 give a delta of 4.
                val deltaX = if (x != null && startCentroidX != null) {
                    (x.current.invoke() as Number).toFloat() - startCentroidX
                } else {
                    0f
                }
                val deltaY = if (y != null && startCentroidY != null) {
                    (y.current.invoke() as Number).toFloat() - startCentroidY
                } else {
                    0f
                }

                // Handle bounds, invalidation and range updates happen only when something moved
                // on at least one axis.
                if (deltaX != 0f || deltaY != 0f) {
                    val selectedNodeId = zoomGesture.toVirtualId(pinchData.nodeId)
                    val selectionStart = zoomGesture.nodesById().get(zoomGesture.selectionStartId) as NodeEntry?
                    if (selectionStart != null) {
                        try {
                            val startInfo = zoomGesture.startHandleInfo
                            if (startInfo != null) {
                                val rect = zoomGesture.boundsOf(selectionStart)
                                // The start handle's screen bounds are recomputed from the node at
                                // the selection start id. A missing node or missing handle info
                                // skips this step.
                                startInfo.info.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // the handle keeps its previous bounds
                        }
                    }

                    val selectionEnd = zoomGesture.nodesById().get(zoomGesture.selectionEndId) as NodeEntry?
                    if (selectionEnd != null) {
                        try {
                            val endInfo = zoomGesture.endHandleInfo
                            if (endInfo != null) {
                                val rect = zoomGesture.boundsOf(selectionEnd)
                                endInfo.info.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // the handle keeps its previous bounds
                        }
                    }

                    // Redraws once, after both handles have been updated.
                    zoomGesture.view.invalidate()

                    val node = zoomGesture.nodesById().get(selectedNodeId) as NodeEntry?

                    val currentRect = node?.item?.layoutNode
                    // Ranges are stored and the subtree is notified only when the selected node
                    // exists and has a layout node. Each axis is stored only if it is present.
                    if (currentRect != null) {
                        x?.let { zoomGesture.horizontalRanges.put(selectedNodeId, it) }
                        y?.let { zoomGesture.verticalRanges.put(selectedNodeId, it) }
                        zoomGesture.notifySubtreeChanged(currentRect)
                    }
                }

                // Centroids are recorded on every call, even when nothing moved, so the next delta
                // is measured from here. On the first call the centroids are null, the deltas are
                // 0, and this only records the start values. This read expects a Float, while the
                // delta read above accepts any Number.
                if (x != null) {
                    pinchData.centroidX = x.current.invoke() as Float
                }

                if (y != null) {
                    pinchData.centroidY = y.current.invoke() as Float
                }
                Unit
            }
            11 -> {
                (first as GestureHandler).onGesture(second as GestureEvent)
                Unit
            }
            // The supplied lambda wins when it exists and returns non-null bounds. Otherwise
            // bounds are computed from the layout node, but only while the owner node is attached,
            // and the result is null if it is not.
            12 ->
                (first as (() -> Bounds?)?)?.invoke()
                    ?: (second as LayoutCoordinator).takeIf { it.ownerNode().isAttached }
                        ?.let { BoundsConverter.toBounds(BoundsCalculator.compute(it.layoutNode)) }
            13 -> {
                // Starts a ScopedTask of kind 29 bound to the controller inside the given scope.
                TaskLauncher.startJob(first as TaskScope, null, ScopedTask(second as Controller, null, 29), 3)
                Unit
            }
            else -> {
                (first as Configuration?)?.let {
                    (second as ScreenController).run {
                        // A null configuration does nothing. Otherwise the size is read only after
                        // onConfigurationChanged has run, and it is then pushed to the page
                        // through setScreenSize as width and height.
                        onConfigurationChanged(it)
                        val size = sizeSource.currentSize()
                        jsBridge.callJs("setScreenSize", size.width, size.height)
                    }
                }
                Unit
            }
        }
    }
}
