package nl.selsaren.optoutadvertising.sdk.network

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * The ad server's API: posts the request (its JSON form, AdRequestDto.toJson) to the server's
 * "ads" endpoint and reads the answer, an object that holds each served slot's ad under the slot's
 * name: its size in dp, its HTML and the SDK's extension fields. A slot the answer leaves out got no
 * ad.
 */
class AdsApi(private val baseUrl: () -> String = ::adServerUrl) {
    fun getAds(request: AdRequestDto): Map<String, AdResponse> {
        val body = NetworkDataRequester.post(URL("${baseUrl()}/ads"), request.toJson().toString())
        val answer = JSONObject(body)
        return answer.keys().asSequence().associateWith { slot ->
            val ad = answer.getJSONObject(slot)
            AdResponse(
                ad.getInt("width"),
                ad.getInt("height"),
                ad.getString("ad"),
                AdResponse.OptOutExt(ad.optJSONObject("optOutExt")?.optBoolean("noScaling") ?: false),
                ad.optBoolean("containsGambling"),
            )
        }
    }
}

/**
 * The base URL of the SDK's ad server: the setting "optOutAdServerUrl" (a Koin property), else the
 * server's placeholder host.
 */
internal fun adServerUrl(): String =
    org.koin.core.context.GlobalContext.getOrNull()?.getProperty<String>("optOutAdServerUrl")
        ?: "https://ads.optout.example"

/** The requests of the SDK over HTTP. */
internal fun HttpURLConnection.readAnswer(): String {
    val code = responseCode
    if (code !in 200..299) throw java.io.IOException("HTTP $code from $url")
    return inputStream.use { it.readBytes().decodeToString() }
}
