package app.folder5

/**
 * Generated equality includes offerCount, where null and 0 count as different values.
 */
data class AisleData(
    val id: ShoppingBase,
    val name: String,
    val googleTaxonomyDisplayNames: List<String>,
    val offerCount: Int?
) {
    /**
     * An aisle as the GraphQL retailer and category pages give it: keyed by its permaname, with
     * the display names of its taxonomies and no count. The aisle image is not kept.
     */
    constructor(permaname: ShoppingBase, name: String, taxonomies: List<String>, image: Any?) :
        this(permaname, name, taxonomies, null)
}
