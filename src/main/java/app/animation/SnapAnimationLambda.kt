/*
 * Acts as a coroutine body that moves an AnimationController to a given value. For a new value it
 * restarts from the initial state and seeds the animation state with the velocity. Otherwise it
 * returns early if the controller already shows that value. Frame work is then launched in the
 * scope only when animations are registered.
 */
package app.animation

import app.tasks.AnimationLambdaBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnapAnimationLambda(private val currentValue: Any?, private val targetValue: Any?, private val owner: AnimationController, private val animatable: AnimationState, private val velocity: Float) :
    suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val areEqual = currentValue == targetValue
        // Equal values clear activeAnimation, and nothing more happens if the displayed value
        // already matches.
        if (!areEqual) {
            AnimationController.moveToInitialState(owner)
        } else {

            owner.activeAnimation = null
            if (owner.currentValueState.value == currentValue) {
                return
            }
        }
        if (currentValue != targetValue) {

            animatable.resetTo(currentValue)
            animatable.setPlayTime(0L)
            owner.targetValueState.value = currentValue
            animatable.setProgress(velocity)
        }
        owner.updateProgress(velocity)

        // With no animations registered, the frame clock is reset instead of launching a frame
        // loop.
        if (owner.animations.isNotEmpty()) {
            scope.launch(block = AnimationLambdaBody(owner, null, 20))
        } else {
            owner.lastFrameTime = Long.MIN_VALUE
        }
        AnimationController.runAnimation(owner)
        owner.onUpdateFinished()
    }
}
