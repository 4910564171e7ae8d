/*
 * Runs the advertising id helper in Robolectric's plain Application, where no advertising id can
 * be obtained, and checks that each call returns its empty answer instead of throwing.
 */
package ads.internal

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdvertisingIdHelperTest {
    @Test
    fun withoutPlayServicesEveryAttemptFailsAndNothingIsReported() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Two retries with a 1 ms delay keep the failing attempts short; after the last one the
        // result is null.
        assertNull(AdvertisingIdHelper.getAdvertisingIdInfoWithRetry(context, maxRetries = 2, delayMillis = 1L))
        assertNull(AdvertisingIdHelper.getAdvertisingId(context))
        // Without any id info, limit-ad-tracking reads false.
        assertFalse(AdvertisingIdHelper.isLimitAdTrackingEnabled(context))
    }
}
