/*
 * Checks DeviceInfoProvider2 twice: on Robolectric's default configuration it expects PHONE with
 * "35", and with the xlarge screen qualifier it expects TABLET.
 */
package app.device

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceInfoProvider2Test {
    private fun info() = DeviceInfoProvider2(RuntimeEnvironment.getApplication()).getDeviceInfo()

    @Test
    fun aNormalScreenIsAPhone() {
        assertEquals(DeviceInfo(DeviceType.PHONE, "35"), info())
    }

    @Test
    @Config(qualifiers = "xlarge")
    fun anExtraLargeScreenIsATablet() {
        assertEquals(DeviceType.TABLET, info().deviceType)
    }
}
