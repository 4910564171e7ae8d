/*
 * Packs many one-argument callbacks into a single Function1 class. The kind given at construction
 * picks one branch of invoke. That branch casts the captured owner and the argument to its own
 * types, then either returns a computed value or returns Unit after a side effect. The branches
 * settle a result holder or continuation, close a store after failure, print collections that hold
 * themselves, convert Lab colours into a gamut, and write insets and cutout rulers. Others remove
 * observed nodes, launch change tasks, walk traversal nodes and copy transform and shadow settings
 * onto a graphics layer. Branch 24 alone builds more ActionLambda instances, for its recursive
 * walk.
 */
package app.callbacks

import android.content.res.Resources
import android.graphics.Rect
import androidx.work.l
import changes.StateChange
import collection.ElementList
import collection.ElementSet
import collection.EntryMap
import collection.IntKeyedMap
import color.LabColor
import colorspace.ColorGamut
import colorspace.ColorSpaces
import density.ScreenDensity
import disposables.ComponentDisposable
import draw.CanvasScope
import draw.LayerDrawScope
import drawing.ContentDrawer
import events.EventSource
import graphics.ColorValue
import graphics.GraphicsFactory
import graphics.LayerProperties
import graphics.LayerScope
import handlers.ChangeHandlerNode
import insets.CutoutRulers
import insets.InsetsRulerWriter
import insets.InsetsRulers
import insets.InsetsState
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException
import jobs.JobLauncher
import layer.LayerHandle
import listeners.ListenerRegistry
import listeners.SourceListener
import mapview.MarkerLayer
import markers.Marker
import measure.ConversionScope
import measure.MeasuredValue
import modifier.AttachableNode
import modifier.TrackedNode
import nl.selsaren.optoutadvertising.sdk.webview.OptOutBridgeWebView
import nodes.DrawContentScope
import nodes.NodeTraversal
import nodes.OwnerScope
import nodes.RulerScope
import nodes.TraversalDecision
import nodes.TreeNode
import observers.ObservedNode
import pending.PendingOperation
import platform.DrawCallbackHolder
import platform.GlobalSnapshotFlags
import platform.HostComponent
import platform.InsetsRulerNode
import platform.NodeDescriptions
import platform.ObserverRegistry
import properties.PropertyNode
import properties.PropertyReceiver
import scoping.ScopeKey
import semantics.CustomSemantics
import semantics.CustomSemanticsValue
import shadow.ShadowSpec
import signals.ChannelCore
import signals.SendHandle
import signals.SignalChannel
import state.EffectScope
import state.ObservableState
import state.ReadableState
import state.SnapshotValue
import storage.FileStore
import storage.ManagedStore
import storage.StoreConnection
import storage.StoreFailure
import streams.FileStoreSpec
import tasks.NodeTask
import transforms.TransformSpec
import traversal.TraversalNode
import vectors.GrowableVector

/**
 * Holds one callback. owner is whatever the chosen branch needs captured, and kind is fixed at
 * construction and selects the branch that every call runs. Kinds outside 0 to 28 fall to the last
 * branch, which copies layer properties.
 */
class ActionLambda(val owner: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Runs the branch for kind. Each branch casts owner and arg to the types it expects, so an
     * instance built with a mismatched owner fails with ClassCastException on its first call, not
     * at construction. Branches that act by side effect return Unit; the others return the value
     * they compute.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Stores the received string in the web view's q field.
                val jsCode = arg as String
                (owner as OptOutBridgeWebView).q = jsCode
                return Unit
            }
            1 -> {
                val cause = arg as Throwable?
                val work = owner as l
                // A null cause means normal completion, and a must then already be done; if it is
                // not, an IllegalArgumentException is thrown.
                if (cause == null) {
                    if (!work.a.isDone) {
                        throw IllegalArgumentException("Failed requirement.")
                    }
                } else if (cause is CancellationException) {
                    // Cancellation is passed on as cancel(true), not as an exception.
                    work.a.cancel(true)
                } else {
                    // Other failures are unwrapped one level. An exception wrapping an IOException
                    // sets the IOException, and an exception with no cause is set as it is.
                    work.a.setException(cause.cause ?: cause)
                }
                return Unit
            }
            2 -> {
                val cause = arg as Throwable?
                val store = owner as ManagedStore
                val connection = store.connection
                // The failure is written to the store's state before the connection is closed. A
                // null cause leaves the state unchanged but still closes the connection.
                if (cause != null) {
                    store.state.update(StoreFailure(cause))
                }
                // Only a connection that is already initialized is closed; otherwise nothing is
                // closed here.
                if (connection.isInitialized()) {
                    (connection.value as StoreConnection).close()
                }
                return Unit
            }
            3 -> {
                val file = arg as File
                // Builds a new file-backed store on each call, using the given file and the spec's
                // codec.
                return FileStore((owner as FileStoreSpec).codec, file)
            }
            4 -> {
                val receiver = arg as PropertyReceiver
                val value = owner as CustomSemanticsValue
                // Writes the owner's semantics value under the shared custom semantics key on the
                // receiver.
                val key = CustomSemantics.valueKey
                receiver.set(key, value)
                return Unit
            }
            // A collection that contains itself prints "(this)" for that element.
            5 -> {
                return if (arg !== owner as ElementList) arg.toString() else "(this)"
            }
            6 -> {
                return if (arg !== owner as ElementSet) arg.toString() else "(this)"
            }
            7 -> {
                return if (arg !== owner as EntryMap) arg.toString() else "(this)"
            }
            8 -> {
                // Cancels the continuation with the given cause, which may be null. It then clears
                // the field, so a later call finds nothing left to cancel.
                val cause = arg as Throwable?
                val operation = owner as PendingOperation
                val continuation = operation.continuation
                if (continuation != null) {
                    continuation.cancel(cause)
                }
                operation.continuation = null
                return Unit
            }
            9 -> {
                // Compares with ==, which calls the argument's equals; a null argument matches
                // only a null owner.
                return arg == owner
            }
            10 -> {
                // Clamps each Lab component before the colour is built: lightness and alpha to 0
                // to 1, and chromaA and chromaB to -0.5 to 0.5. For example, lightness 1.3 becomes
                // 1.0 and chromaA -0.7 becomes -0.5. The clamped colour is then converted into the
                // owner's gamut and wrapped in a ColorValue.
                val p = arg as LabColor
                val lightness = p.lightness.coerceIn(0.0f, 1.0f)
                val chromaA = p.chromaA.coerceIn(-0.5f, 0.5f)
                val chromaB = p.chromaB.coerceIn(-0.5f, 0.5f)
                val alpha = p.alpha.coerceIn(0.0f, 1.0f)
                val converted = ColorValue.convert(
                    GraphicsFactory.color(lightness, chromaA, chromaB, alpha, ColorSpaces.lab),
                    owner as ColorGamut
                )
                return ColorValue(converted)
            }
            11 -> {
                arg as Marker
                // The listeners are walked without being notified.
                for (listener in (owner as MarkerLayer).markerListeners as ArrayList<*>) {
                }
                return null
            }
            12 -> {
                // Adds the listener to the source's listeners. The source must also be a
                // ListenerRegistry, or the cast fails.
                val source = arg as EventSource
                val listener = owner as SourceListener
                (source as ListenerRegistry).listeners.add(listener)
                return Unit
            }
            13 -> {
                // Appends the node to the owner's vector and always reports true.
                val node = arg as TrackedNode
                (owner as GrowableVector).add(node)
                return true
            }
            14 -> {
                // Converts the owner's measured value with the given scope.
                return (arg as ConversionScope).convert((owner as MeasuredValue).value)
            }
            15 -> {
                val event = arg as RulerScope
                val hostView = (owner as InsetsRulerNode).hostView
                // Rulers are written only while the host's insets listener holds pending insets;
                // otherwise nothing is provided.
                if (hostView.insetsListener.pendingInsets.count() > 0) {
                    // Packed size: width in the high 32 bits, height in the low 32 bits.
                    val packedSize = event.coordinates().packedSize()
                    val insetsByType = hostView.insetsListener.insetsByType
                    // With width 1080 and height 2400, packedSize is (1080 shl 32) or 2400.
                    // Shifting right by 32 gives 1080, and masking the low 32 bits gives 2400.
                    val width = (packedSize shr 32).toInt()
                    val height = (packedSize and 0xffffffffL).toInt()
                    // Each inset type gets its current and maximum rulers. Source and target
                    // rulers are added only while that type's animating state is true. The !!
                    // throws NullPointerException if a type has no entry in insetsByType.
                    for (type in InsetsRulerWriter.types) {
                        val state = insetsByType.get(type)!! as InsetsState
                        val rulers = type as InsetsRulers
                        InsetsRulerWriter.write(event, rulers.current, state.currentInsets, width, height)
                        if ((state.animating as ObservableState).value as Boolean) {
                            InsetsRulerWriter.write(event, state.sourceRulers, state.sourceInsets, width, height)
                            InsetsRulerWriter.write(event, state.targetRulers, state.targetInsets, width, height)
                        }
                        InsetsRulerWriter.write(event, rulers.maximum, state.maximumInsets, width, height)
                    }
                    val cutoutRects = hostView.insetsListener.cutoutRects
                    if (cutoutRects.isNotEmpty()) {
                        val cutoutRulers = hostView.insetsListener.cutoutRulers
                        val content = cutoutRects.content
                        val size = cutoutRects.size
                        // Each cutout rectangle is paired with the cutout rulers at the same
                        // index, and its four edges are provided as pixel values.
                        for (index in 0 until size) {
                            val rectState: ReadableState = content[index] as SnapshotValue
                            val rulers = cutoutRulers.get(index) as CutoutRulers
                            val value = rectState.value as Rect
                            event.provide(rulers.left(), value.left)
                            event.provide(rulers.top(), value.top)
                            event.provide(rulers.right(), value.right)
                            event.provide(rulers.bottom(), value.bottom)
                        }
                    }
                }
                return Unit
            }
            16 -> {
                val node = arg as PropertyNode
                // Looks up the value that the owner map stores under the node's id.
                return (owner as IntKeyedMap).get(node.id)
            }
            17 -> {
                // Builds the node's description from the given resources.
                return NodeDescriptions.describe(arg as PropertyNode, owner as Resources)
            }
            18 -> {
                val scope = arg as EffectScope
                val component = owner as HostComponent
                // Returns a new ComponentDisposable for the host component, built with the
                // constant 8.
                return ComponentDisposable(component, 8)
            }
            19 -> {
                // Only the call that flips the global scheduled flag from false to true offers to
                // the channel. While the flag stays true, later calls send nothing, so each flip
                // queues at most one signal.
                if (GlobalSnapshotFlags.scheduled.compareAndSet(false, true)) {
                    (owner as SignalChannel).offer(Unit)
                }
                return Unit
            }
            20 -> {
                val outer = arg as LayerDrawScope
                val callbacks = owner as DrawCallbackHolder
                val canvas = outer.drawContext().canvas()
                val drawBlock = callbacks.drawBlock
                // Draws through the holder's drawBlock with the current canvas and graphics layer;
                // when no block is set, nothing is drawn.
                if (drawBlock != null) {
                    drawBlock.invoke(canvas, outer.drawContext().graphicsLayer as LayerHandle)
                }
                return Unit
            }
            21 -> {
                val observed = arg as ObservedNode
                val subscription = observed.subscription
                // The node's subscription is released and cleared first, so a repeated call does
                // not release it again.
                if (subscription != null) {
                    observed.release(subscription)
                    observed.subscription = null
                }
                val registry = owner as ObserverRegistry
                val nodes = registry.observedNodes
                val content = nodes.content
                val size = nodes.size
                // Searches linearly for the first entry equal to the node. An index of -1 means no
                // match, and then nothing is removed.
                var index = 0
                while (true) {
                    if (index >= size) {
                        index = -1
                        break
                    }
                    if ((content[index] as OwnerScope) == observed) {
                        break
                    }
                    index++
                }
                if (index >= 0) {
                    nodes.removeAt(index)
                }
                // onEmpty runs whenever the list is empty after this step. That includes the case
                // where it was already empty and nothing was removed.
                if (nodes.size == 0) {
                    registry.onEmpty.invoke()
                }
                return Unit
            }
            22 -> {
                val density = arg as ScreenDensity
                (owner as TreeNode).updateDensity(density)
                return Unit
            }
            23 -> {
                val change = arg as StateChange
                val node: AttachableNode = owner as ChangeHandlerNode
                // A change that arrives while the node is detached is dropped. Otherwise a
                // NodeTask carrying the node and the change is launched in the node's scope.
                if (node.attached) {
                    JobLauncher.launch(node.scope(), null, NodeTask(4, node, change, null), 3)
                }
                return Unit
            }
            24 -> {
                val localizeModifierNode = arg as TraversalNode
                val result: TraversalDecision
                // A detached node is skipped together with its whole subtree.
                if (!localizeModifierNode.node.attached) {
                    result = TraversalDecision.SkipSubtreeAndContinueTraversal
                } else {
                    val child = localizeModifierNode.pendingChild
                    if (child != null) {
                        val key = owner as ScopeKey
                        val childNode = child as TraversalNode
                        // The pending child is visited by a fresh visitor of the same kind and
                        // key. Only if that child returns ContinueTraversal are its descendants
                        // walked, all through the same visitor, so the same rule holds at every
                        // depth.
                        val visitor = ActionLambda(key, 24)
                        if (visitor.invoke(childNode) == TraversalDecision.ContinueTraversal) {
                            NodeTraversal.traverseDescendants(childNode, visitor)
                        }
                    }
                    // Pending child and data are cleared after the visit, so each pending child is
                    // handled once.
                    localizeModifierNode.pendingChild = null
                    localizeModifierNode.pendingData = null
                    result = TraversalDecision.ContinueTraversal
                }
                return result
            }
            25 -> {
                val drawModifierNode = arg as CanvasScope
                (owner as ContentDrawer).invoke(drawModifierNode)
                (drawModifierNode as DrawContentScope).drawContent()
                return Unit
            }
            26 -> {
                val scale = arg as LayerScope
                val shadow = owner as ShadowSpec
                val elevation = shadow.elevation
                // Elevation is multiplied by the scope's density: elevation 4 at density 2.75
                // gives 11. Shape, clip and both shadow colours are copied unchanged.
                scale.setShadowElevation(scale.getDensity() * elevation)
                scale.setShape(shadow.shape)
                scale.setClip(shadow.clip)
                scale.setAmbientShadowColor(shadow.ambientColor)
                scale.setSpotShadowColor(shadow.spotColor)
                return Unit
            }
            27 -> {
                val cause = arg as Throwable?
                ((owner as SendHandle) as ChannelCore).close(null)
                return Unit
            }
            28 -> {
                val graphicsLayer = arg as LayerScope
                val transform = owner as TransformSpec
                // In this branch NaN marks an unset value, and an unset field leaves the layer as
                // it was. If either pivot is set, the missing one defaults to 0.5: pivotX 0.0 with
                // pivotY NaN gives origin(0.0, 0.5).
                if (!transform.pivotX.isNaN() || !transform.pivotY.isNaN()) {
                    graphicsLayer.setTransformOrigin(
                        GraphicsFactory.origin(
                            if (transform.pivotX.isNaN()) 0.5f else transform.pivotX,
                            if (!transform.pivotY.isNaN()) transform.pivotY else 0.5f
                        )
                    )
                }
                if (!transform.rotationX.isNaN()) {
                    graphicsLayer.setRotationX(transform.rotationX)
                }
                if (!transform.rotationY.isNaN()) {
                    graphicsLayer.setRotationY(transform.rotationY)
                }
                if (!transform.rotationZ.isNaN()) {
                    graphicsLayer.setRotationZ(transform.rotationZ)
                }
                if (!transform.translationX.isNaN()) {
                    graphicsLayer.setTranslationX(transform.translationX)
                }
                if (!transform.translationY.isNaN()) {
                    graphicsLayer.setTranslationY(transform.translationY)
                }
                if (!transform.elevation.isNaN()) {
                    // Elevation is passed on as it is here, with no density scaling.
                    graphicsLayer.setShadowElevation(transform.elevation)
                }
                // Scale works like the pivot: setting only scaleX to 2.0 also sets scaleY to 1.0.
                if (!transform.scaleX.isNaN() || !transform.scaleY.isNaN()) {
                    graphicsLayer.setScaleX(if (transform.scaleX.isNaN()) 1.0f else transform.scaleX)
                    graphicsLayer.setScaleY(if (!transform.scaleY.isNaN()) transform.scaleY else 1.0f)
                }
                if (!transform.alpha.isNaN()) {
                    graphicsLayer.setAlpha(transform.alpha)
                }
                return Unit
            }
            else -> {
                // Copies every property each time and resets all three rotations to 0. Camera
                // distance and compositing strategy are written straight to their fields, and only
                // when the new value differs.
                val graphicsLayer = arg as LayerScope
                val osOwnedModifier = owner as LayerProperties
                graphicsLayer.setScaleX(osOwnedModifier.scaleX)
                graphicsLayer.setScaleY(osOwnedModifier.scaleY)
                graphicsLayer.setAlpha(osOwnedModifier.alpha)
                graphicsLayer.setTranslationX(osOwnedModifier.translationX)
                graphicsLayer.setTranslationY(osOwnedModifier.translationY)
                graphicsLayer.setShadowElevation(osOwnedModifier.shadowElevation)
                graphicsLayer.setRotationX(0.0f)
                graphicsLayer.setRotationY(0.0f)
                graphicsLayer.setRotationZ(0.0f)
                val cameraDistance = osOwnedModifier.cameraDistance
                // Because the field is assigned directly, the change bit in mutatedFields is set
                // by hand, and only when the value really changes.
                if (graphicsLayer.cameraDistance != cameraDistance) {
                    graphicsLayer.mutatedFields = graphicsLayer.mutatedFields or 0x800
                    graphicsLayer.cameraDistance = cameraDistance
                }
                graphicsLayer.setTransformOrigin(osOwnedModifier.transformOrigin)
                graphicsLayer.setShape(osOwnedModifier.shape)
                graphicsLayer.setClip(osOwnedModifier.clip)
                // Never true: both sides of the comparison are null.
                if (null != null) {
                    graphicsLayer.mutatedFields = graphicsLayer.mutatedFields or 0x20000
                }
                graphicsLayer.setAmbientShadowColor(osOwnedModifier.ambientShadowColor)
                graphicsLayer.setSpotShadowColor(osOwnedModifier.spotShadowColor)
                val compositingStrategy = osOwnedModifier.compositingStrategy
                // Same pattern as camera distance: an unchanged strategy leaves mutatedFields
                // untouched.
                if (graphicsLayer.compositingStrategy != compositingStrategy) {
                    graphicsLayer.mutatedFields = graphicsLayer.mutatedFields or 0x80000
                    graphicsLayer.compositingStrategy = compositingStrategy
                }
                // Never true: both sides of the comparison are null.
                if (null != null) {
                    graphicsLayer.mutatedFields = graphicsLayer.mutatedFields or 0x40000
                }
                return Unit
            }
        }
    }
}
