package nl.alroren.api.type

import eg.v_2
import sx.d_2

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
    val type: v_2 = v_2("SortOrder", listOf("ASC", "DESC"))

    /**
     * Leaves out UNKNOWN__; a new list on each access.
     */
    val knownEntries: List<SortOrder>
      get() = listOf(
          SortOrder.ASC,
          SortOrder.DESC,
      )

    @d_2
    fun knownValues(): Array<SortOrder> = SortOrder.knownEntries.toTypedArray()

    /**
     * Unmatched raw values fall back to UNKNOWN__ instead of throwing; matching is exact, so "asc"
     * is unknown.
     */
    fun safeValueOf(rawValue: kotlin.String): SortOrder = SortOrder.entries.firstOrNull { it.rawValue == rawValue } ?: SortOrder.UNKNOWN__
  }
}
