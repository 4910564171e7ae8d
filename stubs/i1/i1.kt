// Stand-in for the minified package i1: an animation value shape (c_2.d = value) named by a merged lambda.
package i1

abstract class c_2 { abstract fun d(): Any? }

// j_2: the animation spec an Animatable's animateTo takes (animation-core AnimationSpec of a Float).
typealias j_2 = androidx.compose.animation.core.AnimationSpec<Float>
