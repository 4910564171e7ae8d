/*
 * Chooses the result of a load from the responses dispatched so far. An ad-free or brand-safety
 * outcome anywhere ends the load with a failure. A loaded primary wins; otherwise an alternative
 * may be picked. When every request has failed, their errors are merged, and AdNoResult is
 * returned when nothing is selected.
 */
package ads.banner.init

import ads.internal.AdFailure
import ads.internal.AdFree
import ads.internal.BrandSafetyViolation
import ads.internal.MultipleErrors
import logging.logError
import responsestate.hasFailed
import responsestate.isLoaded

class AdSelectionCoroutine(
    private val state: AdRequestSession,
) : suspend (Boolean, DispatchedAdResponses) -> AdResult {

    override suspend fun invoke(isFallback: Boolean, current: DispatchedAdResponses): AdResult {
        val responses = current.responses
        if (responses.isEmpty()) return AdNoResult

        // AdFree is checked before BrandSafetyViolation, so when both appear the ad-free failure
        // is the one returned.
        if (responses.values.any { it.isNotEmpty() && it.any { response -> response is AdFree } }) {
            return LoadFailure(AdFree.instance)
        }
        if (responses.values.any { it.isNotEmpty() && it.any { response -> response is BrandSafetyViolation } }) {
            return LoadFailure(BrandSafetyViolation.instance)
        }

        if (!responses.values.all { it.hasFailed() }) {
            val primary = current.findPrimary()
            // False when there is no primary or it has no entry in the map.
            val primaryLoaded = if (primary != null) responses[primary]?.isLoaded() ?: false else false

            var selected: LoadSuccess? = null
            val loadedPrimary = if (primaryLoaded) current.findPrimary() else null
            if (loadedPrimary != null) {
                selected = LoadSuccess(loadedPrimary)
            } else {
                val failedPrimary = current.findPrimary()
                val primaryFailed = failedPrimary != null &&
                    !responses[failedPrimary].isNullOrEmpty() &&
                    responses[failedPrimary]?.hasFailed() == true

                // The primary failed: the best-priority alternative that has not failed wins once it has loaded.
                var fallback: DispatchedAd? = null
                // Without isFallback, an alternative counts only after the primary has failed, and
                // only the lowest-numbered one that has not failed. If priority 2 is still loading
                // while 3 has loaded, nothing is chosen yet.
                if (primaryFailed && !isFallback) {
                    fallback = responses
                        .filter { (ad, adResponses) -> !ad.request.isPrimary && !adResponses.hasFailed() }
                        .toList()
                        .minByOrNull { it.first.request.priority }
                        ?.takeIf { it.second.isLoaded() }
                        ?.first
                }

                if (fallback != null) {
                    selected = LoadSuccess(fallback)
                } else if (isFallback) {
                    // With isFallback the primary is not checked: among the loaded alternatives
                    // the lowest priority number wins, so 3 beats 4 when 2 has not loaded.
                    val best = responses
                        .filter { (ad, adResponses) -> !ad.request.isPrimary && adResponses.isLoaded() }
                        .toList()
                        .minByOrNull { it.first.request.priority }
                        ?.first
                    if (best != null) {
                        selected = LoadSuccess(best)
                    }
                }
            }
            return selected ?: AdNoResult
        }

        // Each entry keeps only that request's AdFailure outcomes, keyed by its resolved
        // advertising type. When two requests resolve to the same type, toMap keeps the later one.
        val errors = responses.entries.map { (ad, adResponses) ->
            AdvertisingTypeResolver.resolve(ad.request.config).toString() to adResponses.filterIsInstance<AdFailure>()
        }.toMap()
        logError(null, "All ad requests failed: $errors")

        return LoadFailure(MultipleErrors(errors))
    }
}
