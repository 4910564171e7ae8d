package app.motion

/**
 * y is masked to its low 32 bits, so sign extension from a negative y cannot overwrite x.
 */
suspend fun DragController.setPosition(
    x: Float,
    y: Float
) {
    // Both coordinates go into one Long: x in the high 32 bits, y in the low 32 bits.
    DragActions.moveBy(dragConfig, (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
}
