// Stand-in for the minified package i1: an animation value shape (c_2.d = value) named by a merged lambda.
package i1

import androidx.compose.animation.core.VectorConverter

abstract class c_2 { abstract fun d(): Any? }

// j_2: the animation spec an Animatable's animateTo takes (animation-core AnimationSpec of a Float).
typealias j_2 = androidx.compose.animation.core.AnimationSpec<Float>

// d_2 = animation-core's AnimationSpec helpers: j (value) = Float.VectorConverter,
// j(dampingRatio, stiffness, visibilityThreshold, mask) = spring; each mask bit keeps that argument at its default.
object d_2 {
    @JvmField val j: androidx.compose.animation.core.TwoWayConverter<Float, androidx.compose.animation.core.AnimationVector1D> =
        Float.VectorConverter
    fun j(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): androidx.compose.animation.core.SpringSpec<Any?> =
        androidx.compose.animation.core.spring(
            if (mask and 1 == 0) dampingRatio else androidx.compose.animation.core.Spring.DampingRatioNoBouncy,
            if (mask and 2 == 0) stiffness else androidx.compose.animation.core.Spring.StiffnessMedium,
            if (mask and 4 == 0) visibilityThreshold else null,
        )
}

// f2_2 = animation-core's TweenSpec of a Float: f2_2(durationMillis, delay, easing).
typealias f2_2 = androidx.compose.animation.core.TweenSpec<Float>

// z_2 = animation-core's EasingKt, its easings in their declaration order: a FastOutSlowIn, b LinearOutSlowIn,
// c FastOutLinearIn.
object z_2 {
    @JvmField val a: androidx.compose.animation.core.Easing = androidx.compose.animation.core.FastOutSlowInEasing
    @JvmField val b: androidx.compose.animation.core.Easing = androidx.compose.animation.core.LinearOutSlowInEasing
    @JvmField val c: androidx.compose.animation.core.Easing = androidx.compose.animation.core.FastOutLinearInEasing
}
