/*
 * Maps the schema enum FolderEditionOptions to Kotlin constants, each holding its wire string in
 * rawValue. safeValueOf turns an incoming string into a constant and falls back to UNKNOWN__ for
 * any string not listed.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.EnumType

enum class FolderEditionOptions(
  val rawValue: String,
) {
  name_("name"),
  retailer("retailer"),
  retailerName("retailerName"),
  versions("versions"),
  retailerCategory("retailerCategory"),
  retailerCategoryName("retailerCategoryName"),
  visibleOnScreens("visibleOnScreens"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("FolderEditionOptions", listOf("name", "retailer", "retailerName", "versions", "retailerCategory", "retailerCategoryName", "visibleOnScreens"))

    /**
     * Leaves out UNKNOWN__, so it matches the names listed in type.
     */
    val knownEntries: List<FolderEditionOptions>
      get() = listOf(
        name_,
        retailer,
        retailerName,
        versions,
        retailerCategory,
        retailerCategoryName,
        visibleOnScreens,
      )

    @JvmStatic
    fun knownValues(): Array<FolderEditionOptions> = knownEntries.toTypedArray()

    /**
     * The match is case-sensitive: "name" yields name_, while "Name" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): FolderEditionOptions = entries.firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
