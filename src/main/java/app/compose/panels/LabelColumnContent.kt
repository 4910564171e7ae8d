/*
 * LabelColumnContent draws a label text with padding and a font size set by compact, then a padded
 * box coloured from y_2.c. The box shows both text lines through LabelLambda.
 */
package app.compose.panels

import app.ui2.a7
import app.ui2.b0_2
import app.ui2.d0_2
import app.ui2.e0_2
import app.ui2.h8_2
import androidx.compose.runtime.Composer
import density.w_2
import kotlin.Unit
import labels.LabelLambda
import app.color.y_2
import v7.q_2
import v7.r_2
import kotlin.jvm.functions.Function3

class LabelColumnContent(
    val label: String, val compact: Boolean, val labelColor: Long, val line1: String, val line2: String
) : Function3 {

    /**
     * p1 and p3 are unused, and p2 must be a Composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer

        // Compact gives top 8, bottom 4 and a7.c(16); otherwise the values are top 0, bottom 8 and
        // a7.c(20).
        val topPadding = if (compact) 8f else 0f
        val bottomPadding = if (compact) 4f else 8f
        h8_2.b(
            label,
            r_2(d0_2.c(0f), d0_2.c(topPadding), d0_2.c(0f), d0_2.c(bottomPadding)),
            z7.d_2(a8.g_2(labelColor), w_2(a7.c(if (compact) 16 else 20)), 124),
            0, composer, 0
        )

        // The same value is used on all four sides: 4 when compact, 8 otherwise.
        val boxPadding: q_2 = d0_2.c(if (compact) 4f else 8f)
        val boxModifier = e0_2.a(r_2(boxPadding, boxPadding, boxPadding, boxPadding))
            .d(n7.c_2(a8.g_2(y_2.c)))
        b0_2.a(
            boxModifier, null, f3.f_2.e(
                1596915257, LabelLambda(line1, line2, 1, 0.toByte()), composer
            ), composer, 384
        )
        return Unit
    }
}
