/*
 * Measures a composed loyalty card at an exact 400 px width with unbounded height, so the height
 * it asks for comes only from its own proportions. cardHeight builds a fresh activity, sets
 * cardSurface for a LoyaltyCard2 with the given format and number, idles the main looper so
 * composition runs, and measures the content root's first child.
 */
package app.ui.cards

import android.os.Looper
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.folder5.LoyaltyCard2
import app.folder5.RetailerId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The card is as tall as its barcode's proportions make it; a one-row (1-D) code gets 4:1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyCardSurfaceTest {

    private fun cardHeight(format: String, number: String): Int {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val card = LoyaltyCard2(1, "Card", "Shop", RetailerId("r1"), null, null, number, format)
        activity.setContent { cardSurface(card) {} }
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        view.measure(
            MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // EAN_13 gives 400 / 4 = 100; QR_CODE keeps its square shape and gives 400.
        return view.measuredHeight
    }

    @Test
    fun linearBarcodeGetsTheFourToOneFallback() {
        assertEquals(100, cardHeight("EAN_13", "5901234123457"))
    }

    @Test
    fun squareBarcodeKeepsItsOwnProportions() {
        assertEquals(400, cardHeight("QR_CODE", "5901234123457"))
    }
}
