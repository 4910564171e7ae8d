/*
 * Ad notification for an unhandled click; toString prints the url and the fallback url, which may
 * be null.
 */
package ads.internal

data class UnhandledAdClick(val url: String, val fallbackUrl: String?) : AdNotification() {
    override fun toString() = "Unhandled ad click url = $url \n fallbackUrl = $fallbackUrl"
}
