package app.ui2

import ads.AdTargeting
import ads.ApplicationEntryPoint
import ads.TargetedAdConfig
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.LifecycleOwner
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AdViewTest.AdApp::class)
class AdViewTest {
    /** An application whose ad provider has an ad ready at once. */
    class AdApp : Application(), ApplicationEntryPoint {
        val requests = mutableListOf<Pair<TargetedAdConfig, Map<String, String>>>()

        override fun prepareDialog(
            dialogContext: Context,
            lifecycleOwner: LifecycleOwner,
            config: TargetedAdConfig,
            targeting: Map<String, String>,
            content: (String, String) -> Unit,
            onDismissed: () -> Unit,
            onAdReady: (String) -> Unit,
            onAdClicked: (String) -> Unit,
            onAdImpression: (() -> Unit)?,
        ): View {
            requests += config to targeting
            onAdReady("creative-1")
            return View(dialogContext)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as AdApp

    private fun show(config: TargetedAdConfig?, loaded: MutableList<String>) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AdView(config, targeting = mapOf("page" to "home"), onClick = {}, onLoaded = { loaded += it }, onImpression = null)
        }
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        activity.window.decorView.requestLayout()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    @Test
    fun slotAsksTheAppForItsAdAndReportsTheLoadedAdOnce() {
        val config = TargetedAdConfig("""{"adUnit":"/folders/mid1"}""", AdTargeting(null, null, null, null))
        val loaded = mutableListOf<String>()

        show(config, loaded)

        assertEquals(listOf(config to mapOf("page" to "home")), app.requests)
        assertEquals(listOf("creative-1"), loaded)
    }

    @Test
    fun slotWithoutConfigShowsNothing() {
        val loaded = mutableListOf<String>()

        show(null, loaded)

        assertEquals(emptyList<Any>(), app.requests)
        assertEquals(emptyList<String>(), loaded)
    }
}
