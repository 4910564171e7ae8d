/*
 * Reports the device as a phone or a tablet, along with the platform API level as text. It also
 * keeps a mutable flow of network status that starts out unavailable with no capabilities.
 * getDeviceInfo reads the configuration each time it is called, so its result follows the
 * configuration in force at that moment.
 */
package app.device

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import kotlinx.coroutines.flow.MutableStateFlow

class DeviceInfoProvider2(
        val context: Context,
): DeviceStateProvider {

    /**
     * The initial value is all false with null capabilities; it only changes when a caller writes
     * through networkState.
     */
    private val currentNetwork = MutableStateFlow(
            CurrentNetwork(
                    isListening = false,
                    networkCapabilities = null,
                    isAvailable = false,
                    isBlocked = false
            )
    )

    /** The default network as the launch screen's callback last reported it. */
    val networkState: MutableStateFlow<CurrentNetwork> get() = currentNetwork

    @Suppress("TooGenericExceptionCaught")
    override fun getDeviceInfo(): DeviceInfo {
        var deviceType = DeviceType.PHONE
        val androidLayout =  context.resources.configuration.screenLayout
        // screenLayout packs several fields, and this mask keeps only the size bits, so direction
        // or long-screen flags cannot change the match.
        val screenSizeMask = Configuration.SCREENLAYOUT_SIZE_MASK
        // Only XLARGE becomes TABLET; SMALL, NORMAL, LARGE and undefined sizes all stay PHONE.
        when (androidLayout and screenSizeMask) {
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> deviceType =  DeviceType.TABLET // 4
        }
        // The SDK level is turned into decimal text, so level 34 becomes "34".
        val apiVersion = Build.VERSION.SDK_INT.toString()
        return DeviceInfo(deviceType, apiVersion)
    }
}
