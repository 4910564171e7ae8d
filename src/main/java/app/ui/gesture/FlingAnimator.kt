/*
 * Runs a pinch-and-pan gesture loop that reads pointer events and turns them into a zoom between 1
 * and 3 and a pan bounded by the container. Each new ZoomInfo is written into stateHolder.
 * Movement is first gathered without effect until the zoom or pan change passes the touch slop.
 * From then on each event updates the state and consumes its changes. The loop ends when no change
 * in an event has d set, and it clears isDragging on the way out.
 */
package app.ui.gesture

import f4.p_2
import f4.s0_2
import f4.y_2
import kotlin.math.abs
import app.motion.f3_2
import app.motion.i3_2
import snapshot.e1_2
import androidx.compose.ui.geometry.Offset

class FlingAnimator(
    val stateHolder: e1_2<ZoomInfo>,
    val onChange: (Float) -> Unit
) {

    suspend operator fun invoke(scope: s0_2) {
        val touchSlop = scope.h().f()
        val initialZoom = stateHolder.value.cumulativeZoom
        val initialPan = stateHolder.value.pan
        f3_2.c(scope, 2)
        var zoom = initialZoom
        var pastTouchSlop = false
        var pan = initialPan
        while (true) {
            val event = scope.b(p_2.Main)
            val currentSize = i3_2.c(event, true)
            val previousSize = i3_2.c(event, false)
            // Ratio of current to previous size: 120 over 100 gives 1.2. A zero on either side
            // gives 1, so no zoom is applied.
            val scaleFactor = if (currentSize == 0.0f || previousSize == 0.0f) 1.0f else currentSize / previousSize
            val changes = event.a
            val panChange = i3_2.d(event)
            val hasContent = changes.size > 1
            if (!pastTouchSlop) {
                zoom *= scaleFactor
                // Before the slop is passed, a single-pointer pan counts only when the view is
                // already zoomed in past 1.
                if (hasContent || initialZoom > 1.0f) {
                    pan = Offset.f(pan, panChange)
                }
                val centroidSize = i3_2.c(event, false)
                // The zoom change is scaled by the size: going from 1 to 1.05 at size 200 gives
                // 10, which is compared with touchSlop.
                val zoomDelta = abs(initialZoom - zoom) * centroidSize
                val panDelta = Offset.d(Offset.e(initialPan, pan))
                if (zoomDelta > touchSlop || panDelta > touchSlop) {
                    pastTouchSlop = true
                }
            }
            if (pastTouchSlop) {
                if (scaleFactor != 1.0f || !Offset.c(panChange, 0L)) {
                    val state = stateHolder.value
                    val anchor = i3_2.b(event, false)
                    val isDragging = changes.count { it.d } >= 2
                    val oldZoom = state.cumulativeZoom
                    val clampedEffectiveScale = (oldZoom * scaleFactor).coerceIn(1.0f, 3.0f)
                    // keeps the centroid in place while zooming and applies the pan at the old zoom
                    val newPan = Offset.e(
                        Offset.f(state.pan, Offset.b(anchor, oldZoom)),
                        Offset.f(Offset.b(anchor, clampedEffectiveScale), Offset.b(panChange, oldZoom))
                    )
                    val containerSize = state.containerSize
                    // Pan is limited so the zoomed view stays inside the container. At scale 2 and
                    // width 1000, x may reach 500; at scale 1 the pan is forced to 0.
                    val maxFraction = 1.0f - 1.0f / clampedEffectiveScale
                    // Pan packs x as Float bits in the high 32 bits and y in the low 32, while
                    // containerSize holds integer sizes in the same halves.
                    val x = Float.fromBits((newPan shr 32).toInt())
                        .coerceIn(0.0f, (containerSize shr 32).toInt() * maxFraction)
                    val y = Float.fromBits((newPan and 0xffffffffL).toInt())
                        .coerceIn(0.0f, (containerSize and 0xffffffffL).toInt() * maxFraction)
                    val newState = state.copy(
                        cumulativeZoom = clampedEffectiveScale,
                        pan = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL),
                        isDragging = isDragging
                    )
                    // onChange fires only when the clamped zoom actually changed, so pinching
                    // further at 1 or 3 reports nothing.
                    if (newState.cumulativeZoom != state.cumulativeZoom) {
                        onChange(clampedEffectiveScale)
                    }
                    stateHolder.value = newState
                }
                for (change in changes) {
                    if (!Offset.c(y_2.h(change, false), 0L)) {
                        change.a()
                    }
                }
            }
            if (changes.none { it.d }) {
                if (stateHolder.value.isDragging) {
                    stateHolder.value = stateHolder.value.copy(isDragging = false)
                }
                return
            }
        }
    }
}
