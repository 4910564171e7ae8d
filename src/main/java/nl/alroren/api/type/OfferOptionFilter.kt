/*
 * Filter input pairing an entity and an OfferOptions property with a value.
 */
package nl.alroren.api.type

data class OfferOptionFilter(
  val entity: String,
  val property: OfferOptions,
  val value: String
)
