/*
 * Groups each dispatched ad's outcomes and returns the first ad whose provider is flagged main, or
 * null when none is.
 */
package ads.banner.init

data class DispatchedAdResponses(
    val responses: Map<DispatchedAd, List<ads.internal.AdOutcome>>
) {
    fun findPrimary() : DispatchedAd? {
        responses.keys.forEach { ad ->
            if (ad.provider.main) {
                return ad
            }
        }
        return null
    }
}
