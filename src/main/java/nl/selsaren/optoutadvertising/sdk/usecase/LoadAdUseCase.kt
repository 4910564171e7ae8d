/*
 * Loads one ad off the main thread and reports the outcome back on the main thread. execute
 * schedules work on the executor. That work gathers device info and consent-dependent values,
 * blocks on the repository's suspend getAd and wraps gambling ads with the gambling script. Every
 * Throwable raised along the way, a missing ad included, becomes a failed Result instead of
 * escaping the executor. The Result is then posted once to resultHandler.
 */
package nl.selsaren.optoutadvertising.sdk.usecase

import android.os.Handler
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.consent.ConsentManager
import nl.selsaren.optoutadvertising.sdk.datacollection.DataCollector
import nl.selsaren.optoutadvertising.sdk.di.ExecutorServiceModule
import nl.selsaren.optoutadvertising.sdk.di.HandlerModule
import nl.selsaren.optoutadvertising.sdk.model.DeviceInfo
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import nl.selsaren.optoutadvertising.sdk.repository.AdsRepository

/**
 * gamblingScript is inserted verbatim into a script tag after gambling ads.
 */
internal class LoadAdUseCase(private val dataCollector: DataCollector,
                            private val consentManager: ConsentManager,
                            private val adsRepository: AdsRepository,
                            private val gamblingScript: String,
                            private val executor: Executor = ExecutorServiceModule.executor,
                            private val resultHandler: Handler = HandlerModule.mainThreadHandler) {

    // The advertising id is only shared with basic consent
    private fun getDeviceInfo(): DeviceInfo = with(dataCollector) {
        DeviceInfo(os,
            osVersion,
            sdkVersion,
            deviceType,
            if (consentManager.hasBasicConsent) advertisingId else null)
    }

    /**
     * Posting moves the callback off the executor thread onto the handler's thread, the main
     * thread by default.
     */
    private fun <T> notifyResult(result: Result<T>, callback: (Result<T>) -> Unit) {
        resultHandler.post {
            callback(result)
        }
    }

    /**
     * Returns at once, and the callback arrives later. Consent flags are read when the task runs
     * on the executor, not when execute is called.
     */
    internal fun execute(adSlot: AdSlot, callback: (Result<AdResponse>) -> Unit) {
        executor.execute {
            val result: Result<AdResponse> = try {
                // Collected inside the try, so a failure while reading device data also ends up as
                // a failed Result.
                val deviceInfo = getDeviceInfo()
                // Load ad
                val tcfString = consentManager.tcfString
                // runBlocking holds this executor thread until the suspend call finishes; its own
                // scope is passed on.
                // The location is always read, but only passed on when location use is allowed.
                val location = dataCollector.location.takeIf { consentManager.isLocationAllowed }
                val adResponse: AdResponse = runBlocking {
                    adsRepository.getAd(adSlot,
                        deviceInfo,
                        consentManager.isGdprRequired,
                        tcfString,
                        location,
                        this)
                }
                // Gambling ads are wrapped in a GamblingChoiceWrapper div, with the gambling script
                // appended inline.
                if (adResponse.containsGambling) {
                    // For example, an ad of <img/> becomes <div
                    // id="GamblingChoiceWrapper"><img/></div><script>…script…</script>. copy keeps
                    // every other field of the response unchanged.
                    Result.success(adResponse.copy(ad = "<div id=\"GamblingChoiceWrapper\">${adResponse.ad}</div><script>$gamblingScript</script>"))
                } else {
                    Result.success(adResponse)
                }
            } catch (e: Throwable) {
                // Catching Throwable also captures Errors, so the callback still fires for them.
                Result.failure(e)
            }
            notifyResult(result, callback)
        }
    }
}
