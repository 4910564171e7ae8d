package nl.selsaren.optoutadvertising.sdk

import android.os.Looper
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.datacollection.LocationDataCollector
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import nl.selsaren.optoutadvertising.sdk.webview.OptOutBridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import standin.optoutads.OptOutAdServerStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OptOutAdViewTest {
    private val adServer = OptOutAdServerStandIn()

    @Before
    fun setUp() {
        startKoin { properties(mapOf("optOutAdServerUrl" to adServer.url)) }
    }

    @After
    fun tearDown() {
        stopKoin()
        adServer.stop()
    }

    @Test
    fun aSlotWithoutAnAdReportsFailureToTheCallerAndIsHidden() {
        OptOutAdvertising.initialize(publisherId = "publisher")
        val view = OptOutAdView(RuntimeEnvironment.getApplication())
        view.configure(AdSlot.Default("home-top"))

        val failure = view.loadUntilItFails()

        // The ad server had no ad for the slot.
        assertEquals(1, adServer.adRequests.size)
        assertNotNull(failure)
        // The failed slot's web view is hidden.
        assertEquals(android.view.View.GONE, view.bridgeWebView().visibility)
    }

    @Test
    fun aScaledAdIsShownOnceItsPageHasLoadedEvenWithoutTheSdkScript() {
        OptOutAdvertising.initialize(publisherId = "publisher")
        val view = OptOutAdView(RuntimeEnvironment.getApplication())
        view.configure(AdSlot.Debug())
        val webView = view.bridgeWebView()

        // A debug slot renders its bundled 300x600 ad at once, scaled, so the view hides until the
        // page has loaded; the SDK's script (from its CDN) has not arrived.
        view.loadAd(null)
        shadowOf(webView).webViewClient.onPageFinished(webView, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(android.view.View.VISIBLE, webView.visibility)
    }

    @Test
    fun aNoScalingAdAfterAFailedLoadIsShown() {
        OptOutAdvertising.initialize(publisherId = "publisher")
        val view = OptOutAdView(RuntimeEnvironment.getApplication())
        view.configure(AdSlot.Default("home-top"))
        val webView = view.bridgeWebView()
        assertNotNull(view.loadUntilItFails())

        // The next load brings an ad that is not scaled, rendered as its lazy load does.
        webView.loadHtml(320, 250, "<div>ad</div>", noScaling = true)

        assertEquals(android.view.View.VISIBLE, webView.visibility)
    }

    @Test
    fun laterAdViewsRegisterNoFurtherLocationCollectorOnTheApplication() {
        OptOutAdvertising.initialize(publisherId = "publisher")
        val application = RuntimeEnvironment.getApplication()
        fun locationCollectors() = ReflectionHelpers.getField<List<Any>>(application, "mActivityLifecycleCallbacks")
            .count { it is LocationDataCollector }
        OptOutAdView(application)
        val registered = locationCollectors()

        OptOutAdView(application)
        OptOutAdView(application)

        assertEquals(registered, locationCollectors())
    }

    /** Loads the slot's ad and waits for its failure: the load runs on the SDK's executor and posts its result to the main thread. */
    private fun OptOutAdView.loadUntilItFails(): Throwable? {
        var failure: Throwable? = null
        loadAd(object : AdResultHandler {
            override fun onSuccess(adResponse: AdResponse) = Unit

            override fun onFailure(exception: Throwable) {
                failure = exception
            }
        })
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (failure != null) return failure
            Thread.sleep(20)
        }
        return failure
    }

    private fun OptOutAdView.bridgeWebView(): OptOutBridgeWebView =
        generateSequence<android.view.View>(this) { (it as? android.view.ViewGroup)?.getChildAt(0) }
            .filterIsInstance<OptOutBridgeWebView>().single()
}
