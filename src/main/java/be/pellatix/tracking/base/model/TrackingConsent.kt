/*
 * Holds one on/off flag per consent category; as a data class, two values with the same flags
 * compare equal.
 */
package be.pellatix.tracking.base.model

data class TrackingConsent(
    val contentRecommendation: Boolean,
    val socialMediaCookies: Boolean,
    val analytics: Boolean,
    val deviceLocation: Boolean,
    val functional: Boolean,
    val marketing: Boolean,
    val nonPersonalisedAds: Boolean,
    val personalisation: Boolean,
    val targetedAdvertising: Boolean,
)
