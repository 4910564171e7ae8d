/*
 * Int flow that collects `$receiver` anew on each collect call and passes every map through
 * OfferAislesCountMapCollector, giving one sum per upstream map.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class OfferAislesCountMapFlow(
  public val `$receiver`: Flow<Map<String, Number>>,
  private val aisleSlugs: List<String>,
) : Flow<Int> {
  public override suspend fun collect(collector: FlowCollector<Int>) {
    `$receiver`.collect(OfferAislesCountMapCollector<Map<String, Number>>(collector,
        aisleSlugs))
  }
}
