package be.garnolin.privacy.privacygatesdk

import java.util.Date

/**
 * A cached consent entry: whether it is valid, when it expires and whether it was given while
 * logged in. A null expiration date never expires.
 */
internal data class ConsentCacheInfo(
    val hasValidConsent: Boolean,
    val cacheExpirationDate: Date?,
    val isAuthenticatedConsent: Boolean,
) {
    /**
     * An entry made outside the repository: an expired one gets an expiration date in the past.
     */
    constructor(isExpired: Boolean, consentForStorage: ConsentForStorage?, isAuthenticated: Boolean) : this(
        hasValidConsent = consentForStorage?.hasValidConsent ?: false,
        cacheExpirationDate = if (isExpired) Date(0) else null,
        isAuthenticatedConsent = isAuthenticated,
    )

    val isExpired: Boolean get() = cacheExpirationDate?.before(Date()) ?: false

    val isAuthenticated: Boolean get() = isAuthenticatedConsent
}
