/*
 * Pairs an API base URL with the base used for views, which defaults to the API base, and names
 * three fixed targets.
 */
package nl.alroren.data.greenfield

data class UrlConfig(
    val apiBase: String,
    val viewBase: String = apiBase,
) {
    companion object {
        val PROD = UrlConfig(
            apiBase = "https://api.shop.example",
            viewBase = "https://api.shop.example/api/views",
        )
        val STAGING = UrlConfig(
            apiBase = "https://api.develop.shop.example",
            viewBase = "https://api.develop.shop.example/api/views",
        )
        val EMULATOR = UrlConfig(
            apiBase = "http://10.0.2.2:8080",
            viewBase = "http://10.0.2.2:8080/resources",
        )
    }
}
