/*
 * Holds a retailer's required reference with optional name, slug and category name.
 */
package nl.alroren.data.greenfield.repositories

data class RetailerData(
    val reference: String,
    val name: String? = null,
    val slug: String? = null,
    val categoryName: String? = null,
)
