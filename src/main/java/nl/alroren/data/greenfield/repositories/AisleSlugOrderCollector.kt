/*
 * Emits, for each RetailerViewRaw, its blocks' aisle slugs in block order, skipping blocks without
 * one; missing content emits an empty list.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.api.greenfield.view.RetailerViewRaw

class AisleSlugOrderCollector<T>(private val downstream: FlowCollector<List<String?>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as RetailerViewRaw).content?.blocks?.map { block ->
            block.query?.aisleSlug
        }?.filterNotNull() ?: emptyList())
    }
}
