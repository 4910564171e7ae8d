/*
 * Fetches the SDK's remote configuration over HTTP. It builds a network adapter once per client,
 * and fetch calls it on the IO dispatcher under a timeout. Any exception, including a timeout, is
 * logged, counted in MetricsService and turned into null, so callers must handle a null result.
 */
package be.garnolin.privacy.privacygatesdk.client.config

import android.util.Log

import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

import com.criteo.publisher.z_2
import com.google.android.gms.internal.ads.im0

import converter.JsonConverterFactory

import httpclient.HttpClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

internal class ConfigClient(
    private val timeout: Long = 10000L,
    private val metricsService: MetricsService
) {
    private val baseUrl = "https://sdk-config.example"

    /**
     * Built once at construction from baseUrl, a JsonConverterFactory added to the list in c, and
     * an HttpClient. The chain then ends with the ConfigClientAdapter class to get the
     * implementation.
     */
    private val configClientAdapter: ConfigClientAdapter = z_2(9)
        .apply {
            b(baseUrl)
            @Suppress("UNCHECKED_CAST")
            (c as ArrayList<Any>).add(JsonConverterFactory(im0()))
            a = HttpClient(HttpClient().newBuilder())
        }
        .e()
        .b(ConfigClientAdapter::class.java)

    // Returns null when the config could not be fetched in time or at all.
    suspend fun fetch(): FetchConfigResponse? {
        return try {
            return withContext(Dispatchers.IO) {
                // timeout is in milliseconds. With the default of 10000, a fetch still running
                // after 10 s throws and ends in the catch below.
                withTimeout(timeout) {
                    Log.d("PRIVACY_GATE_SDK", "Fetching external config")
                    configClientAdapter.fetchConfig()
                }
            }
        } catch (e: Exception) {
            Log.w("PRIVACY_GATE_SDK", "error fetching external config", e)
            metricsService.countError(ErrorMessage.FAILED_TO_FETCH_SDK_CONFIG, e)
            null
        }
    }
}
