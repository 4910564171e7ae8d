package nl.selsaren.optoutadvertising.sdk.network

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The SDK's plain requests: the download of its script, the event log and the consent ping, the
 * last two to the ad server (see adServerUrl). A failure throws an IOException to the caller.
 */
object NetworkDataRequester {
    private const val TIMEOUT_MILLIS = 10_000

    /** Downloads [url]'s text (the SDK's script). */
    fun request(url: URL): Any = open(url).readAnswer()

    /** Posts [body] as JSON to [url] and gives the answer's text. */
    fun post(url: URL, body: String): String = open(url).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(body.encodeToByteArray()) }
        readAnswer()
    }

    /** Logs an event of the SDK (an error of an ad page) on the ad server. */
    fun logEvent(type: String, message: String) {
        post(URL("${adServerUrl()}/events"), org.json.JSONObject().put("type", type).put("message", message).toString())
    }

    /**
     * Tells the ad server the user's consent ("gdpr", "gdpr_consent") and gives its answer: what the
     * consent allows ("idReadAllowed", "basicConsent", "gpsAllowed").
     */
    fun requestFakeTrackingData(params: Map<String, String>): String {
        val query = params.entries.joinToString("&") { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }
        return open(URL("${adServerUrl()}/consent?$query")).readAnswer()
    }

    private fun open(url: URL): HttpURLConnection = (url.openConnection() as HttpURLConnection).apply {
        connectTimeout = TIMEOUT_MILLIS
        readTimeout = TIMEOUT_MILLIS
    }
}
