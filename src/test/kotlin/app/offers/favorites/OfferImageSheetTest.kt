package app.offers.favorites

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import app.messages.OfferDetailOverlayViewState
import coil3.asImage
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.settle
import testing.showContent

/** The offer overlay's image sheet (as OfferBottomSheetHost shows it) zooms by pinch up to 3x, stays inside its edges and resets on a double tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferImageSheetTest {
    private val scale = mutableStateOf(1f)
    private val offset = mutableStateOf(Offset.Zero)
    private var sheet = androidx.compose.ui.unit.IntSize.Zero

    @org.junit.After
    fun resetImages() = coil3.SingletonImageLoader.reset()

    @Test
    fun aPinchZoomsTheImageUpToThreeTimesAndADoubleTapResetsIt() {
        // Images come from a loader that answers every request with a 400 x 300 picture.
        coil3.SingletonImageLoader.setUnsafe(coil3.ImageLoader.Builder(org.robolectric.RuntimeEnvironment.getApplication()).components {
            add(coil3.intercept.Interceptor { chain ->
                val picture = android.graphics.drawable.ShapeDrawable().apply { intrinsicWidth = 400; intrinsicHeight = 300 }
                coil3.request.SuccessResult(picture.asImage(), chain.request, coil3.decode.DataSource.MEMORY)
            })
        }.build())
        val activity = showContent { androidx.compose.foundation.layout.Box(androidx.compose.ui.Modifier.onGloballyPositioned { sheet = it.size }) { SheetBody(offerImageSheetContent(OfferDetailOverlayViewState(URL("https://images.example/offer-1.jpg")), scale, offset)) } }
        val view = activity.window.decorView
        // The sheet is the image and its 16dp margins above and below.
        val end = System.currentTimeMillis() + 10_000
        while (sheet.height <= 32 && System.currentTimeMillis() < end) { settle(); Thread.sleep(20) }
        val cx = view.width / 2f
        val cy = 100f

        // Two fingers move apart to twice their distance: the image grows (by what they moved past the touch slop).
        pinch(view, cx, cy, from = 50f, to = 100f)
        assertTrue("scale ${scale.value}", scale.value > 1.3f && scale.value <= 2f)
        // Further apart than 3x: the zoom stops at 3.
        pinch(view, cx, cy, from = 20f, to = 200f)
        assertEquals(3f, scale.value, 0.001f)
        // The image may move by at most the part that zooming pushed past each edge.
        val maxX = (scale.value - 1) * sheet.width / 2f
        assertTrue("the image moved past its edge: ${offset.value}", kotlin.math.abs(offset.value.x) <= maxX)

        // A double tap goes back to the whole image, centred.
        tap(view, cx, cy)
        tap(view, cx, cy)
        repeat(5) { settle() }
        assertEquals(1f, scale.value)
        assertEquals(Offset.Zero, offset.value)
    }

    private var time = SystemClock.uptimeMillis()

    private fun send(view: android.view.View, action: Int, vararg points: Pair<Float, Float>) {
        val properties = Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it].first; y = points[it].second; pressure = 1f; size = 1f } }
        time += 16
        val event = MotionEvent.obtain(time, time, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        settle()
    }

    private fun pinch(view: android.view.View, cx: Float, cy: Float, from: Float, to: Float) {
        send(view, MotionEvent.ACTION_DOWN, cx - from to cy)
        send(view, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - from to cy, cx + from to cy)
        for (step in 1..10) {
            val d = from + (to - from) * step / 10
            send(view, MotionEvent.ACTION_MOVE, cx - d to cy, cx + d to cy)
        }
        send(view, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - to to cy, cx + to to cy)
        send(view, MotionEvent.ACTION_UP, cx - to to cy)
        time += 500
    }

    private fun tap(view: android.view.View, x: Float, y: Float) {
        send(view, MotionEvent.ACTION_DOWN, x to y)
        send(view, MotionEvent.ACTION_UP, x to y)
        time += 100
    }
}
