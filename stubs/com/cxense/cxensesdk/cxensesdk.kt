// Stands for the Cxense SDK (not served by the registry): events pushed are held as pending until
// sendPendingEvents(); nothing is sent. The advertising id is not read here, so it stays null.
package com.cxense.cxensesdk

import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdProvider {
    @JvmField
    var advertisingInfo: AdvertisingIdClient.Info? = null
}

class CxenseSdk private constructor() {
    @JvmField
    val advertisingIdProvider = AdvertisingIdProvider()
    val pendingEvents = ArrayList<Any>()

    fun pushEvents(vararg events: Any) {
        pendingEvents.addAll(events)
    }

    fun sendPendingEvents() {
        pendingEvents.clear()
    }

    companion object {
        private val instance = CxenseSdk()

        @JvmStatic
        fun getInstance(): CxenseSdk = instance
    }
}
