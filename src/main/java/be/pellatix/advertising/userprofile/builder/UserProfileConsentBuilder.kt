/*
 * Builds a consent object from a loosely typed map holding three flags.
 */
package be.pellatix.advertising.userprofile.builder

import be.pellatix.advertising.userprofile.base.model.UserProfileConsent

object UserProfileConsentBuilder : Builder<Map<String, Any>, UserProfileConsent> {
    override fun build(param: Map<String, Any>): UserProfileConsent {
        // Each value is read through its text, so true or "TRUE" gives true, and a missing key
        // becomes "null", which gives false.
        return UserProfileConsent(
            storeAndOrAccessInfoAllowed = param["storeAndOrAccessInfoAllowed"].toString().toBoolean(),
            createPersonalizedAdsProfileAllowed = param["createPersonalizedAdsProfileAllowed"].toString().toBoolean(),
            selectPersonalisedAdsAllowed = param["selectPersonalisedAdsAllowed"].toString().toBoolean(),
        )
    }
}
