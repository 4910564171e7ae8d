/*
 * Serves as a one-argument function with two modes, picked by which constructor built it. (amount,
 * id) gives kind 0, which sets that item's amount in shopping_list_items on the SQLiteConnection
 * passed in. (id, amount) gives kind 1, which treats the argument as a DrawScope and passes both
 * fields to IndicatorPainter.draw, with a radius and spacing fitted to the draw height. Both modes
 * return Unit.
 */
package shopping.list

import app.closeable.GeneralUtils
import app.jobs.IndicatorDimens
import app.jobs.IndicatorPainter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.unit.LayoutDirection
import androidx.sqlite.SQLiteConnection

class ShoppingItemAmountUpdate : (Any?) -> Any? {
    val kind: Int
    val id: Long
    val amount: Int

    constructor(amount: Int, id: Long) {
        kind = 0
        this.amount = amount
        this.id = id
    }

    constructor(id: Long, amount: Int) {
        kind = 1
        this.id = id
        this.amount = amount
    }

    override fun invoke(p1: Any?): Any? {
        val p1x = p1

        when (kind) {
            // The cast throws if the argument is not a SQLiteConnection, and use closes the
            // statement after its single step.
            0 -> (p1x as SQLiteConnection).prepare("UPDATE shopping_list_items SET amount = ? WHERE id = ?").use { statement ->
                statement.bindLong(1, amount.toLong())
                statement.bindLong(2, id)
                statement.step()
            }

            else -> {
                val blendModes = p1x as DrawScope
                // the low 32 bits of the packed size value
                val radius =
                    Math.min(blendModes.toPx(IndicatorPainter.indicatorSize), Float.fromBits((blendModes.size() and 0xffffffffL).toInt()))
                val spacing = blendModes.toPx(IndicatorDimens.spacing)
                // This is half the height left beside the radius: a height of 40 px with a radius
                // of 24 px leaves 8 px.
                val availableSpace = (Float.fromBits((blendModes.size() and 0xffffffffL).toInt()) - radius) / 2
                // Spacing is capped at that space, so a 10 px spacing becomes 8 px; the negated
                // test also picks availableSpace when the two are equal.
                val effectiveSpacing = if (!(availableSpace > spacing)) availableSpace else spacing

                if (blendModes.layoutDirection == LayoutDirection.Rtl) {
                    val center = blendModes.center()
                    val iHolder = blendModes.drawContext()
                    val currentTimeout = iHolder.getTimeout()
                    iHolder.getEncoderConfig().save()
                    try {
                        // mirror horizontally for right-to-left layouts
                        iHolder.primary.scaleAround(-1.0F, 1.0F, center)
                        IndicatorPainter.draw(blendModes, amount, id, radius, effectiveSpacing)
                    } finally {
                        GeneralUtils.flushAndSetPosition(iHolder, currentTimeout)
                    }
                } else {
                    IndicatorPainter.draw(blendModes, amount, id, radius, effectiveSpacing)
                }
            }
        }
        return Unit
    }
}
