/*
 * Pairs a retailer category sort column with a sort direction.
 */
package nl.alroren.api.type

data class RetailerCategoryOrderBy(
    val prop: RetailerCategoryOrderByColumn,
    val direction: SortOrder
)
