/*
 * Lists the consent kinds; each permission string matches a PrivacyGateConsents map key.
 */
package be.pellatix.advertising.userprofile.base.model

enum class ConsentType(val permission: String) {
    DMOI("use-dmoi"),
    SHARE_DEVICE_PROPERTIES("share-ad-device-properties")
}
