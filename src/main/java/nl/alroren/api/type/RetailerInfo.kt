package nl.alroren.api.type

import com.apollographql.apollo.api.Optional

/**
 * Every field defaults to Optional.Absent, so any subset may be given.
 */
data class RetailerInfo(
  val id: Optional<kotlin.Int?> = Optional.Absent,
  val name: Optional<kotlin.String?> = Optional.Absent,
  val category: Optional<kotlin.String?> = Optional.Absent,
  val categoryId: Optional<kotlin.Int?> = Optional.Absent,
)
