package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.api.greenfield.view.RetailerViewRaw

/** Maps each retailer view to the aisle slugs of its blocks, in block order. */
class AisleSlugOrderFlow(private val upstream: Flow<RetailerViewRaw>) : Flow<List<String?>> {
    /**
     * Each upstream view yields exactly one slug list, collected in the caller's coroutine.
     */
    override suspend fun collect(collector: FlowCollector<List<String?>>) {
        upstream.collect(AisleSlugOrderCollector(collector))
    }
}
