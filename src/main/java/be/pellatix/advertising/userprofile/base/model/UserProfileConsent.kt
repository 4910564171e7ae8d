/*
 * Holds three consent flags and derives the DMOI and device-class permissions, which
 * hasCustomPermission returns for each ConsentType.
 */
package be.pellatix.advertising.userprofile.base.model

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileConsent(
    private val storeAndOrAccessInfoAllowed: Boolean,
    private val createPersonalizedAdsProfileAllowed: Boolean,
    private val selectPersonalisedAdsAllowed: Boolean
) : java.io.Serializable {

    /**
     * True only if all three flags are true; for example (true, true, false) gives false.
     */
    val isDmoiAllowed: Boolean = storeAndOrAccessInfoAllowed && createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed
    /**
     * Uses the same expression as isDmoiAllowed, so both values always match.
     */
    val isDeviceClassAllowed: Boolean = storeAndOrAccessInfoAllowed && createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed

    fun hasCustomPermission(type: ConsentType): Boolean {
        return when (type) {
            ConsentType.DMOI -> isDmoiAllowed
            ConsentType.SHARE_DEVICE_PROPERTIES -> isDeviceClassAllowed
        }
    }

}
