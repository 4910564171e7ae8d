/*
 * Free-text list entry input; amount defaults to Optional.Absent when not supplied.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.Optional

data class OfferListTextItemInput(
  val text: String,
  val completed: Boolean,
  val amount: Optional<*> = Optional.Absent
)
