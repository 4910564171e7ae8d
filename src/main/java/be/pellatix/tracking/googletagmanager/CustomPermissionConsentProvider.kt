package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import app.consent2.ConsentKeys
import app.consent2.ConsentMapper
import app.measurement2.ValueGetter
import be.pellatix.tracking.config.InitConfigHandler

/**
 * The CustomPermissionConsentProvider returns if the user has provided consent for a custom permission.
 *
 * [consentManager] consent manager to check for
 *
 */
@Keep
class CustomPermissionConsentProvider(
    private val consentManager: ConsentMapper? = InitConfigHandler.INSTANCE?.consentManager
) : ValueGetter {

    override fun getValue(parameters: Map<String, Any?>): String {
        // The default manager is read from InitConfigHandler once, at construction; one set up
        // later is not seen.
        val internalConsentManager = consentManager ?: return FALSE

        // try to cast the name to a string, if it's not a string, return false
        val permissionName = parameters["name"] as? String ?: return FALSE
        val consentProvider = internalConsentManager.consentProvider
        // A current consent provider takes precedence; the legacy tracking consent is consulted
        // only when it is null.
        return if (consentProvider != null) {
            consentProvider.hasCustomPermission(permissionName).toString()
        } else {
            // try to get the value from the legacy consent
            val value = internalConsentManager.trackingConsent?.let { consent ->
                ConsentKeys.toConsentMap(consent)?.get(permissionName).let {
                    // A missing key or non-Boolean entry counts as no consent, so the result is
                    // always "true" or "false".
                    if (it is Boolean) {
                        it
                    } else {
                        false
                    }
                }
            } ?: return FALSE

            value.toString()
        }
    }

    companion object {
        private const val FALSE = "false"
    }
}
