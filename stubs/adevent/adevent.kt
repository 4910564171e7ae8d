// Stands for the banner ad SDK core's load outcomes of the consent gate and the network views (the core
// is not in the tree): a disabled slot, a load not allowed or without consent, Google ads without the
// "show-google-ads" permission, and a network view that could not be built all end the request.
package adevent

import ads.internal.AdFailure

object AdDisabled : AdFailure() {
    override fun toString(): String = "The ad slot is disabled."
}

object AdNotAllowed : AdFailure() {
    override fun toString(): String = "The ad is not allowed: its network's SDK is not ready."
}

object NoConsent : AdFailure() {
    override fun toString(): String = "There is no consent for this ad network."
}

object GoogleConsentMissing : AdFailure() {
    override fun toString(): String = "There is no consent to show Google ads."
}

object AdViewCreationFailed : AdFailure() {
    override fun toString(): String = "The ad view could not be created."
}
