/*
 * Holds one touch report whose two positions are packed offsets in Long fields; toString passes
 * each through Offset.h before building the text instead of printing the raw Long.
 */
package app.ui.gesture

import kotlinx.datetime.Instant
import r3.h
import androidx.compose.ui.geometry.Offset

data class TouchResult(
    val positionInParent: Long,
    val parentAspectRatio: Float,
    val positionInTarget: Long,
    val targetAspectRatio: Float,
    val lastLayoutTimestamp: Instant
) {

    override fun toString(): String {
        val parentPosition = Offset.h(positionInParent)
        val targetPosition = Offset.h(positionInTarget)
        return "TouchResult(positionInParent=" + parentPosition + ", parentAspectRatio=" + parentAspectRatio +
            ", positionInTarget=" + targetPosition + ", targetAspectRatio=" + targetAspectRatio +
            ", lastLayoutTimestamp=" + lastLayoutTimestamp + ")"
    }
}
