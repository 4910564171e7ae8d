/*
 * Exposes stored consent values by reading the default shared preferences on every property
 * access, so entries written by ConsentRepository.saveConsent show up without reloading. The
 * consent id comes from ConsentIdResolver. Missing string entries read as "".
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context

import androidx.preference.PreferenceManager

import kotlinx.serialization.json.Json

internal class ConsentProviderImpl(
    context: Context,
    private val consentIdResolver:ConsentIdResolver,):
    Consent {
    private val preferenceManager = PreferenceManager.getDefaultSharedPreferences(context)

    override val consentId: String get() = consentIdResolver.consentId

    override val tcString: String
        get() = preferenceManager.getString("dpg-pg-backend-tc-string", "") ?: ""

    override val dpgConsentString: String
        get() = preferenceManager.getString("dpg-pg-backend-dpg-consent-string", "") ?: ""

    override val dpgAdvertisingConsentString: String
        get() = preferenceManager.getString("dpg-pg-backend-dpg-advertising-consent-string", "") ?: ""

    override val customPermissionsString: String
        get() = preferenceManager.getString("dpg-pg-backend-custom-permissions", "") ?: ""

    override fun hasCustomPermission(permission: String): Boolean {
        // Exact entry match against a string such as "ad-free|use-dmoi"; an empty name is no entry.
        return permission.isNotEmpty() && (preferenceManager.getString("dpg-pg-backend-custom-permissions", "") ?: "").split("|").contains(permission)
    }

    override fun isCustomPurposeAllowed(purpose: String): Boolean {
        // Exact entry match against a string such as "functional|analytics"; an empty name is no entry.
        return purpose.isNotEmpty() && dpgConsentString.split("|").contains(purpose)
    }

    override val trackingConsents: Map<String, Boolean>
        get() {
            // A missing entry defaults to "{}" and decodes to an empty map. A stored null becomes
            // "", which fails to parse and lands in the catch below.
            val trackingConsentsString = preferenceManager.getString("dpg-pg-backend-tracking-consents", "{}") ?: ""
            return try {
                Json.decodeFromString<Map<String, Boolean>>(trackingConsentsString)
            } catch (e: Exception) {
                HashMap()
            }
        }
}
