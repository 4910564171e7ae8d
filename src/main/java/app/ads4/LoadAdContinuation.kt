/*
 * Requests an ad for one slot through getAd, with device info, GDPR and TCF values and a location
 * when allowed. The response, or a failure when it is null, is then handed to onResult through the
 * use case's notifyResult.
 */
package app.ads4

import kotlinx.coroutines.CoroutineScope

import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import nl.selsaren.optoutadvertising.sdk.usecase.LoadAdUseCase

class LoadAdContinuation(
    val useCase: LoadAdUseCase,
    val adSlot: AdSlot,
    val onResult: (Result<AdResponse>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The location is always read, but only passed on when location use is allowed.
        val response = useCase.c.getAd(
            adSlot,
            useCase.deviceInfo,
            useCase.b.isGdprRequired,
            useCase.b.tcfString,
            useCase.a.location.takeIf { useCase.b.isLocationAllowed },
            scope
        )
        if (response != null) {
            // Gambling ads get their markup wrapped in a GamblingChoiceWrapper div, followed by a
            // script built from useCase.d; only the ad field is replaced.
            if (response.containsGambling) {
                val html = "<div id=\"GamblingChoiceWrapper\">${response.ad}</div><script>${useCase.d}</script>"
                useCase.notifyResult(Result.success(response.copy(ad = html)), onResult)
            } else {
                useCase.notifyResult(Result.success(response), onResult)
            }
        } else {
            // A null response becomes a failure that names the slot, so onResult is still called
            // when getAd returns nothing.
            useCase.notifyResult(Result.failure(Exception("No response for adslot: ${adSlot.adSlot}")), onResult)
        }
    }
}
