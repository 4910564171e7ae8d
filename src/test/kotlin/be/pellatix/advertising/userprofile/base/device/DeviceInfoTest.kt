/*
 * Checks that the advertising id is fetched again on each call: the stub builds fresh info from
 * the current flag, and once ad tracking is limited the id comes back as an empty string.
 */
package be.pellatix.advertising.userprofile.base.device

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceInfoTest {
    @Test
    fun limitingAdTrackingAfterTheFirstFetchHidesTheAdvertisingId() {
        var limited = false
        // The lambda reads limited at call time, so changing it later affects the next fetch.
        val deviceInfo = DeviceInfo(AdvertisingInfo { AdvertisingIdClient.Info("ad-id", limited) })
        val context = RuntimeEnvironment.getApplication()
        assertEquals("ad-id", deviceInfo.advertisingId(context))
        limited = true
        assertEquals("", deviceInfo.advertisingId(context))
    }
}
