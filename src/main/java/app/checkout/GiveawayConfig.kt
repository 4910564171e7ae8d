/*
 * Reads the giveaway campaign settings from remote config once, at construction, into nullable
 * properties. Dates are parsed as kotlinx Instant and the retailer logo as a URL. A value that
 * fails to parse becomes null, just like an absent key, so callers cannot tell the two apart.
 * GiveawayRepository checks these properties before it treats a campaign as valid.
 */
package app.checkout

import app.featureflags.RemoteConfigSource
import java.net.MalformedURLException
import java.net.URL
import kotlinx.datetime.Instant

class GiveawayConfig(remoteConfig: RemoteConfigSource) {
    val isEnabled: Boolean? = remoteConfig.getBoolean("giveaway_enabled")
    val onesignalTag: String? = remoteConfig.getString2("giveaway_onesignal_tag")
    /**
     * Any exception from Instant.parse yields null instead of propagating, and the same holds for
     * endDate.
     */
    val startDate: Instant? = remoteConfig.getString2("giveaway_startdate")
        ?.let {
            try {
                Instant.parse(it)
            } catch (e: Exception) {
                y80.a_2.a.m(e)
                null
            }
        }
    val endDate: Instant? = remoteConfig.getString2("giveaway_enddate")
        ?.let {
            try {
                Instant.parse(it)
            } catch (e: Exception) {
                y80.a_2.a.m(e)
                null
            }
        }
    /**
     * Only MalformedURLException is caught here, unlike the broader catch for the dates.
     */
    val retailerLogo: URL? = remoteConfig.getString2("giveaway_retailer_logo")
        ?.let {
            try {
                URL(it)
            } catch (e: MalformedURLException) {
                y80.a_2.a.m(e)
                null
            }
        }
    val retailerHeader: String? = remoteConfig.getString2("giveaway_retailer_header")
    val signinHtml: String? = remoteConfig.getString2("giveaway_signin_html")
    val signinConditions: String? = remoteConfig.getString2("giveaway_signin_conditions_html")
    val confirmHtml: String? = remoteConfig.getString2("giveaway_confirmation_html")
    val confirmConditions: String? = remoteConfig.getString2("giveaway_confirmation_conditions_html")
}

/** The nullable string read (null for an absent key), as this file names it. */
private fun RemoteConfigSource.getString2(key: String): String? = getString(key)
