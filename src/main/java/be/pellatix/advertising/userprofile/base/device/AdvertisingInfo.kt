/*
 * Holds the limit-ad-tracking flag and advertising id that fetch reads through a replaceable
 * factory, which by default calls the Play services client. Until a fetch succeeds, the flag stays
 * true and the id stays null.
 */
package be.pellatix.advertising.userprofile.base.device

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal class AdvertisingInfo(
    val advertisingIdClientInfoFactory: (Context) -> AdvertisingIdClient.Info = { context ->
        AdvertisingIdClient.getAdvertisingIdInfo(context)
    }
) {

    var isLimitAdTrackingEnabled: Boolean = true

    var advertisingId: String? = null

    fun fetch(context: Context) {
        val advertisingIdInfo = advertisingIdClientInfoFactory(context)
        isLimitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled
        advertisingId = advertisingIdInfo.id
    }
}
