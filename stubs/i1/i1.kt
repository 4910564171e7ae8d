// Stand-in for the minified package i1: an animation value shape (c_2.d = value) named by a merged lambda.
package i1

import androidx.compose.animation.core.VectorConverter

abstract class c_2 { abstract fun d(): Any? }

// j_2: the animation spec an Animatable's animateTo takes (animation-core AnimationSpec of a Float).
typealias j_2 = androidx.compose.animation.core.AnimationSpec<Float>

// d_2 = animation-core's AnimationSpec and AnimationState helpers: j (value) = Float.VectorConverter,
// j(dampingRatio, stiffness, visibilityThreshold, mask) = spring, k(duration, delay, easing, mask) = tween,
// e(state, value, velocity, mask) = AnimationState.copy; each mask bit keeps that argument at its default.
object d_2 {
    @JvmField val j: androidx.compose.animation.core.TwoWayConverter<Float, androidx.compose.animation.core.AnimationVector1D> =
        Float.VectorConverter
    fun j(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): androidx.compose.animation.core.SpringSpec<Any?> =
        androidx.compose.animation.core.spring(
            if (mask and 1 == 0) dampingRatio else androidx.compose.animation.core.Spring.DampingRatioNoBouncy,
            if (mask and 2 == 0) stiffness else androidx.compose.animation.core.Spring.StiffnessMedium,
            if (mask and 4 == 0) visibilityThreshold else null,
        )
    fun k(durationMillis: Int, delayMillis: Int, easing: androidx.compose.animation.core.Easing?, mask: Int): androidx.compose.animation.core.TweenSpec<Any?> =
        androidx.compose.animation.core.tween(
            if (mask and 1 == 0) durationMillis else androidx.compose.animation.core.AnimationConstants.DefaultDurationMillis,
            if (mask and 2 == 0) delayMillis else 0,
            if (mask and 4 == 0 && easing != null) easing else androidx.compose.animation.core.FastOutSlowInEasing,
        )
    fun e(
        state: androidx.compose.animation.core.AnimationState<Float, androidx.compose.animation.core.AnimationVector1D>,
        value: Float, velocity: Float, mask: Int,
    ): androidx.compose.animation.core.AnimationState<Float, androidx.compose.animation.core.AnimationVector1D> =
        androidx.compose.animation.core.AnimationState(
            if (mask and 1 == 0) value else state.value,
            if (mask and 2 == 0) velocity else state.velocity,
            state.lastFrameTimeNanos, state.finishedTimeNanos, state.isRunning,
        )
}
