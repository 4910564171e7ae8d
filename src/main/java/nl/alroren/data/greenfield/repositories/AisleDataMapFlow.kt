package nl.alroren.data.greenfield.repositories

import app.folder5.AisleData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.api.greenfield.view.RetailerViewRaw

/** Maps each retailer view to its aisles, keyed by aisle slug. */
class AisleDataMapFlow(private val upstream: Flow<RetailerViewRaw>) :
    Flow<Map<String, AisleData?>> {
    /**
     * Each upstream view yields exactly one map emission, collected in the caller's coroutine.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, AisleData?>>) {
        upstream.collect(AisleDataMapCollector(collector))
    }
}
