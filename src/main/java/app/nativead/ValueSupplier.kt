/*
 * Serves many small reads and writes on one state holder, chosen by kind. It can format a
 * millisecond count, return the value with or without a null check, or write true, false, "" or
 * the negated flag. It can also wrap or call a stored function, or compute a ratio from a stored
 * rect.
 */
package app.nativead

import java.util.concurrent.TimeUnit
import kotlin.Unit
import snapshot.e1_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.geometry.Rect

class ValueSupplier(
    val source: e1_2,
    val kind: Int,
) : Function0<Any?> {

    /**
     * The content argument only selects kind 0; nothing from it is kept.
     */
    constructor(content: VideoCountdownContent, source: e1_2) : this(source, 0)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val duration = (source.value as Number).toLong()
                val unit = TimeUnit.MILLISECONDS
                // Hours wrap at 24, and minutes and seconds at 60. Example: 3,725,000 gives
                // "1:02:05", 65,000 gives "01:05", 9,000 gives "00:09", and -2,000 gives an empty
                // string.
                val hours = unit.toHours(duration).toInt() % 24
                val minutes = unit.toMinutes(duration).toInt() % 60
                val seconds = unit.toSeconds(duration).toInt() % 60
                val format = if (hours > 0) {
                    String.format("%d:%02d:%02d", hours, minutes, seconds)
                } else if (minutes > 0) {
                    String.format("%02d:%02d", minutes, seconds)
                } else if (seconds >= 0) {
                    String.format("00:%02d", seconds)
                } else {
                    return ""
                }

                return format
            }

            1, 2, 3 -> {
                val model = source.value as j4.e0_2?
                if (model == null) {
                    p1.a_2.d("Required value was null.")
                    throw sx.i_2(0)
                }

                return model
            }

            4 -> {
                source.value = true
                return Unit
            }

            5, 6, 7, 8 -> {
                source.value = ""
                return Unit
            }

            9 -> return LazyListScope(source.value as Function1<Any?, Unit>)

            10 -> return t1.l(source.value as Function1<Any?, Unit>)

            11 -> return (source.value as Function0<Any?>).invoke() as u1.a0_2

            12 -> return source.value as j4.e0_2?

            13 -> {
                source.value = !(source.value as Boolean)
                return Unit
            }

            14 -> {
                source.value = false
                return Unit
            }

            15 -> {
                val rect = source.value as Rect? ?: return null
                // Returns null when no rect is stored; otherwise it returns the ratio of (c - a)
                // to (d - b), so 200 over 100 gives 2.
                return (rect.c - rect.a) / (rect.d - rect.b)
            }

            16 -> {
                return source.value as List<*>?
            }

            else -> return source.value as Boolean
        }
    }
}
