package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.ConsentType

/**
 * Read-only view that answers whether one consent type is granted.
 */
interface ConsentReader {
    /** Only the device-properties consent is read here; the DMOI consent is decided elsewhere. */
    fun hasConsent(type: ConsentType): Boolean = type == ConsentType.SHARE_DEVICE_PROPERTIES && isDeviceClassAllowed()

    fun isDeviceClassAllowed(): Boolean
}
