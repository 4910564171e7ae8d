/*
 * Int flow that collects `$receiver` anew on each collect call and emits the count of every
 * OfferCountRaw through OfferCountMapCollector.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.api.greenfield.content.OfferCountRaw

public class OfferCountMapFlow(
  public val `$receiver`: Flow<OfferCountRaw>,
) : Flow<Int> {
  public override suspend fun collect(collector: FlowCollector<Int>) {
    `$receiver`.collect(OfferCountMapCollector<OfferCountRaw>(collector))
  }
}
