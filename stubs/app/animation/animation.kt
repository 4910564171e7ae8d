// Stand-in: ComposeFunction3 is Kotlin's Function3 (a composable lambda with one argument: the argument, the
// composer and $changed), as in the iy stand-in.
package app.animation

typealias ComposeFunction3<P1, P2, P3, R> = kotlin.jvm.functions.Function3<P1, P2, P3, R>
// Stand-in for app.animation.AnimatableState, the copy of Compose animation-core's Animatable (kept out as a library copy): the served Animatable of a Float.

typealias AnimatableState = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
