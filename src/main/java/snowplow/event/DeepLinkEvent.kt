/*
 * Deep link tracking event that reads the link and referrer URLs from its parameter map.
 */
package snowplow.event

import be.pellatix.tracking.config.TrackingConfig

data class DeepLinkEvent(override val parameters: TrackingParameters, val config: TrackingConfig.Snowplow) :
    SnowplowEvent() {
    val referrerUrl: String? = parameters[REFERRER_URL] as? String
    /**
     * A missing or non-string link gives an empty string, while a missing referrer stays null.
     */
    val deepLinkUrl: String = parameters[DEEP_LINK_URL] as? String ?: String()

    /**
     * Prints only the constructor properties, not the derived URLs.
     */
    override fun toString(): String = "DeepLink(parameters=$parameters, config=$config)"

    companion object {
        const val DEEP_LINK_URL = "deep_link_url"
        const val REFERRER_URL = "referrer_url"
    }
}
