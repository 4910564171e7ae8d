package app.folder5

/**
 * Generated equality includes offerCount, where null and 0 count as different values.
 */
data class AisleData(
    val id: ShoppingBase,
    val name: String,
    val googleTaxonomyDisplayNames: List<String>,
    val offerCount: Int?
)
