/*
 * Maps the schema enum FolderOrderByColumn to constants holding their wire strings. knownEntries
 * and type list only the three real columns and leave UNKNOWN__ out.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.EnumType

enum class FolderOrderByColumn(
  val rawValue: String,
) {
  validFrom("validFrom"),
  validThru("validThru"),
  retailerName("retailerName"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("FolderOrderByColumn", listOf("validFrom", "validThru", "retailerName"))

    val knownEntries: List<FolderOrderByColumn>
      get() = listOf(
        validFrom,
        validThru,
        retailerName,
      )

    @JvmStatic
    fun knownValues(): Array<FolderOrderByColumn> = knownEntries.toTypedArray()

    /**
     * Scans every entry, so an unmatched string such as "price" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): FolderOrderByColumn = entries.firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
