/*
 * Each kind runs a separate UI or coroutine task in one (Any?) -> Any? body, casting the three
 * constructor values to the types that branch expects. Some branches also take the call argument
 * as input. The tasks include closing a channel, placing children by cached frames, registering
 * callbacks, styling layers, drawing a hosted view, filtering focus and rescheduling a timer.
 */
package app.datastore

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.w_2
import app.activity.SwitchHolder
import app.callbacks.ActionLambda
import app.channels.ChannelSender
import app.channels.ReceiveResult
import app.coroutines.Launchers
import app.counters.AdCounter
import app.dispatch.ChannelHolder
import app.drawing.BlendModes
import app.effects.SheetEntry
import app.errors.IllegalActionException
import app.focus.FocusTarget
import app.focus.FocusTree
import app.frames.LayoutFrame
import app.functional.CallbackHolder
import app.functional.Holder
import app.graphics.CanvasBridge
import app.graphics.LayerProperties
import app.color.StrokeStyle
import app.ui3.CanvasDrawer
import app.ui3.CanvasTarget
import app.layout.LayoutMeasurable
import app.ui3.OffsetHelper
import app.layout.lookahead.HostNode
import app.layout2.AnimatedSizeHolder
import app.layout2.DirectionalOffsetState
import app.layout2.DirectionalState
import app.layout2.SizeStateHolder
import app.layout2.SizeStateHolderImpl
import app.layout2.SwitchMode
import app.measure.LayoutMeasurer
import app.support.StateValue
import app.time.DurationMath
import app.timing.DeadlineUpdate
import app.timing.TimerAction
import app.timing.TimerHolder
import app.timing.TimerJob
import app.timing.TimerState
import app.ui5.ComposeHostView
import app.viewhost.NodeHolder
import app.widgets.LayoutWidget

// Several single-argument lambda bodies, selected by kind.
class SwitchLambda(private val owner: Any?, private val state: Any?, private val extra: Any?, private val kind: Int) : (Any?) -> Any? {

	override fun invoke(p1: Any?): Any? {
		when (kind) {
			0 -> {
				// Kind 0 notifies the action of the failure first, then closes the channel with it
				// as the cause.
				val t = p1 as Throwable
				(owner as ActionLambda).invoke(t)
				val channel = (state as ChannelHolder).channel as ChannelSender
				channel.close(false, t)
				// drain whatever is still buffered and hand it over together with the cause
				while (true) {
					// The loop stops at the first receive result for which getOrNull gives null.
					val value = ReceiveResult.getOrNull(channel.tryReceive()) ?: break
					(extra as (Any?, Throwable) -> Any?).invoke(value, t)
				}
				return Unit
			}
			1 -> {
				// Kind 1 places each measurable at the frame recorded for its layout id, and it
				// fills the frame cache from the root's children only when the cache is empty.
				val drawer = p1 as CanvasDrawer
				val y = owner as LayoutMeasurer
				val measurables = state as List<*>
				// The placeable map is stored on the measurer before the loops, so the lookup
				// below reads this call's targets.
				y.placeables = extra as LinkedHashMap<LayoutMeasurable, CanvasTarget>
				val map = y.frameCache
				// Only children whose companion widget is a LayoutMeasurable get an entry. The key
				// is the layout id's string, or "null" when there is none, so all id-less children
				// share one key and the last one wins.
				if (map.isEmpty()) {
					val childs = y.root.children
					for (i in childs.indices) {
						val node = childs[i] as LayoutWidget
						val animatedSize = node.companionWidget
						if (animatedSize is LayoutMeasurable) {
							val sizeHolder = node.frame
							val parent = sizeHolder.widget
							if (parent != null) {
								// The parent's position is copied into the frame before the frame
								// takes the parent's data.
								sizeHolder.left = parent.x()
								sizeHolder.top = parent.y()
								parent.x()
								parent.y()
								sizeHolder.update(parent.frame)
							}
							val frameCopy = LayoutFrame(sizeHolder)
							var layoutId = OffsetHelper.layoutId(animatedSize)
							if (layoutId == null) {
								animatedSize.parentData()
								layoutId = null
							}
							val keyName = layoutId?.toString() ?: "null"
							map[keyName] = frameCopy
						}
					}
				}
				for (i in measurables.indices) {
					val animatedSize = measurables[i] as LayoutMeasurable
					var layoutId = OffsetHelper.layoutId(animatedSize)
					if (layoutId == null) {
						animatedSize.parentData()
						layoutId = null
					}
					val keyName = layoutId?.toString() ?: "null"
					// Measurables with no cached frame or no placeable are skipped.
					val anim = map[keyName] as LayoutFrame? ?: continue
					val canvasTarget = y.placeables[animatedSize] ?: continue
					// Frames with visibility 8 are not placed.
					if (anim.visibility == 8) continue
					// When every transform field is NaN, the child is placed directly by packed
					// position; for example, left 10 and top 20 pack to 0xA00000014. Otherwise it
					// is placed with a layer built from the frame.
					if (anim.pivotX.isNaN() && anim.pivotY.isNaN() && anim.rotationX.isNaN() && anim.rotationY.isNaN() && anim.rotationZ.isNaN() && anim.translationZ.isNaN() && anim.translationX.isNaN() && anim.translationY.isNaN() && anim.scaleX.isNaN() && anim.scaleY.isNaN()) {
						// x in the high 32 bits, y in the low 32 bits
						CanvasDrawer.place(drawer, canvasTarget, (anim.left.toLong() shl 32) or (anim.top.toLong() and 0xFFFFFFFFL))
					} else {
						val callback = ActionLambda(anim, 28)
						// A NaN translationZ is passed as 0.
						drawer.placeWithLayer(canvasTarget, anim.left, anim.top, if (anim.translationZ.isNaN()) 0f else anim.translationZ, callback)
					}
				}
				return Unit
			}
			2 -> {
				// Kinds 2 and 3 register the callback for the given w_2 and return an entry that
				// wraps it. They differ only in the callback type and the entry's kind number.
				val callback = extra as Holder
				(owner as SwitchHolder).addCallback(state as w_2, callback)
				return SheetEntry(callback, 4)
			}
			3 -> {
				val callback = extra as CallbackHolder
				(owner as SwitchHolder).addCallback(state as w_2, callback)
				return SheetEntry(callback, 5)
			}
			4 -> {
				// Kind 4 ignores the argument and builds a new AdCounter from the three values.
				return AdCounter(owner as SnapshotStateList<*>, state, extra as DirectionalOffsetState, 1)
			}
			5 -> {
				// Kind 5 falls back to 1 for alpha and scale and to StrokeStyle.DEFAULT for color
				// when a state value is missing. One scale value sets both axes.
				val layer = p1 as LayerProperties
				val scale = state as StateValue<*>?
				val alpha = owner as StateValue<*>?
				layer.setAlpha(if (alpha != null) (alpha.value as Number).toFloat() else 1f)
				layer.setScaleX(if (scale != null) (scale.value as Number).toFloat() else 1f)
				layer.setScaleY(if (scale != null) (scale.value as Number).toFloat() else 1f)
				val color = extra as StateValue<*>?
				val colorValue = if (color != null) (color.value as StrokeStyle).value else StrokeStyle.DEFAULT
				layer.setColor(colorValue)
				return Unit
			}
			6 -> {
				// Kind 6 picks a style by the mode's ordinal: 0 prefers the directional state's
				// style over the size state's, 2 does the reverse, and 1 takes the owner as is.
				// When none is found, it returns DEFAULT.
				val mode = p1 as SwitchMode
				val h = state as DirectionalState
				val sizeState = extra as SizeStateHolder
				val style: StrokeStyle?
				val index = mode.ordinal
				when (index) {
					0 -> {
						style = (h as AnimatedSizeHolder).spec.style?.value?.let { StrokeStyle(it) }
							?: (sizeState as SizeStateHolderImpl).spec.style?.value?.let { StrokeStyle(it) }
					}
					1 -> {
						style = (owner as StrokeStyle?)
					}
					2 -> {
						style = (sizeState as SizeStateHolderImpl).spec.style?.value?.let { StrokeStyle(it) }
							?: (h as AnimatedSizeHolder).spec.style?.value?.let { StrokeStyle(it) }
					}
					else -> throw IllegalActionException(0)
				}
				return StrokeStyle(style?.let { it.value } ?: StrokeStyle.DEFAULT)
			}
			7 -> {
				// Kind 7 draws the held view only when the owner's view has a visibility other
				// than 8 and the host node's owner is a ComposeHostView. The drawing flag is true
				// only while that check runs.
				val mode = p1 as BlendModes
				val msg = owner as NodeHolder
				val runtimeMode = state as HostNode
				val view = extra as NodeHolder
				val vp = mode.context().canvas()
				if (msg.view.visibility != 8) {
					msg.drawing = true
					val cmvH = runtimeMode.owner as? ComposeHostView
					if (cmvH != null) {
						val canvas = CanvasBridge.toAndroidCanvas(vp)
						cmvH.androidViewsHandler
						view.draw(canvas)
					}
					msg.drawing = false
				}
				return Unit
			}
			8 -> {
				val focus = p1 as FocusTarget
				var result = false
				// Kind 8 returns false for the owner target itself and throws if the search
				// reached the tree's root; otherwise the predicate decides.
				if (focus != owner) {
					val ffromCurrentFocus = state as FocusTree
					if (focus == ffromCurrentFocus.rootTarget) throw IllegalStateException("Focus search landed at the root.")
					result = (extra as (FocusTarget) -> Boolean).invoke(focus)
				}
				return result
			}
			else -> {
				// Every other kind updates the held value with the deadline if the elapsed time is
				// still before it, then launches a timer job for the action in either case.
				val c = owner as TimerHolder
				val elapsed = c.elapsed()
				val startState = state as TimerState
				if (DurationMath.compare(elapsed, startState.deadline) < 0) {
					val deadline = startState.deadline
					val startDuration = c.state
					val update = DeadlineUpdate(deadline)
					// atomically replace the held value with the updated one
					retry@ while (true) {
						val current = startDuration.get()
						val next = update.invoke(current)
						do {
							if (startDuration.compareAndSet(current, next)) break@retry
						} while (startDuration.get() === current)
					}
				}
				Launchers.launch(c, null, TimerJob(extra as TimerAction, null, 1), 3)
				return Unit
			}
		}
	}
}
