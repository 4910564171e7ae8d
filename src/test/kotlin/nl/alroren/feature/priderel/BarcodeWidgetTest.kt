/*
 * Drives the barcode home-screen widget end to end under Robolectric with native graphics. It
 * reads the receiver and configuration activity from the manifest and widget XML, binds a widget
 * id, stores a card through ScanBarcodeViewModel, and picks it in
 * BarcodeWidgetConfigurationActivity. The widget's views are then laid out at a launcher size, and
 * the drawn barcode is decoded with ZXing, so the test checks what the widget shows rather than
 * stored state alone. The app's Koin graph is started on the inherited server, oauth and scope
 * plus EventsStandIn. close cancels WorkManager work, closes the database, stops Koin and stops
 * the events server.
 */
package nl.alroren.feature.priderel

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SizeF
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import app.folder5.RetailerId
import app.loyalty.cards.ScanBarcodeViewModel
import app.priderel.CardKeys
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import kotlinx.coroutines.runBlocking
import nl.alroren.androidapp.room.AlrorenDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.xmlpull.v1.XmlPullParser
import standin.events.EventsStandIn
import testing.clickText
import testing.texts

/** The home-screen barcode widget as a launcher adds it: its configuration activity picks a stored card, the receiver draws it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeWidgetTest : testing.StandInServerTest() {
    private val context = RuntimeEnvironment.getApplication()
    private val events = EventsStandIn()
    /**
     * Starts the app's Koin graph with the inherited server and oauth URLs, the events URL and the
     * inherited scope.
     */
    private val app: Koin = testing.startAppKoin(server.url, oauth.baseUrl, events.url, scope).koin
    private val widgets = AppWidgetManager.getInstance(context)

    override fun close() {
        // Waits for cancelAllWork to finish before the database closes, so no widget work is left
        // reading it; skipped when the test never initialised WorkManager.
        if (WorkManager.isInitialized()) WorkManager.getInstance(context).cancelAllWork().result.get()
        app.get<AlrorenDatabase>().close()
        stopKoin()
        events.stop()
    }

    /** What the launcher reads of the app's widget: its receiver (the manifest) and its configuration activity (the widget info). */
    private fun installedWidget(): AppWidgetProviderInfo {
        // single() fails unless exactly one receiver in the package handles
        // ACTION_APPWIDGET_UPDATE, which is taken as the widget provider.
        val receiver = context.packageManager.queryBroadcastReceivers(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName), PackageManager.GET_META_DATA,
        ).single().activityInfo
        val xml = context.resources.getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        // Advances to the first start tag, the provider element, whose android:configure attribute
        // names the configuration activity.
        while (xml.next() != XmlPullParser.START_TAG) Unit
        return AppWidgetProviderInfo().apply {
            provider = ComponentName(receiver.packageName, receiver.name)
            // The attribute value is used as a class name inside the app's package.
            configure = ComponentName(context.packageName, xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"))
        }
    }

    /** The launcher adds widget [id] and opens its configuration with the stored cards. */
    private fun configure(id: Int): BarcodeWidgetConfigurationActivity {
        // Stores a card for retailer 1 with this number, so the configuration list has an entry to
        // show and pick.
        app.get<ScanBarcodeViewModel>().onBarcodeScanned(RetailerId("1"), "5901234123457", "32")
        val info = installedWidget()
        // Binds the id to the widget provider in the shadow manager, as a launcher does before
        // opening configuration.
        shadowOf(widgets).addBoundWidget(id, info)
        val activity = Robolectric.buildActivity(
            BarcodeWidgetConfigurationActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id),
        ).setup().get()
        // The card list loads asynchronously; this returns once the number is shown, or after 20
        // seconds without failing.
        waitUntil { "5901234123457" in activity.texts() }
        return activity
    }

    /**
     * Reads the widget's Glance preferences state by id and looks up the stored card number, which
     * is null when nothing was saved.
     */
    private fun storedNumber(id: Int): Any? = runBlocking {
        getAppWidgetState(context, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(context).getGlanceIdBy(id))
    }[CardKeys.numberKey as Preferences.Key<*>]

    /**
     * Collects every ImageView of a view tree depth first; texts below does the same for TextView
     * text.
     */
    private fun images(view: View?): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The barcode that the widget shows when the launcher lays it out at [width]x[height] dp, read back from its image as
     * drawn there; none while the drawn barcode is under 10 dp high, too low to scan from a screen.
     */
    private fun drawnBarcode(id: Int, width: Int = 320, height: Int = 200): String? {
        // Null while no views have been applied for this id yet.
        val view = shadowOf(widgets).getViewFor(id) ?: return null
        val density = context.resources.displayMetrics.density
        // Measures at exactly dp times density in pixels, for example 320 dp at density 2 gives
        // 640 px, then lays out at that size so image heights follow the widget layout.
        view.measure(View.MeasureSpec.makeMeasureSpec((width * density).toInt(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((height * density).toInt(), View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // The first ImageView holding a bitmap and at least 10 dp high; when there is none, the
        // result is null.
        val image = images(view).firstOrNull { it.drawable is BitmapDrawable && it.height >= 10 * density } ?: return null
        // Draws the ImageView onto a white bitmap of its own size, so the decoder sees the view as
        // shown, with its scaling, rather than the source bitmap.
        val drawn = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888).also { Canvas(it).apply { drawColor(Color.WHITE); image.draw(this) } }
        val pixels = IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }
        // ZXing throws when it finds no readable barcode; waitUntil runs calls through
        // runCatching, so that counts as not ready yet.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(drawn.width, drawn.height, pixels)))).text
    }

    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // An exception from check counts as false; the loop ends after 20 seconds without failing,
        // so callers assert afterwards.
        while (!runCatching(check).getOrDefault(false) && System.currentTimeMillis() < end) {
            testing.settle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPickedCardIsTheWidgetsAndTheReceiverDrawsItsBarcode() {
        // The app's start-up provider starts WorkManager, which runs the widget's sessions in the app's
        // main process (on a device its process name is the package name; the host leaves it empty).
        context.applicationInfo.processName = context.packageName
        // Initialises WorkManager as the start-up provider would, unless it is already
        // initialised.
        if (!WorkManager.isInitialized()) WorkManagerInitializer().create(context)
        val activity = configure(7)
        // Picking the card should end the activity with RESULT_OK and the widget id, which the
        // next two lines check.
        activity.clickText("Bakkerij Brood")

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // The first draw happens in background work; waiting until a barcode decodes avoids
        // asserting on an undrawn widget.
        waitUntil { drawnBarcode(7) != null }
        assertEquals("5901234123457", drawnBarcode(7))

        // The launcher gives the widget its size (320x200 dp), which the system hands to the receiver, and sends its
        // update: the card is drawn again, with its store name.
        val size = Bundle().apply { putParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, arrayListOf(SizeF(320f, 200f))) }
        widgets.updateAppWidgetOptions(7, size)
        val receiver = installedWidget().provider
        // Both broadcasts go explicitly to the receiver's component for widget 7, the options one
        // carrying the same size bundle.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setComponent(receiver).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, size))
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        // Waits for the redraw that includes the store name, then checks it and decodes the
        // barcode again.
        waitUntil { "Bakkerij Brood" in texts(shadowOf(widgets).getViewFor(7)) }
        assertTrue("Bakkerij Brood" in texts(shadowOf(widgets).getViewFor(7)))
        assertEquals("5901234123457", drawnBarcode(7))
    }

    @Test
    fun closingTheConfigurationLeavesTheWidgetWithoutACard() {
        val activity = configure(8)
        // Leaves configuration without picking a card.
        activity.onBackPressedDispatcher.onBackPressed()
        testing.settle()

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // No card number was written to the widget's Glance state.
        assertNull(storedNumber(8))
    }
}
