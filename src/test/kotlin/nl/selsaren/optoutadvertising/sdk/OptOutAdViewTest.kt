package nl.selsaren.optoutadvertising.sdk

import android.os.Looper
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OptOutAdViewTest {
    @Test
    fun aSlotWithoutAnAdReportsFailureToTheCaller() {
        OptOutAdvertising.initialize(publisherId = "publisher")
        val view = OptOutAdView(RuntimeEnvironment.getApplication())
        view.configure(AdSlot.Default("home-top"))
        var failure: Throwable? = null

        view.loadAd(object : AdResultHandler {
            override fun onSuccess(adResponse: AdResponse) = Unit

            override fun onFailure(exception: Throwable) {
                failure = exception
            }
        })
        // The load runs on the SDK's executor and posts its result to the main thread.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (failure != null) return@repeat
            Thread.sleep(20)
        }

        assertNotNull(failure)
    }
}
