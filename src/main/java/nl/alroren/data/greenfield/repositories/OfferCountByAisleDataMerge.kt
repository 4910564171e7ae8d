/*
 * Gives each available aisle the offer count stored under its key, or null if there is none;
 * counts for unknown keys are ignored.
 */
package nl.alroren.data.greenfield.repositories

import app.folder5.AisleData

internal fun mergeOfferCountByAisle(
    offerCounts: Map<String, Int>,
    availableAisles: Map<String, AisleData>,
): Map<String, AisleData> = availableAisles.mapValues { (name, aisleData) ->
    val offerCount = offerCounts[name]
    aisleData.copy(offerCount = offerCount)
}
