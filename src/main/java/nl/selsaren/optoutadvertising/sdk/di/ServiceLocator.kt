/*
 * Builds and caches the SDK's shared components as process-wide singletons. The API client,
 * consent manager and ads cache are made lazily on first access. The preferences store, rejections
 * DAO and repository are each made on the first getAdsRepository call that finds them missing,
 * then reused. Every load-ad use case gets that same repository and one shared location collector,
 * and getJsFunctions keeps its first successful result.
 */
package nl.selsaren.optoutadvertising.sdk.di

import android.content.Context
import android.content.SharedPreferences
import nl.selsaren.optoutadvertising.sdk.consent.ConsentManager
import nl.selsaren.optoutadvertising.sdk.data.AdsCache
import nl.selsaren.optoutadvertising.sdk.data.RejectionsDaoImpl
import nl.selsaren.optoutadvertising.sdk.datacollection.DataCollector
import nl.selsaren.optoutadvertising.sdk.datacollection.LocationDataCollector
import nl.selsaren.optoutadvertising.sdk.datacollection.LocationDataCollectorImpl
import nl.selsaren.optoutadvertising.sdk.network.AdsApi
import nl.selsaren.optoutadvertising.sdk.repository.AdsRepository
import nl.selsaren.optoutadvertising.sdk.repository.AdsRepositoryImpl
import nl.selsaren.optoutadvertising.sdk.usecase.LoadAdUseCase
import nl.selsaren.optoutadvertising.sdk.usecase.LoadJsFunctionsUseCase
import nl.selsaren.optoutadvertising.sdk.utils.appName

/**
 * Provides basic Ads SDK components.
 */
internal object ServiceLocator {
    private val adsApi: AdsApi by lazy { AdsApi() }

    val consentManager: ConsentManager by lazy { ConsentManager() }

    val adsCache: AdsCache by lazy { AdsCache() }

    private var preferences: SharedPreferences? = null

    private var rejectionsDao: RejectionsDaoImpl? = null

    private var adsRepository: AdsRepositoryImpl? = null

    // One location collector for the app: each one stays registered on the Application and keeps
    // its location updates.
    private var locationDataCollector: LocationDataCollector? = null

    // Cached result of the js functions lookup
    private var jsFunctions: String? = null

    /**
     * A context is needed only on the first call; later calls ignore it and return the stored
     * repository.
     */
    fun getAdsRepository(context: Context): AdsRepository {
        if (adsRepository == null) {
            val cache = adsCache
            val api = adsApi
            if (rejectionsDao == null) {
                if (preferences == null) {
                    // The application context is used so the store does not depend on which
                    // component made the first call.
                    preferences = context.applicationContext.getSharedPreferences("nl.selsaren.optoutadvertising.sdk", Context.MODE_PRIVATE)
                }
                rejectionsDao = RejectionsDaoImpl(preferences!!)
            }
            adsRepository = AdsRepositoryImpl(adsCache = cache, adsApi = api, rejectionsDao = rejectionsDao!!)
        }
        return adsRepository!!
    }

    fun getJsFunctions(context: Context, callback: (String) -> Unit) {
        // With a cached value the callback runs at once on the caller's thread; otherwise a
        // successful load is stored before the callback, while a failure calls nothing and caches
        // nothing, so the next call tries again.
        jsFunctions?.let(callback) ?: LoadJsFunctionsUseCase(context.appName).invoke { jsFunctions ->
            this.jsFunctions = jsFunctions.getOrNull() ?: return@invoke
            callback(this.jsFunctions!!)
        }
    }

    /**
     * A new use case is built on every call, but it shares the single repository, consent
     * manager and location collector.
     */
    fun getLoadAdUseCase(context: Context, gamblingScript: String): LoadAdUseCase {
        return LoadAdUseCase(
            DataCollector(context, locationDataCollector ?: LocationDataCollectorImpl(context.applicationContext).also { locationDataCollector = it }),
            consentManager,
            getAdsRepository(context),
            gamblingScript
        )
    }
}
