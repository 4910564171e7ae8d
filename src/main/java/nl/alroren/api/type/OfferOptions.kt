/*
 * Maps the OfferOptions schema enum to Kotlin constants, each carrying its wire string as
 * rawValue. safeValueOf turns an incoming string into a constant and falls back to UNKNOWN__, so
 * unlisted values do not throw.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.EnumType

enum class OfferOptions(
  val rawValue: String,
) {
  brands(rawValue = "brands"),
  googleTaxonomies(rawValue = "googleTaxonomies"),
  postalCodes(rawValue = "postalCodes"),
  permaname(rawValue = "permaname"),
  retailerCategoryName(rawValue = "retailerCategoryName"),
  retailerName(rawValue = "retailerName"),
  seoCategories(rawValue = "seoCategories"),
  source(rawValue = "source"),
  taxonomy(rawValue = "taxonomy"),
  /**
   * Fallback constant for unlisted strings; it is left out of both type and knownEntries.
   */
  UNKNOWN__(rawValue = "UNKNOWN__"),
;

  companion object {
    val type: EnumType = EnumType("OfferOptions", listOf(
          "brands",
          "googleTaxonomies",
          "postalCodes",
          "permaname",
          "retailerCategoryName",
          "retailerName",
          "seoCategories",
          "source",
          "taxonomy",
    ))

    val knownEntries: List<OfferOptions>
      get() = listOf(
    			brands,
    			googleTaxonomies,
    			postalCodes,
    			permaname,
    			retailerCategoryName,
    			retailerName,
    			seoCategories,
    			source,
    			taxonomy)

    @JvmStatic
    fun knownValues(): Array<OfferOptions> = knownEntries.toTypedArray()

    /**
     * Linear scan over every entry, for example "brands" gives brands while "price" gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): OfferOptions = entries.firstOrNull{
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
