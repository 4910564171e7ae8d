// Stand-in for app.animation.AnimatableState, the copy of Compose animation-core's Animatable (kept out as a
// library copy): the served Animatable of a Float.
package app.animation

import kotlin.jvm.functions.Function3

typealias AnimatableState = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
