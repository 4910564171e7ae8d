package nl.alroren.api.greenfield

/**
 * A pair of (API base URL, view base URL) that together identify the
 * Green Field backend a client points at. Persisted in [GreenFieldApiConfig].
 *
 * Canonical instances are in the [companion object][Companion]: [PROD],
 * [STAGING], [EMULATOR].
 */
data class UrlConfig(
    val apiBase: String,
    val viewBase: String = apiBase,
) {
    /**
     * The constructor's viewBase default mirrors the load fallback, where a missing view base
     * reuses apiBase.
     */
    companion object {
        val PROD = UrlConfig(
            apiBase = "https://green.shop-flyers.example",
            viewBase = "https://green.shop-flyers.example/api/views",
        )
        val STAGING = UrlConfig(
            apiBase = "https://green.develop.shop-flyers.example",
            viewBase = "https://green.develop.shop-flyers.example/api/views",
        )
        /**
         * Uses plain http, unlike PROD and STAGING, and serves views under "/resources".
         */
        val EMULATOR = UrlConfig(
            apiBase = "http://10.0.2.2:8080",
            viewBase = "http://10.0.2.2:8080/resources",
        )
    }
}
