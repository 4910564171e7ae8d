/*
 * Reads fixed device facts when constructed and fills in the advertising id later from a
 * background thread.
 */
package nl.selsaren.optoutadvertising.sdk.datacollection

import android.content.Context
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import nl.selsaren.optoutadvertising.sdk.R

internal class DeviceDataCollectorImpl(private val context: Context) :
    DeviceDataCollector {

    /**
     * Stays null until the background lookup finishes, and stays null for good if that lookup
     * throws.
     */
    override var advertisingId: String? = null
    override val osVersion: String = Build.VERSION.RELEASE
    override val sdkVersion: String = "1.6.7"
    override val deviceType: String = context.resources.getString(R.string.device_type)

    override val os: String
        get() = "android"

    init {
        // The advertising id has to be read off the main thread
        Thread {
            // runCatching turns any failure of the lookup into null instead of crashing the
            // thread.
            advertisingId = runCatching {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            }.getOrNull()
        }.start()
    }
}
