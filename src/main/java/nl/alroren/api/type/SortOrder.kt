/*
 * Pairs the schema's ASC and DESC sort directions with Kotlin constants, with UNKNOWN__ taking any
 * raw string outside them.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.EnumType

/**
 * Sort order.
 */
enum class SortOrder(val rawValue: String) {

  /**
   * Ascending order
   */
  ASC("ASC"),

  /**
   * Descending order
   */
  DESC("DESC"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("SortOrder", listOf("ASC", "DESC"))

    val knownEntries: List<SortOrder>
      get() = listOf(
          SortOrder.ASC,
          SortOrder.DESC,
      )

    /**
     * Like knownEntries, this leaves out UNKNOWN__.
     */
    @Suppress
    fun knownValues(): Array<SortOrder> = SortOrder.knownEntries.toTypedArray()

    /**
     * Matches case-sensitively, so "desc" yields UNKNOWN__ rather than DESC.
     */
    fun safeValueOf(rawValue: kotlin.String): SortOrder = SortOrder.entries.firstOrNull { it.rawValue == rawValue } ?: SortOrder.UNKNOWN__
  }
}
