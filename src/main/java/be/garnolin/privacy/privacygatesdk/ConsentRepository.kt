/*
 * Persists consent cache state in the default shared preferences, grouped by key prefix: IABTCF_
 * and dpg-pg-backend- for consent data, dpg-pg-sdk- for SDK state. saveConsent replaces the
 * consent data, writes the validity flag and expiration date, then reads them back through
 * fetchConsentCacheInfo. ConsentIdResolver reads and writes the id through consentId and
 * setConsentId. Read failures are counted and return null, while write failures are counted and
 * rethrown.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

import androidx.preference.PreferenceManager

import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

import java.text.SimpleDateFormat
import java.util.Date

internal open class ConsentRepository(
    context: Context,
    private val metricsService: MetricsService
) {
    companion object {
        /**
         * The pattern has no zone, so format and parse use the device default time zone. It keeps
         * only seconds, so milliseconds are dropped on a round trip.
         */
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        /**
         * Only queues removals on the caller's editor. On apply, SharedPreferences performs
         * removals before puts, so keys re-inserted through the same editor survive.
         */
        private fun deleteMobileStorageData(editor: Editor, sharedPreferences: SharedPreferences) {
            for (item in sharedPreferences.all) {
                // IS_AUTHENTICATED_CONSENT uses the dpg-pg-backend- prefix, so it is cleared here
                // and refilled from mobile storage data, not kept with SDK state.
                if (item.key.startsWith("IABTCF_") || item.key.startsWith("dpg-pg-backend-")) {
                    editor.remove(item.key)
                }
            }
        }

        private fun deleteSdkData(editor: Editor, sharedPreferences: SharedPreferences) {
            for (item in sharedPreferences.all) {
                // Covers the consent id, validity flag and expiration date, so after deleteAll the
                // resolver generates or adopts a new id.
                if (item.key.startsWith("dpg-pg-sdk-")) {
                    editor.remove(item.key)
                }
            }
        }

        internal fun deleteAll(context: Context) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sharedPreferences.edit()
            deleteMobileStorageData(editor, sharedPreferences)
            deleteSdkData(editor, sharedPreferences)
            // Both groups of removals go through one editor and one apply.
            editor.apply()
        }
    }

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    enum class StorageKey(val value: String) {
        CONSENT_ID("dpg-pg-sdk-consent-id"),
        HAS_VALID_CONSENT(value = "dpg-pg-sdk-has-valid-consent"),
        CACHE_EXPIRATION_DATE("dpg-pg-sdk-cache-expiration-date"),
        IS_AUTHENTICATED_CONSENT("dpg-pg-backend-is-authenticated-consent")
    }

    private fun insertMobileStorageData(
        mobileStorageData: Map<String, Any?>,
        editor: Editor
    ) {
        for ((key, value) in mobileStorageData) {
            // Numbers are truncated to Int, for example 2.7 becomes 2. Booleans are stored as
            // "true" or "false", and a null value is stored as the string "null".
            when (value) {
                is Number -> editor.putInt(key, value.toInt())
                else -> editor.putString(key, value.toString())
            }
        }
    }

    private fun setStringValue(
        key: StorageKey,
        value: String
    ) {
        val editor = sharedPreferences.edit()
        editor.putString(key.value, value)
        editor.apply()
    }

    private fun getBooleanValue(key: StorageKey): Boolean {
        // A missing flag reads as false.
        return sharedPreferences.getBoolean(key.value, false)
    }

    private fun getStringValue(key: StorageKey): String? {
        return sharedPreferences.getString(key.value, null)
    }

    internal open fun fetchConsentCacheInfo(): ConsentCacheInfo? {
        try {
            val hasValidConsent = getBooleanValue(StorageKey.HAS_VALID_CONSENT)
            val cacheExpirationStringDate = getStringValue(StorageKey.CACHE_EXPIRATION_DATE)
            // No stored expiration date means nothing has been saved yet, so the result is null.
            return if (cacheExpirationStringDate.isNullOrBlank()) {
                null
            } else {
                // An unparseable date throws and is counted below as a failed read.
                val cacheExpirationDate = formatter.parse(cacheExpirationStringDate)
                // Compared as a string because insertMobileStorageData stores non-numbers through
                // toString. The fallback consent stores "false".
                val isAuthenticatedConsent = getStringValue(StorageKey.IS_AUTHENTICATED_CONSENT) == "true"
                ConsentCacheInfo(
                    hasValidConsent = hasValidConsent,
                    cacheExpirationDate = cacheExpirationDate,
                    isAuthenticatedConsent = isAuthenticatedConsent
                )
            }
        } catch (e: Exception) {
            metricsService.countError(errorMessage = ErrorMessage.FAILED_TO_READ_CACHE)
            return null
        }
    }

    internal open fun saveConsent(
        consent: ConsentForStorage,
        expirationDate: Date
    ): ConsentCacheInfo? {
        try {
            val editor = sharedPreferences.edit()
            // With a null map, the existing consent entries stay as they are.
            if (consent.mobileStorageData != null) {
                deleteMobileStorageData(editor, sharedPreferences)
                insertMobileStorageData(consent.mobileStorageData, editor)
            }
            editor.putBoolean(StorageKey.HAS_VALID_CONSENT.value, consent.hasValidConsent)
            editor.putString(StorageKey.CACHE_EXPIRATION_DATE.value, formatter.format(expirationDate))
            editor.apply()
            // apply updates the in-memory preferences at once, so this read sees the new values,
            // with the date truncated to seconds.
            return this.fetchConsentCacheInfo()
        } catch (e: Exception) {
            metricsService.countError(
                errorMessage = ErrorMessage.FAILED_TO_WRITE_TO_CACHE_LOCAL_STORAGE,
                throwable = e,
            )
            // Rethrown after counting so the caller sees that the save failed.
            throw e
        }
    }

    open val consentId: String? get() = getStringValue(StorageKey.CONSENT_ID)

    /**
     * Returns its argument so ConsentIdResolver can use the call as an expression.
     */
    open fun setConsentId(consentId: String): String {
        setStringValue(StorageKey.CONSENT_ID, consentId)
        return consentId
    }
}
