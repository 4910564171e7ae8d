// Stands for Compose animation keyframes under the package animation: KeyframesConfig is
// KeyframesSpec.KeyframesSpecConfig<Float>; at(timeStamp, value) is its `value at timeStamp`.
package animation

import androidx.compose.animation.core.KeyframesSpec

typealias KeyframesConfig = KeyframesSpec.KeyframesSpecConfig<Float>

fun KeyframesSpec.KeyframesSpecConfig<Float>.at(timeStamp: Int, value: Float): KeyframesSpec.KeyframeEntity<Float> = value at timeStamp
