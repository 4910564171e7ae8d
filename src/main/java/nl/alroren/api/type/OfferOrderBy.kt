/*
 * Sort input pairing an OfferOrderByColumn with a SortOrder direction.
 */
package nl.alroren.api.type

data class OfferOrderBy(
  val prop: OfferOrderByColumn,
  val direction: SortOrder
)
