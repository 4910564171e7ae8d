/*
 * Holds the lookup tables for consent flags. legacyKeyMap renames a provider's consent names to
 * the is_* keys used in consent maps, and defaultConsents gives a starting value for each key.
 * toConsentMap builds the same key set straight from a TrackingConsent. ConsentMapper reads
 * legacyKeyMap and toConsentMap to build its result.
 */
package app.consent2

import be.pellatix.tracking.base.model.TrackingConsent

object ConsentKeys {
    /**
     * Maps a provider name to a consent-map key. Entries mapped to null are treated as absent, so
     * ConsentMapper drops the advertisingN names. The non-null values are also the full set of
     * keys that ConsentMapper fills in.
     */
    val legacyKeyMap = mapOf(
        "functional" to "is_functional",
        "analytics" to "is_analytics",
        "personalisation" to "is_personalisation",
        "marketing" to "is_marketing",
        "socialMedia" to "is_social_media",
        "targetedAdvertising" to "is_targeted_advertising",
        "nonPersonalisedAds" to "is_non_personalised_ads",
        "advertising1" to null,
        "advertising2" to null,
        "advertising3" to null,
        "advertising4" to null,
        "advertising7" to null,
        "advertising9" to null,
        "advertising10" to null,
        "deviceLocation" to "is_device_location",
        "onlineGamblingAds" to "is_online_gambling_ads"
    )

    /**
     * Only is_functional and is_analytics start true. has_given_consent starts false here, while
     * toConsentMap and ConsentMapper always set it to true.
     */
    val defaultConsents = mapOf(
        "has_given_consent" to false,
        "is_functional" to true,
        "is_analytics" to true,
        "is_personalisation" to false,
        "is_marketing" to false,
        "is_social_media" to false,
        "is_targeted_advertising" to false,
        "is_non_personalised_ads" to false,
        "is_device_location" to false,
        "is_online_gambling_ads" to false
    )

    /**
     * Used when no provider map is available. has_given_consent is always true here, and the
     * remaining keys match the non-null targets of legacyKeyMap. TrackingConsent holds no
     * gambling-ads flag, so is_online_gambling_ads keeps its default, false.
     */
    fun toConsentMap(consent: TrackingConsent): Map<String, Boolean?> = mapOf(
        "has_given_consent" to true,
        "is_functional" to consent.functional,
        "is_analytics" to consent.analytics,
        "is_personalisation" to consent.personalisation,
        "is_marketing" to consent.marketing,
        "is_social_media" to consent.socialMediaCookies,
        "is_targeted_advertising" to consent.targetedAdvertising,
        "is_non_personalised_ads" to consent.nonPersonalisedAds,
        "is_device_location" to consent.deviceLocation,
        "is_online_gambling_ads" to false
    )
}
