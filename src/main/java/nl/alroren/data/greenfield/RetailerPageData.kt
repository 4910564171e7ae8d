package nl.alroren.data.greenfield

/**
 * Metadata of a retailer page.
 */
data class RetailerPageData(
    val retailerName: String?,
    val retailerSlug: String?,
    val retailerCategory: String?,
    val retailerCategorySlug: String?,
    val logoThumbnailUrl: String?,
)
