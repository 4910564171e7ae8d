/*
 * Turns each map of aisle offer data from upstream into a list of AisleData, one list per
 * emission. Each entry becomes an aisle whose id is a Slug of the map key, with the entry's name
 * and count and no taxonomy names.
 */
package nl.alroren.data.greenfield.repositories

import app.folder5.AisleData
import app.folder5.Slug
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.api.greenfield.content.AisleOfferData

internal class AisleDataFlow(private val upstream: Flow<Map<String, AisleOfferData>>) :
    Flow<List<AisleData>> {
    override suspend fun collect(collector: FlowCollector<List<AisleData>>) {
        upstream.collect { offerData: Map<String, AisleOfferData> ->
            val aisles = offerData.map { (key: String, value: AisleOfferData) ->
                AisleData(
                    id = Slug(key),
                    googleTaxonomyDisplayNames = emptyList(),
                    name = value.name,
                    offerCount = value.count
                )
            }
            // Emitting inside the upstream collect means the next map is not mapped until the
            // collector has handled this list.
            collector.emit(aisles)
        }
    }
}
