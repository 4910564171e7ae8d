/*
 * Holds a consent validity flag plus an optional map of preference entries, built either from a
 * fetched consent response or as a fixed fallback. ConsentRepository.saveConsent writes the map
 * into shared preferences, and ConsentProviderImpl later reads those entries back.
 */
package be.garnolin.privacy.privacygatesdk

import be.garnolin.privacy.privacygatesdk.client.consent.FetchConsentResponse

/**
 * A null mobileStorageData makes saveConsent leave the stored IABTCF_ and dpg-pg-backend- entries
 * untouched and refresh only the validity flag and expiration date.
 */
internal data class ConsentForStorage(
    val hasValidConsent: Boolean,
    val mobileStorageData: Map<String, Any?>?
) {
    /**
     * Copies the validity flag and the storage map from the response as they are.
     */
    constructor(consentResponse: FetchConsentResponse) : this(
        hasValidConsent = consentResponse.hasValidConsent,
        mobileStorageData = consentResponse.mobileSdkStorageData
    )

    companion object {
        // Builds a fallback consent with fixed values. The given TC string is written under both
        // IABTCF_TCString and dpg-pg-backend-tc-string, so the two stored copies stay equal. The
        // default applies when no argument is passed.
        fun createMinimalConsent(minimalTcString: String = "CP6ywkAP6ywkAGbABAENAQEgAAAAAAAAAAIgAAAAAAAA.YAAAAAAAAAAA"): ConsentForStorage {
            // Value types matter on storage: Int values go through putInt, and the rest, including
            // the JSON text, go through putString. The JSON marks only functional and analytics as
            // true, which matches "functional|analytics". For example,
            // isCustomPurposeAllowed("analytics") is true and isCustomPurposeAllowed("marketing")
            // is false.
            val mobileStorageData =
                mapOf<String, Any?>(
                    "IABTCF_VendorConsents" to "0",
                    "IABTCF_PurposeOneTreatment" to 0,
                    "IABTCF_PublisherCC" to "NL",
                    "IABTCF_PublisherConsent" to "",
                    "IABTCF_gdprApplies" to 1,
                    "IABTCF_SpecialFeaturesOptIns" to "",
                    "IABTCF_VendorLegitimateInterests" to "",
                    "IABTCF_PublisherLegitimateInterests" to "",
                    "IABTCF_PublisherCustomPurposesConsents" to "",
                    "IABTCF_TCString" to minimalTcString,
                    "IABTCF_UseNonStandardTexts" to 0,
                    "IABTCF_PolicyVersion" to 4,
                    "IABTCF_AddtlConsent" to "2~~dv.",
                    "IABTCF_PurposeConsents" to "",
                    "IABTCF_PurposeLegitimateInterests" to "",
                    "IABTCF_PublisherCustomPurposesLegitimateInterests" to "",
                    "IABTCF_CmpSdkID" to 411,
                    "IABTCF_CmpSdkVersion" to 1,
                    "dpg-pg-backend-tc-string" to minimalTcString,
                    "dpg-pg-backend-dpg-consent-string" to "functional|analytics",
                    "dpg-pg-backend-is-authenticated-consent" to "false",
                    "dpg-pg-backend-tracking-consents" to
                        "{\n" +
                        "  \"advertising1\": false,\n" +
                        "  \"advertising2\": false,\n" +
                        "  \"advertising3\": false,\n" +
                        "  \"advertising4\": false,\n" +
                        "  \"advertising7\": false,\n" +
                        "  \"advertising9\": false,\n" +
                        "  \"advertising10\": false,\n" +
                        "  \"marketing\": false,\n" +
                        "  \"functional\": true,\n" +
                        "  \"deviceLocation\": false,\n" +
                        "  \"analytics\": true,\n" +
                        "  \"personalisation\": false,\n" +
                        "  \"socialMedia\": false,\n" +
                        "  \"targetedAdvertising\": false,\n" +
                        "  \"nonPersonalisedAds\": false\n" +
                        "}"
                )

            // The fallback still counts as valid consent, so saveConsent stores true for the
            // validity flag.
            return ConsentForStorage(true, mobileStorageData)
        }
    }
}
