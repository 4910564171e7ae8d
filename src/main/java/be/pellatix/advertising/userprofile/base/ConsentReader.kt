package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.ConsentType

/**
 * Read-only view that answers whether one consent type is granted.
 */
interface ConsentReader {
    fun hasConsent(type: ConsentType): Boolean
}
