/*
 * Covers two parts of card barcode rendering. barcodeFormatCode maps each known CardType to a
 * one-based index into zxing's BarcodeFormat entries and gives 0 for UNKNOWN. GridPainter paints
 * the set cells of a matrix, scaled to the draw size. Native graphics mode makes drawing into an
 * ImageBitmap produce real pixels to read back.
 */
package app.ui.cards

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.barcode.CardType
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoyaltyCardBarcodeTest {

    @Test
    fun everyKnownCardTypeEncodesInTheFormatOfItsName() {
        assertEquals(0, CardType.UNKNOWN.barcodeFormatCode())
        for (type in CardType.entries - CardType.UNKNOWN) {
            // Subtracting one turns the code into an index: code 1 picks the first BarcodeFormat
            // entry.
            val format = BarcodeFormat.entries[type.barcodeFormatCode() - 1]
            // Underscores are dropped on both sides, so names that differ only in underscores
            // still match.
            assertEquals(type.name.replace("_", ""), format.name.replace("_", ""))
        }
    }

    @Test
    fun painterFillsEachSetCellScaledToTheDrawArea() {
        // Two columns, one row: only the left cell is set.
        val painter = GridPainter(zq.b_2(BitMatrix(2, 1).apply { set(0, 0) }))
        // The intrinsic size is the matrix's width by height, here 2 by 1.
        assertEquals(Size(2f, 1f), painter.intrinsicSize)

        val bitmap = ImageBitmap(20, 10)
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(bitmap), Size(20f, 10f)) {
            with(painter) { draw(Size(20f, 10f)) }
        }
        val pixels = bitmap.toPixelMap()
        // Scaling 2×1 cells to 20×10 gives cells of 10×10, so cell (0,0) covers x and y 0 to 9:
        // (5,5) and (9,9) are black, while (10,5) falls in the unset cell and stays transparent.
        assertEquals(Color.Black, pixels[5, 5])
        assertEquals(Color.Black, pixels[9, 9])
        assertEquals(Color.Transparent, pixels[10, 5])
    }
}
