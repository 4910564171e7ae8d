/*
 * Moves an animation track toward the value held in range, looping while overSlop stays set. Each
 * pass measures the gap between range and the track's current value. An instant anchor or a gap
 * under slopLimit is applied to placementState directly and followed by waitForUpdate. A larger
 * gap is applied as one slopLimit-sized step, the track is rebased, and the remainder is animated
 * with a capped duration. The Ref arguments are shared with the frame callbacks, so range, the
 * anchor and overSlop can change while a pass runs.
 */
package app.motion

import app.animation.AnimationRunner
import app.animation.AnimationTrack
import app.animation.AnimationUtils
import app.animation.Easings
import app.callbacks2.LambdaDispatch
import app.callbacks2.SwitchLambda
import app.numbers.toPercentInt
import snapshot.MutableStateImpl
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.sign

/**
 * Casts the holder to MutableStateImpl and its value to Number, so any other holder type or value
 * type throws ClassCastException.
 */
private fun AnimationTrack.currentValue() = ((valueHolder as MutableStateImpl<*>).value as Number).toFloat()

// Moves towards the target: small or instant distances are applied directly, larger ones
// first jump by slopLimit and then animate the rest, repeating while the target keeps changing.
suspend fun DecayModel.animateToTarget(
    range: Ref.FloatRef,
    animationState: Ref.ObjectRef<AnimationTrack>,
    dragAnchor: Ref.ObjectRef<DragAnchor>,
    slopLimit: Float,
    placementState: DragState,
    velocity: Float,
    dragConfig: DragConfig,
) {
    // Starting at true makes the loop body run at least once.
    val overSlop = Ref.BooleanRef().apply { element = true }
    while (overSlop.element) {
        // Cleared first, so the loop ends unless waitForUpdate or the onFrame callback sets it
        // again.
        overSlop.element = false
        val delta = range.element - animationState.element.currentValue()
        if (dragAnchor.element.instant || abs(
                delta
            ) < slopLimit
        ) {
            placementState.applyDelta(this@animateToTarget, delta)
            overSlop.element = placementState.waitForUpdate(
                dragAnchor,
                range,
                dragConfig,
                animationState,
                50L,
            )
        } else {
            // For example, delta -12 with slopLimit 5 gives -5, a step against the sign of the gap
            // at full slop size.
            val overshoot = sign(delta) * slopLimit
            placementState.applyDelta(this, overshoot)
            // Rebases the track on the stepped value with velocity 0, so the animation starts from
            // where the step left off.
            animationState.element = AnimationUtils.copyWithValue(
                animationState.element,
                animationState.element.currentValue() + overshoot,
                0f,
                30
            )
            var progressPercent = (abs(
                range.element - animationState.element.currentValue()
            ) / velocity).toPercentInt()
            // Caps the value that sets both the timed spec and the later wait.
            if (progressPercent > 100) {
                progressPercent = 100
            }
            val current = animationState.element
            val target = range.element
            val onFrame = SwitchLambda(placementState, dragAnchor, range, dragConfig, overSlop, 6)
            val lastValue = Ref.FloatRef()
            lastValue.element = current.currentValue()
            AnimationRunner.runTo(
                current,
                target,
                AnimationUtils.timedSpec(progressPercent, 2, Easings.standard),
                true,
                LambdaDispatch(8, lastValue, placementState, this, onFrame)
            )
            // Waits only if no frame callback already asked for another pass; the wait shrinks by
            // progressPercent, so a value of 100 gives -50.
            if (!overSlop.element) {
                overSlop.element = placementState.waitForUpdate(
                    dragAnchor,
                    range,
                    dragConfig,
                    animationState,
                    50L - progressPercent,
                )
            }
        }
    }
}
