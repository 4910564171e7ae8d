/*
 * Page view tracking event whose screen name and URL are computed once, at construction, from its
 * parameters.
 */
package snowplow.event

import app.util2.CacheEntryIo
import be.pellatix.tracking.config.TrackingConfig

data class PageViewEvent(override val parameters: TrackingParameters, val config: TrackingConfig.Snowplow) :
    SnowplowEvent() {

    /**
     * Passes the configured default page title as the fallback value.
     */
    val screenName: String =
        CacheEntryIo.getNonEmptyValue(parameters, SCREEN_NAME_KEY, config.defaultValues.pageTitle, true)

    /**
     * Same lookup for the URL key, falling back to the configured default page URL.
     */
    val urlName: String =
        CacheEntryIo.getNonEmptyValue(parameters, URL_NAME_KEY, config.defaultValues.pageUrl, true)

    override fun toString(): String = "PageView(parameters=$parameters, config=$config)"

    companion object {
        const val SCREEN_NAME_KEY = "screen_name"
        const val URL_NAME_KEY = "url_name"
    }
}
