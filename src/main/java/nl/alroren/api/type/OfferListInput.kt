/*
 * Input for an offer list; id stays Optional.Absent unless supplied, other fields are required.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.Optional

data class OfferListInput(
  val id: Optional<*> = Optional.Absent,
  val name: String,
  val offers: List<OfferListItemInput>,
  val textItems: List<OfferListTextItemInput>
)
