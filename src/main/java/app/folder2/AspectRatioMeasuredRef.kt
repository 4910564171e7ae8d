/*
 * Stores a newly measured aspect ratio into a shared float state.
 */
package app.folder2

import androidx.compose.runtime.MutableFloatState

internal fun onAspectRationMeasured(aspectRatio: MutableFloatState, ratio: Float) {
    aspectRatio.floatValue = ratio
}
