/*
 * Reduces each upstream list of product details to its first entry, passes that entry through the
 * repository's resolveImages, and forwards it.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.api.greenfield.content.ProductDetailsDataRaw

public class ProductDetailsMapCollector<T>(
  private val `$downstream`: FlowCollector<ProductDetailsDataRaw?>,
  private val `this$0`: OfferRepository,
) : FlowCollector<T> {
  override suspend fun emit(`value`: T) {
    val productDetails: ProductDetailsDataRaw? = (`value` as
        List<ProductDetailsDataRaw>).firstOrNull()
    // An empty list emits null rather than being skipped, so each list yields exactly one
    // emission.
    `$downstream`.emit(if (productDetails != null) `this$0`.resolveImages(productDetails) else null)
  }
}
