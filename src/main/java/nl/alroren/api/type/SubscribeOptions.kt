/*
 * Holds options where url must always be given, while the other three fields default to
 * Optional.Absent.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.Optional

data class SubscribeOptions(
  @property:Suppress
  val consentQuestionId: Optional<kotlin.Int?> = Optional.Absent,
  val question: Optional<kotlin.String?> = Optional.Absent,
  val url: kotlin.String,
  val context: Optional<kotlin.String?> = Optional.Absent,
)
