/*
 * Turns each RetailerViewRaw from upstream into a map of placeholder AisleData (title "-" if
 * missing, no offers), one per block with an aisle slug.
 */
package nl.alroren.data.greenfield.repositories

import app.folder5.AisleData
import app.folder5.Slug
import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.api.greenfield.view.RetailerViewRaw

class AisleDataMapCollector<T>(private val downstream: FlowCollector<Map<String, AisleData?>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast requires a RetailerViewRaw. Blocks without a slug are dropped, and missing
        // content emits an empty map. For duplicate slugs, associateBy keeps the later block.
        downstream.emit(((value as RetailerViewRaw).content?.blocks?.map { block ->
            block.query?.aisleSlug?.let { aisleSlug ->
                AisleData(
                    id = Slug(aisleSlug),
                    title = block.title ?: "-",
                    daysOffers = emptyList(),
                    null
                )
            }
        } ?: emptyList())
            .mapNotNull { it }
            .associateBy { it.id.toString() })
    }
}
