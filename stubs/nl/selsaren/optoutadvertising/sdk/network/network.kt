// Stand-in for the ad SDK's servers (ad server, script CDN, event log), which cannot be had here:
// no ad is served, no script is downloaded and nothing is sent.
package nl.selsaren.optoutadvertising.sdk.network

import java.io.IOException
import java.net.URL

/** The ad server's API: asks for the ads of the request's slots, keyed by slot name. */
class AdsApi {
    fun getAds(request: AdRequestDto): Map<String, AdResponse> = emptyMap()
}

/** Plain requests of the SDK: script download, event log and consent pings. */
object NetworkDataRequester {
    fun request(url: URL): Any = throw IOException("not available here: $url")

    fun logEvent(type: String, message: String) = Unit

    fun requestFakeTrackingData(params: Map<String, String>) = Unit
}
