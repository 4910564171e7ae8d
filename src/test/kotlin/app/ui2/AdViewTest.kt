/*
 * Checks how the Compose ad slots use the application's ad entry point. AdApp records each config
 * and targeting pair passed to prepareDialog, calls onAdReady with "creative-1" at once and
 * returns an empty View. show composes content in a fresh activity and advances the main looper in
 * two rounds of five 50 ms steps, requesting a layout in between. The feed slot must make one
 * request with empty targeting and report one impression for its slot. A slot without config must
 * make no request and never call onLoaded.
 */
package app.ui2

import ads.AdTargeting
import ads.ApplicationEntryPoint
import ads.TargetedAdConfig
import android.app.Application
import app.ads.feed.FeedAdView
import app.folder5.AdInfo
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
        /**
         * Robolectric creates this application, so tests reach the list through the app getter
         * below.
         */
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

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        // Five idles of 50 ms move the looper clock 250 ms before the layout request and another
        // 250 ms after it.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        activity.window.decorView.requestLayout()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    @Test
    fun feedSlotAsksTheAppForItsAdAndReportsTheShownAdOnceForItsSlot() {
        val config = TargetedAdConfig("""{"adUnit":"/folders/mid1"}""", AdTargeting(null, null, null, null))
        val impressions = mutableListOf<Pair<AdInfo, String>>()

        show {
            // The impression callback records the slot it was given together with the id reported
            // as shown.
            FeedAdView(config, mutableMapOf(), { _, _ -> }, AdInfo.MID2, { slot, id -> impressions += slot to id }, {})
        }

        assertEquals(listOf(config to emptyMap<String, String>()), app.requests)
        // The impression carries the id that AdApp passed to onAdReady.
        assertEquals(listOf(AdInfo.MID2 to "creative-1"), impressions)
    }

    @Test
    fun slotWithoutConfigShowsNothing() {
        val loaded = mutableListOf<String>()

        show { AdView(null, onClick = {}, onLoaded = { loaded += it }, onImpression = null) }

        assertEquals(emptyList<Any>(), app.requests)
        assertEquals(emptyList<String>(), loaded)
    }
}
