/*
 * Builds the consent components once, at construction, and exposes them through one shared consent
 * object. The init block creates a single MetricsService and passes it to the repository, config
 * client, consent client, cache and service, so they all report through the same instance. The
 * public suspend calls hand work to ConsentService and then return that same consent object, which
 * is built over the same ConsentIdResolver the service uses.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.content.Context
import android.util.Log

import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

class PrivacyGateSdk(
    integratorId: String,
    legacyConsentId: String?,
    context: Context,
    language: String? = null,
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface,
) {
    private val consentService: ConsentService
    private val consentProvider: Consent

    /**
     * The order matters because each object is built before the objects that take it, for example
     * configService before consentClient and consentCache.
     */
    init {
        val metricsClient = MetricsClient(integratorId)
        val metricsService = MetricsService(metricsClient)
        val consentRepository = ConsentRepository(context, metricsService)
        val configClient = ConfigClient(metricsService = metricsService)
        val configService = ConfigService(configClient, context)
        val consentClient = ConsentClient(configService, metricsService)
        val consentIdResolver = ConsentIdResolver(consentRepository, legacyConsentId)
        val consentCache = ConsentCache(integratorId, consentRepository, consentClient, configService, metricsService)

        consentProvider = ConsentProviderImpl(context, consentIdResolver)
        consentService = ConsentService(integratorId, language, consentCache, consentIdResolver, configService, metricsService, privacyGateSdkRequiredInterface)
        Log.d("PRIVACY_GATE_SDK", "Initialized SDK with fields: ")
        Log.d("PRIVACY_GATE_SDK", "integratorId: $integratorId")
        Log.d("PRIVACY_GATE_SDK", "consentId: ${consentIdResolver.consentId}")
    }

    val consent: Consent
        get() = consentProvider

    /**
     * Waits for collectConsent to finish, then returns the same provider instance that the consent
     * property exposes.
     */
    suspend fun refreshConsent(activity: Activity, accessToken: String?, openModalOptions: OpenModalOptions? = null): Consent {
        consentService.collectConsent(activity, accessToken, openModalOptions)
        return consentProvider
    }

    suspend fun resurface(activity: Activity, accessToken: String?, openModalOptions: OpenModalOptions? = null): Consent {
        consentService.resurface(activity, accessToken, openModalOptions)
        return consentProvider
    }

    companion object {
        /**
         * Clears stored consent data through ConsentRepository and needs no SDK instance.
         */
        fun resetSdkForTesting(context: Context) {
            ConsentRepository.deleteAll(context)
        }
    }
}
