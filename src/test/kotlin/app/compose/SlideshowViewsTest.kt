package app.compose

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.folder.ImageSlideshow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.settle
import testing.showContent

/** A folder page's image slideshow moves on by itself while its spread is on screen, and stays while it is not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SlideshowViewsTest {
    private val images = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val shown = mutableListOf<androidx.activity.ComponentActivity>()

    /** The slideshows leave their screens, so their moves stop before the next test. */
    @org.junit.After
    fun leave() {
        shown.forEach { it.setContent {} }
        settle()
    }

    @Before
    fun plainImages() = testing.plainImages(10, 10, images)

    /** The images the slideshow asked for in a second, each asked for once a page shows it. */
    private fun imagesShownInASecond(onScreen: Boolean): List<String> {
        // Each move to the next image takes 0.1 s, and the next move follows at once.
        val slideshow = ImageSlideshow(arrayListOf("https://example.nl/a.jpg", "https://example.nl/b.jpg"), null, 0.1, 0.0)
        shown += showContent { Box(Modifier.size(100.dp)) { SlideshowViews.Slideshow(slideshow, onScreen, 1f) } }
        repeat(20) { settle(); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
        return images.toList()
    }

    /**
     * Off screen it stays on its first image. On screen it moves on: to the second image, on to the end
     * page (the first image again), from which it jumps back to the first page.
     */
    @Test
    fun theSlideshowMovesOnWhileItsSpreadIsOnScreen() {
        val a = "https://example.nl/a.jpg"
        val b = "https://example.nl/b.jpg"
        assertEquals(setOf(a), imagesShownInASecond(onScreen = false).toSet())
        images.clear()
        assertEquals(listOf(a, b, a, a), imagesShownInASecond(onScreen = true).take(4))
    }
}
