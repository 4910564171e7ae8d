/*
 * Acts as a suspending body in two modes, chosen by constructor argument order. Mode 0 runs a
 * DmoiFetchContinuation in a child scope and then completes the update. Mode 1 cancels the running
 * animation, jumps straight to value, and resets the clock and progress. It then tags the
 * animation state with a marker, restarting the animation only for a genuinely new value.
 */
package app.animation

import app.compose.DmoiFetchContinuation
import kotlinx.coroutines.coroutineScope

class ResetAnimationLambda private constructor(private val mode: Int, private val owner: AnimationController, private val value: Any?, private val animatable: AnimationState) : suspend () -> Unit {

    constructor(owner: AnimationController, value: Any?, animatable: AnimationState) : this(1, owner, value, animatable)

    constructor(animatable: AnimationState, owner: AnimationController, value: Any?) : this(0, owner, value, animatable)

    override suspend fun invoke() {
        if (mode == 0) {
            coroutineScope(DmoiFetchContinuation(owner, value, animatable, null))
            // Runs only after coroutineScope returns, meaning after all of its child coroutines
            // have finished.
            animatable.completeUpdate()
        } else {
            owner.cancelAnimation()
            val valueA = owner.targetValueState
            // Long.MIN_VALUE marks that no frame time has been recorded yet.
            owner.lastFrameTime = Long.MIN_VALUE
            owner.updateProgress(0f)
            val stateCurrent = owner.currentValueState.value
            val targetValue = value
            // Marker passed on to the animation state: -4 current value, -5 pending target, -3 new value
            var inLatest = 0f
            inLatest = if (targetValue == stateCurrent) {
                -4f
            } else if (targetValue == valueA.value) {
                -5f
            } else {
                -3f
            }
            animatable.resetTo(targetValue)
            animatable.setPlayTime(0L)
            valueA.value = targetValue
            owner.updateProgress(0f)
            owner.applyTargetState(targetValue)
            animatable.setProgress(inLatest)
            // For example, if value equals the current value, the marker is -4 and no animation
            // runs.
            if (inLatest == -3f) {
                AnimationController.runAnimation(owner)
            }
            animatable.completeUpdate()
        }
    }
}
