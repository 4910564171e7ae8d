package nl.alroren.api.type

import eg.i0_2
import eg.l0_2
import sx.d_2

/**
 * Only url has no default and cannot be null; the rest may be omitted.
 */
data class SubscribeOptions(
  @property:d_2
  val consentQuestionId: l0_2<kotlin.Int?> = i0_2,
  val question: l0_2<kotlin.String?> = i0_2,
  val url: kotlin.String,
  val context: l0_2<kotlin.String?> = i0_2,
)
