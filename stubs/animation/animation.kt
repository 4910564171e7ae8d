// Stands for Compose animation keyframes under the package animation: at(timeStamp, value) is
// KeyframesSpec.KeyframesSpecConfig's `value at timeStamp`.
package animation

import androidx.compose.animation.core.KeyframesSpec

fun KeyframesSpec.KeyframesSpecConfig<Float>.at(timeStamp: Int, value: Float): KeyframesSpec.KeyframeEntity<Float> = value at timeStamp
