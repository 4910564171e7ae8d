package nl.selsaren.optoutadvertising.sdk.consent

import nl.selsaren.optoutadvertising.sdk.network.NetworkDataRequester
import nl.selsaren.optoutadvertising.sdk.utils.asIntegerString

internal class ConsentManager {

    internal val dataRequester = NetworkDataRequester

    internal var hasBasicConsent = false
    internal var isLocationAllowed = false
    internal var idReadAllowed = false
    internal var isGdprRequired = true
    internal var tcfString = ""

    fun updateTransparencyAndConsent(isGdprRequired: Boolean, tcfString: String) {
            this.isGdprRequired = isGdprRequired
            this.tcfString = tcfString
            val paramMap =
                mapOf("gdpr" to isGdprRequired.asIntegerString(), "gdpr_consent" to tcfString)
            // The request runs on a new thread so the caller is not blocked; the fields above are
            // already stored before it starts.
            Thread { dataRequester.requestFakeTrackingData(paramMap) }.start()
    }
}
