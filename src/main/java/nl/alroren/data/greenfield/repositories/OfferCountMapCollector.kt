/*
 * Forwards only the count of each upstream OfferCountRaw to `$downstream`.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.api.greenfield.content.OfferCountRaw

public class OfferCountMapCollector<T>(
  private val `$downstream`: FlowCollector<Int>,
) : FlowCollector<T> {
  override suspend fun emit(`value`: T) {
    // Any other value type fails this cast.
    `$downstream`.emit((`value` as OfferCountRaw).count)
  }
}
