/*
 * Input entry referencing one offer by id; amount defaults to Optional.Absent.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.Optional

data class OfferListItemInput(
  val offerId: String,
  val completed: Boolean,
  val amount: Optional<*> = Optional.Absent
)
