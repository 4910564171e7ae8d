package be.garnolin.privacy.privacygatesdk

import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Calendar
import java.util.Date

/**
 * A temporary cache for consent.
 * @property integratorId the id to get the consent.
 * @property consentRepository the repository to store and restore consent.
 * @property consentClient the client to fetch the consent.
 * @property configService a service to retrieve the config for the cache duration.
 * @property metricsService the service to handle metrics reporting.
 */
internal class ConsentCache(
    private val integratorId: String,
    private val consentRepository: ConsentRepository,
    private val consentClient: ConsentClient,
    private val configService: ConfigService,
    private val metricsService: MetricsService,
) {
    private val mutex = Mutex()

    /**
     * On a first run nothing is stored. The minimal consent is saved already expired, so the first
     * getConsent call fetches from the client.
     */
    init {
        if (consentRepository.fetchConsentCacheInfo() == null) {
            cacheMinimalConsent()
        }
    }

    private fun calculateExpirationDate(): Date {
        val now = Calendar.getInstance()
        // cacheDuration is in seconds. With the default of 300, the entry expires five minutes
        // from now.
        now.add(Calendar.SECOND, configService.cacheDuration)
        return now.time
    }

    private suspend fun doFetchConsent(
        consentId: String,
        accessToken: String?,
    ): ConsentCacheInfo? {
        return try {
            val consentForStorage =
                consentClient.fetch(
                    consentId,
                    integratorId,
                    accessToken,
                )
            val expirationDate = calculateExpirationDate()

            // Only valid consent is saved. Invalid consent is returned as a non-expired,
            // unauthenticated entry and does not replace what is cached.
            when (consentForStorage.hasValidConsent) {
                true -> consentRepository.saveConsent(
                    consentForStorage,
                    expirationDate,
                )
                false -> ConsentCacheInfo(
                    isExpired = false,
                    consentForStorage = null,
                    isAuthenticated = false,
                )
            }
        } catch (e: Exception) {
            metricsService.countError(
                error = ErrorMessage.NO_CONSENT_FETCHED_ERROR,
                exception = e,
            )

            // The failure is counted and reported as null, so fetchConsent can fall back to the
            // cached entry.
            return null
        }
    }

    /**
     * The lock serialises the read, the fetch and the save. A concurrent caller waits and then
     * sees the entry the first one stored.
     */
    private suspend fun fetchConsent(
        consentId: String,
        useCache: Boolean,
        accessToken: String?,
    ): ConsentCacheInfo = mutex.withLock {
        val cachedConsentInfo = consentRepository.fetchConsentCacheInfo()
        // The cache is bypassed when a refresh is forced, nothing is stored, the entry has
        // expired, or the login state differs from the cached one.
        return if (useCache &&
            cachedConsentInfo != null &&
            !cachedConsentInfo.isExpired &&
            !shouldSkipCacheAfterLoginOrLogout(
                accessToken,
                cachedConsentInfo,
            )

        ) {
            cachedConsentInfo
        } else {
            // The fallback order is the fresh result, then the cached entry even if expired, then
            // an expired empty entry. This path therefore never yields null.
            doFetchConsent(
                consentId,
                accessToken,
            ) ?: cachedConsentInfo ?: ConsentCacheInfo(
                isExpired = true,
                consentForStorage = null,
                isAuthenticated = false,
            )
        }
    }

    private fun shouldSkipCacheAfterLoginOrLogout(
        accessToken: String?,
        cachedConsent: ConsentCacheInfo,
    ): Boolean {
        // A null or blank token counts as logged out.
        val userIsAuthenticated = !accessToken.isNullOrBlank()

        return (userIsAuthenticated && !cachedConsent.isAuthenticated) ||
            (!userIsAuthenticated && cachedConsent.isAuthenticated)
    }

    fun cacheMinimalConsent(): ConsentForStorage {
        val minimalConsent = ConsentForStorage.createMinimalConsent()
        val calendar = Calendar.getInstance()
        // The date is set one minute in the past, so the minimal consent is saved already expired.
        calendar.add(Calendar.MINUTE, -1)
        val expirationDate = calendar.time
        consentRepository.saveConsent(minimalConsent, expirationDate)
        return minimalConsent
    }

    /**
     * Fetch consent, using the cached consent while it is still valid.
     *
     * @param consentId the id to get the consent.
     * @return ConsentCacheInfo holding the consent
     * and a flag to see if the consent needs to be refreshed.
     */
    suspend fun getConsent(
        consentId: String,
        accessToken: String?,
    ): ConsentCacheInfo {
        return fetchConsent(consentId, true, accessToken)
    }

    /**
     * Refresh the consent.
     *
     * @param consentId the id to get the consent.
     * @return ConsentCacheInfo holding the refreshed consent.
     */
    suspend fun refreshConsent(
        consentId: String,
        accessToken: String?,
    ): ConsentCacheInfo {
        return fetchConsent(consentId, false, accessToken)
    }
}
