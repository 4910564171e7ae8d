/*
 * Watches the first pointer change of each event and reports where it falls inside a target
 * rectangle, as fractions of both the start rectangle and the target. Offsets from each event
 * accumulate in total, and the loop ends once their squared length passes slop. Until then, each
 * qualifying event may call onResult again. A null start or target rectangle ends the detector at
 * once without a result.
 */
package app.ui.gesture

import app.relocation.RelocationLambda
import app.util2.SafeCall
import f4.p_2
import f4.s0_2
import kotlinx.datetime.Instant
import app.motion.f3_2
import snapshot.e1_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

class TouchDetector(
    val slop: Float,
    val onResult: (TouchResult) -> Unit,
    val startState: e1_2<Rect?>,
    val stateHolder: e1_2<Rect?>,
    val timestampHolder: e1_2<Instant?>
) {

    suspend operator fun invoke(scope: s0_2) {
        f3_2.c(scope, 2)
        val pass = p_2.Final
        var consumed = false
        var total = 0L
        while (!consumed) {
            // Events with no changes are skipped and add nothing to the total.
            val change = scope.b(pass).a.firstOrNull()
            if (change != null) {
                val position = change.c
                val newTotal = Offset.f(total, Offset.e(position, change.g))
                total = newTotal
                val totalX = Float.fromBits((newTotal shr 32).toInt())
                val totalY = Float.fromBits((newTotal and 0xffffffffL).toInt())
                // squared movement is compared with the slop
                if (totalY * totalY + totalX * totalX > slop) {
                    consumed = true
                }
                val origin = startState.value ?: return
                val top = origin.b
                val left = origin.a
                if (!change.d && !origin.f()) {
                    val width = origin.c - left
                    val height = origin.d - top
                    val x = Float.fromBits((position shr 32).toInt())
                    val y = Float.fromBits((position and 0xffffffffL).toInt())
                    val positionInParent = ((x / width).toRawBits().toLong() shl 32) or
                        ((y / height).toRawBits().toLong() and 0xffffffffL)
                    val target = stateHolder.value ?: return
                    // The target is shifted by (-left, -top), which moves it into the start
                    // rectangle's frame, the same frame the position is divided against above.
                    val translated = target.i(
                        ((-top).toRawBits().toLong() and 0xffffffffL) or ((-left).toRawBits().toLong() shl 32)
                    )
                    val targetLeft = translated.a
                    // For a shifted target from 100 to 300, an x of 200 gives 0.5. A result is
                    // sent only when both fractions lie in 0 to 1.
                    val fractionX = (x - targetLeft) / (translated.c - targetLeft)
                    val targetTop = translated.b
                    val fractionY = (y - targetTop) / (translated.d - targetTop)
                    val positionInTarget = (fractionX.toRawBits().toLong() shl 32) or
                        (fractionY.toRawBits().toLong() and 0xffffffffL)
                    if (0.0f <= fractionX && fractionX <= 1.0f && 0.0f <= fractionY && fractionY <= 1.0f) {
                        onResult(
                            TouchResult(
                                positionInParent = positionInParent,
                                parentAspectRatio = (SafeCall.call("Failed to call block", RelocationLambda(origin, 1)) as Float?)
                                    ?: 0.0f,
                                positionInTarget = positionInTarget,
                                targetAspectRatio = (SafeCall.call("Failed to call block", RelocationLambda(target, 1)) as Float?)
                                    ?: 0.0f,
                                lastLayoutTimestamp = timestampHolder.value ?: Instant.DISTANT_PAST
                            )
                        )
                    }
                }
            }
        }
    }
}
