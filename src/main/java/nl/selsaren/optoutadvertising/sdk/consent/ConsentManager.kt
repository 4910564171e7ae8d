/*
 * Stores the GDPR flag and consent string a caller passes in, then asks the network requester on a
 * background thread what that consent allows and publishes the answer in three volatile flags. A
 * generation counter lets only the newest call's answer be written, so an older request that
 * finishes late cannot overwrite a newer one. Until an answer arrives, or if the request or
 * parsing fails, the flags keep their previous values, which start as false.
 */
package nl.selsaren.optoutadvertising.sdk.consent

import nl.selsaren.optoutadvertising.sdk.network.NetworkDataRequester
import nl.selsaren.optoutadvertising.sdk.utils.asIntegerString
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

internal class ConsentManager {

    internal val dataRequester = NetworkDataRequester

    @Volatile internal var hasBasicConsent = false
    @Volatile internal var isLocationAllowed = false
    @Volatile internal var idReadAllowed = false
    internal var isGdprRequired = true
    internal var tcfString = ""
    /**
     * Counts calls to updateTransparencyAndConsent; each background request captures the count it
     * was started with.
     */
    private val requestGeneration = AtomicInteger()

    fun updateTransparencyAndConsent(isGdprRequired: Boolean, tcfString: String) {
            this.isGdprRequired = isGdprRequired
            this.tcfString = tcfString
            val generation = requestGeneration.incrementAndGet()
            val paramMap =
                mapOf("gdpr" to isGdprRequired.asIntegerString(), "gdpr_consent" to tcfString)
            // The request runs on a new thread so the caller is not blocked; the fields above are
            // already stored before it starts. The ad server's answer sets what the consent allows.
            Thread {
                try {
                    val json = JSONObject(dataRequester.requestFakeTrackingData(paramMap))
                    // Two calls numbered 1 and 2 may both finish; only request 2 matches the
                    // counter, so only its three flags are written, as one locked step.
                    synchronized(requestGeneration) {
                        if (generation == requestGeneration.get()) {
                            idReadAllowed = json.getBoolean("idReadAllowed")
                            hasBasicConsent = json.getBoolean("basicConsent")
                            isLocationAllowed = json.getBoolean("gpsAllowed")
                        }
                    }
                } catch (e: Exception) {
                }
            }.start()
    }
}
