/*
 * Acts as a coroutine body with two variants. Variant 0 repeatedly hands an AnimationFrameLambda
 * to the context's x2.j_2 until the scope is cancelled. Variant 1 animates the holder's
 * AnimatableState toward startValue using the given MotionSpec.
 */
package app.animation

import x2.*
import app.holder.ValueHolder
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class PulseAnimationLambda private constructor(private val variant: Int, private val owner: Any?, private val startValue: Float, private val target: Any?) : suspend CoroutineScope.() -> Unit {

    constructor(owner: ValueHolder, startValue: Float, spec: MotionSpec) : this(1, owner, startValue, spec)

    constructor(animatable: AnimationState) : this(0, null, 0f, animatable)

    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0) {
            // Read once, so every frame step gets the same factor.
            var current = FloatUtils.scaleFactor(scope.coroutineContext)
            // Run one frame step after another until the scope is cancelled
            while (scope.isActive) {
                val frameLambda = AnimationFrameLambda(target as AnimationState, current)
                // Cancellation is checked only between steps.
                x2.j_2.p(coroutineContext).I0(frameLambda)
            }
        } else {
            // The holder must contain an AnimatableState, or the cast throws.
            val animatable = (owner as ValueHolder).value as AnimatableState
            animatable.animateTo(startValue, target as MotionSpec)
        }
    }
}
