/*
 * Nullable product-details flow that collects `$receiver` on each collect call and hands every
 * list to ProductDetailsMapCollector with the same OfferRepository. Each list gives either its
 * resolved first entry or null.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.api.greenfield.content.ProductDetailsDataRaw

public class ProductDetailsMapFlow(
  public val `$receiver`: Flow<List<ProductDetailsDataRaw>>,
  public val `this$0`: OfferRepository,
) : Flow<ProductDetailsDataRaw?> {
  public override suspend fun collect(collector: FlowCollector<ProductDetailsDataRaw?>) {
    `$receiver`.collect(ProductDetailsMapCollector<List<ProductDetailsDataRaw>>(collector,
        `this$0`))
  }
}
