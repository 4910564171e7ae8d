package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import app.consent2.ConsentMapper
import app.measurement2.ValueGetter
import be.pellatix.tracking.config.InitConfigHandler

/**
 * TrackingConsentProvider provides tracking consent to GTM.
 */
@Keep
class TrackingConsentProvider(
    private val consentManager: ConsentMapper? = InitConfigHandler.INSTANCE?.consentManager
) : ValueGetter {

    override fun getValue(parameters: Map<String, Any?>): String {
        val internalConsentManager = this.consentManager ?: return FALSE

        // try to cast the name to a string, if it's not a string, return false
        val permissionName = parameters["name"] as? String ?: return FALSE

        // No consentProvider or legacy branch here; only the built map is read.
        val consentMap = internalConsentManager.buildConsentMap()

        // A missing key or non-Boolean value yields "false".
        return (consentMap[permissionName] ?: false).toString()
    }

    companion object {
        private const val FALSE = "false"
    }
}
