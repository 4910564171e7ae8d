package app.dispatch4

import be.garnolin.privacy.privacygatesdk.Consent
import be.pellatix.advertising.banner.base.model.Consents
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * The banner SDK's consents manager: the holder of kind 26 that InitConfigManager builds, with the
 * SDK's own [Consents] in first and the privacy gate's [Consent] in second (set when a consent
 * arrives). The R8-merged TaggedHolder.kt, a library copy, held this kind beside library bodies
 * chosen by kind; its project body, hasAdTargetingConsent, stands here.
 */
open class TaggedHolder(@JvmField val kind: Int) {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) : this(kind)

	fun hasAdTargetingConsent(): Boolean {
		// An available consent provider decides. Otherwise the targeted-ads flag stored in first
		// is used.
		val privacyManager: ConsentProvider? = second as Consent?
		if (privacyManager != null) {
			return privacyManager.hasCustomPermission("share-ad-targeting-params")
		} else {
			return (first as Consents).isTargetedAdsEnabled
		}
	}

    /** The SDK's own consents (first); InitConfigManager sets them as value. */
    var value: Any?
        get() = first
        set(value) {
            first = value
        }

    /** The names the managers and the device-params builder read the two consents under. */
    var consent: Consents
        get() = first as Consents
        set(value) {
            first = value
        }

    val primaryConsentProvider: Consents get() = first as Consents

    val consentProvider: Consent? get() = second as Consent?

    val current: Consent? get() = consentProvider

    /** Personal ids (user ids, PPID) go with a request only with ad-targeting consent. */
    fun canUsePersonalIds(): Boolean = hasAdTargetingConsent()
}
