/*
 * Three DragController extensions forward a drag vector to dragConfig: user input under UserInput
 * priority, a release, or a moveBy with the packed offset.
 */
package app.motion

import app.geometry.PackedOffset
import app.ui4.InputPriority

suspend fun DragController.sendUserInput(
    dragVector: Long
) {
    dragConfig.runWithPriority(InputPriority.UserInput, RestartLambda(dragVector, null))
}

suspend fun DragController.sendValue(
    dragVector: Long
) {
    dragConfig.release(dragVector, true)
}

suspend fun DragController.sendPackedOffset(
    dragVector: PackedOffset
) = DragActions.moveBy(dragConfig, dragVector.packed)
