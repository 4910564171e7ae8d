/*
 * Turns each upstream map of aisle slug to count into one Int: the sum over the given aisle slugs.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.FlowCollector

public class OfferAislesCountMapCollector<T>(
  private val `$downstream`: FlowCollector<Int>,
  private val aisleSlugs: List<String>,
) : FlowCollector<T> {
  override suspend fun emit(`value`: T) {
    var totalCount: Int = 0
    // Any value that is not a Map fails this cast.
    val countMap: Map<String, Number> = (`value` as Map<String, Number>)
    var count: Int = 0
    for (slug in aisleSlugs) {
      // A missing slug adds 0, and decimals are cut off, so 2.7 counts as 2. A slug listed twice
      // counts twice.
      count = count + countMap.getOrDefault(slug, 0).toInt()
    }
    totalCount = count
    `$downstream`.emit(totalCount)
  }
}
