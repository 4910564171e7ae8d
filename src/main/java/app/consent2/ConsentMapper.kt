/*
 * Turns whichever consent source is set into a flat map of is_* keys. The provider's
 * trackingConsents take priority, a stored TrackingConsent is the fallback, and with neither the
 * result is empty. Both fields are read again on each buildConsentMap call.
 */
package app.consent2

import app.settings.ConsentSource
import be.pellatix.tracking.base.model.TrackingConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

class ConsentMapper(val consentSource: ConsentSource?) : ConsentMapSource {

    var trackingConsent: TrackingConsent? = null
    var consentProvider: ConsentProvider? = null

    override fun buildConsentMap(): Map<String, Boolean?> {
        val map = consentProvider?.trackingConsents
        if (map != null) {
            val legacyKeyMap = ConsentKeys.legacyKeyMap
            val linkedHashMap = LinkedHashMap<String, Boolean?>()
            
            // Keys that are missing from legacyKeyMap or mapped to null are skipped. For example,
            // analytics=true becomes is_analytics=true, and advertising1 is dropped.
            map.forEach { (key, value) ->
                val mappedKey = legacyKeyMap[key]
                if (mappedKey != null) {
                    linkedHashMap[mappedKey] = value
                }
            }
            // Each target key still missing is looked up under its own name in the provider map,
            // falling back to false. This way the result always holds every non-null target.
            legacyKeyMap.values.forEach { mappedKey ->
                if (mappedKey != null && !linkedHashMap.containsKey(mappedKey)) {
                    linkedHashMap[mappedKey] = map[mappedKey] ?: false
                }
            }
            // Written last, so it overrides any has_given_consent value that came from the
            // provider.
            linkedHashMap["has_given_consent"] = true
            return linkedHashMap
        }

        val fallbackConsent = trackingConsent
        if (fallbackConsent != null) {
            return ConsentKeys.toConsentMap(fallbackConsent)
        }

        return emptyMap()
    }
}
