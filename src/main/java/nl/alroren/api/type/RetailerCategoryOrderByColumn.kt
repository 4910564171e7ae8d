/*
 * Lists the columns that retailer categories can be ordered by, pairing each constant with its raw
 * schema string, and falls back to UNKNOWN__ for any unmatched string.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.EnumType

enum class RetailerCategoryOrderByColumn(val rawValue: String) {

  /**
   * Column
   */
  name_("name"),

  /**
   * Column
   */
  position("position"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("RetailerCategoryOrderByColumn", listOf("name", "position"))

    /**
     * Leaves out UNKNOWN__ and builds a new list on each access.
     */
    val knownEntries: List<RetailerCategoryOrderByColumn>
      get() = listOf(
          RetailerCategoryOrderByColumn.name_,
          RetailerCategoryOrderByColumn.position,
      )

    @Suppress
    fun knownValues(): Array<RetailerCategoryOrderByColumn> = RetailerCategoryOrderByColumn.knownEntries.toTypedArray()

    /**
     * Matches exactly and case-sensitively: "position" yields position, but "Position" yields
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: kotlin.String): RetailerCategoryOrderByColumn = RetailerCategoryOrderByColumn.entries.firstOrNull { it.rawValue == rawValue } ?: RetailerCategoryOrderByColumn.UNKNOWN__
  }
}
