package be.garnolin.privacy.privacygatesdk.client.consent

import android.util.Log
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.ConsentForStorage
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.observability.getDeviceInfo
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * This class is responsible for fetching consent data from the Privacy Gate server.
 */
internal class ConsentClient(private val configService: ConfigService, private val metricsService: MetricsService) {
    private val baseUrl = "https://consent-api.example"
    /**
     * Built once per client, so every fetch reuses the same Retrofit adapter and OkHttp client.
     */
    private val consentClientAdapter: ConsentClientAdapter = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(
            OkHttpClient().newBuilder().build()
        )
        .build()
        .create(ConsentClientAdapter::class.java)

    /**
     * Creates a cookie header with the SDK access token (e.g. 'dpg-component-at=your.access.token.here').
     * @param accessToken: The Privacy Gate SDK access token to include in the cookie header.
     * @return The cookie header string.
     */
    private fun createCookieHeader(accessToken: String?) = accessToken?.let { "dpg-component-at=$it" }.orEmpty()

    /**
     * Fetches the consent data from the Privacy Gate server using the provided consent ID, integrator ID and SDK access token.
     */
    suspend fun fetch(consentId: String, integratorId: String, accessToken: String?): ConsentForStorage {
        // Every failure, including a timeout, is logged, counted as FAILED_TO_FETCH_ERROR and then
        // rethrown, so the caller still has to handle it.
        return try {
            withContext(Dispatchers.IO) {
                // When the configured limit passes, a TimeoutCancellationException is thrown and
                // caught below like any other error.
                withTimeout(configService.fetchConsentTimeout) {
                    Log.d("PRIVACY_GATE_SDK", "Fetching consent for consentId: $consentId")

                    // A null token yields an empty Cookie header rather than leaving the header
                    // out.
                    val fetchConsentResponse = consentClientAdapter.fetchConsent(
                        authId = consentId,
                        integratorId = integratorId,
                        apiLevel = getDeviceInfo().androidApiLevel,
                        sdkVersion = "2.9.0",
                        projection = "mobile-sdk",
                        cookieHeader = createCookieHeader(accessToken)
                    )

                    // The adapter may return null; that null throws here and is counted below like
                    // any other failure.
                    ConsentForStorage(fetchConsentResponse!!)
                }
            }
        } catch (e: Exception) {
            Log.w("PRIVACY_GATE_SDK", "error fetching consent", e)
            metricsService.countError(ErrorMessage.FAILED_TO_FETCH_ERROR, e)
            throw e
        }
    }
}
