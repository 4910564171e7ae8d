package nl.alroren.api.type

import eg.i0_2
import eg.l0_2

/**
 * Every field defaults to i0_2, so any subset may be given.
 */
data class RetailerInfo(
  val id: l0_2<kotlin.Int?> = i0_2,
  val name: l0_2<kotlin.String?> = i0_2,
  val category: l0_2<kotlin.String?> = i0_2,
  val categoryId: l0_2<kotlin.Int?> = i0_2,
)
