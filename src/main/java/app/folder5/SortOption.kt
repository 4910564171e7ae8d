package app.folder5

/**
 * A choice of the folder list's sort selector; [index] is its place among [options].
 */
enum class SortOption(val ordering: Ordering) : QuantityProvider {
    NAME(Ordering.NAME_ASC),
    RETAILER_NAME_ASC(Ordering.RETAILER_NAME_ASC),
    RETAILER_NAME_DESC(Ordering.RETAILER_NAME_DESC),
    VALID_THRU_ASC(Ordering.VALID_THRU_ASC),
    VALID_THRU_DESC(Ordering.VALID_THRU_DESC);

    val index: Int get() = ordinal

    override fun getQuantity(): Int = index

    companion object {
        val options: List<SortOption> = entries

        /** The option that sorts by [ordering]. */
        fun from(ordering: Ordering): SortOption = entries.first { it.ordering == ordering }
    }
}
