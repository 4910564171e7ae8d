// Stands for Compose animation: animation.AnimatedScope = AnimatedContentScope (the receiver of a
// navigation-compose destination's content).
// Stands for Compose animation keyframes under the package animation: KeyframesConfig is
// KeyframesSpec.KeyframesSpecConfig<Float>; at(timeStamp, value) is its `value at timeStamp`.
package animation

import androidx.compose.animation.core.KeyframesSpec

typealias AnimatedScope = androidx.compose.animation.AnimatedContentScope

typealias KeyframesConfig = KeyframesSpec.KeyframesSpecConfig<Float>

fun KeyframesSpec.KeyframesSpecConfig<Float>.at(timeStamp: Int, value: Float): KeyframesSpec.KeyframeEntity<Float> = value at timeStamp
