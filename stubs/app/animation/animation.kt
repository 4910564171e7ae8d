// Stand-in: Function3 is Kotlin's Function3 (a composable lambda with one argument: the argument, the
// composer and $changed), as in the iy stand-in.
package app.animation

import kotlin.jvm.functions.Function3

// Stand-in for app.animation.AnimatableState, the copy of Compose animation-core's Animatable (kept out as a library copy): the served Animatable of a Float.

typealias AnimatableState = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
