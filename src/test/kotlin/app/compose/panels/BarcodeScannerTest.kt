/*
 * Runs the loyalty-card flow end to end under native graphics. A ZXing-made EAN-13 picture is
 * installed in StandInCamera, and the scan route stores a card and goes back. The card overview
 * then opens that card's details, and the details screen draws a barcode that is decoded from its
 * own pixels. Tapping remove finally empties the repository. A navigator registered through
 * startApp records goBack and navigateTo, and waitUntil polls between the steps.
 */
package app.compose.panels

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.activity.ComponentActivity
import app.folder5.RetailerId
import app.location.LoyaltyCardRepository
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.camera.StandInCamera
import testing.clickText
import testing.semanticsNodes
import testing.texts
import testing.showContent

/** Adding a card as a user does: the scanner reads the stand-in camera's picture, the card shows its barcode and goes again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeScannerTest : testing.StandInServerTest() {
    /** Keeps where the screens send the user. */
    private class RecordingNavigator : Navigator by GraphNavigator() {
        /**
         * Holds "goBack" strings and Destination objects in call order; every other Navigator call
         * goes to GraphNavigator.
         */
        val calls = mutableListOf<Any>()
        override fun goBack() { calls += "goBack" }
        override fun navigateTo(destination: Destination) { calls += destination }
    }

    private val navigator = RecordingNavigator()

    init {
        // Registered when the test instance is built, before any screen is shown, so screens that
        // take Navigator from Koin get this recorder.
        startApp(module { single<Navigator> { navigator } })
    }

    override fun close() {
        // Removes the camera's picture so it does not carry into later tests.
        StandInCamera.uninstall()
    }

    /** A picture of the EAN-13 barcode of [number], black bars on white, as the camera sees the card. */
    private fun barcodePicture(number: String): Bitmap {
        // Encodes the 13-digit number into a 640 by 480 bit matrix.
        val matrix = MultiFormatWriter().encode(number, BarcodeFormat.EAN_13, 640, 480)
        // Index it maps to column it % width and row it / width; with width 640, index 641 is
        // column 1, row 1.
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /** The barcode drawn on the screen, read back from its pixels. */
    private fun ComponentActivity.drawnBarcode(): String {
        val view = window.decorView
        // The view must already be laid out. A zero width or height makes createBitmap throw,
        // which the caller's runCatching absorbs while it waits.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // decode throws when it finds no barcode, so a screen that has not drawn one yet fails the
        // read instead of returning text.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    private fun waitUntil(check: () -> Boolean) {
        // Twenty-second limit, settling Compose and sleeping 20 ms per pass. On timeout it returns
        // silently, so the assertion after it is what fails.
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) {
            testing.settle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aScannedCardIsStoredWithItsNumberShowsItsBarcodeAndCanBeRemoved() {
        val cards = GlobalContext.get().get<LoyaltyCardRepository>()
        // Installed before the route is shown, so the scanner's frames are this picture.
        StandInCamera.install(barcodePicture("5901234123457"))
        // Granted up front so the route finds the CAMERA permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Every AppUi call on this proxy returns null.
        val appUi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppUi::class.java)) { _, _, _ -> null } as AppUi
        showContent { ScanBarcodeRoute(RetailerId("1"), appUi) }
        // The scan route going back is the signal that the scanned card has been handled.
        waitUntil { "goBack" in navigator.calls }
        // single() requires exactly one stored card.
        val card = runBlocking { cards.observeCards().first() }.single()
        assertEquals(listOf("5901234123457", "EAN_13", "Bakkerij Brood"), listOf(card.cardNumber, card.barcodeFormat, card.retailerName))

        // The overview lists it; a tap opens its details.
        val overview = showContent { PrideRelRoute() }
        waitUntil { "Bakkerij Brood" in overview.texts() }
        // Found by its test tag, and single fails if the overview shows more or fewer than one
        // small card; its click is invoked directly.
        overview.semanticsNodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == "small_loyalty_card" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(Destination.LoyaltyCardDetail(card.id), navigator.calls.last())

        val details = showContent { CardDetailRoute(card.id) }
        // Polls until the drawn screen decodes without throwing, that is until the barcode is on
        // screen.
        waitUntil { runCatching { details.drawnBarcode() }.isSuccess }
        assertEquals("5901234123457", details.drawnBarcode())

        details.clickText("Kaart verwijderen")
        // Waits until the removal reaches the repository's flow.
        waitUntil { runBlocking { cards.observeCards().first() }.isEmpty() }
        assertEquals(emptyList<Any>(), runBlocking { cards.observeCards().first() })
    }
}
