package app.folder5

/**
 * An aisle as the search screens name it: the aisle's slug, or [AllAisles] for every aisle
 * together. The navigation's "All" maps to AllAisles, any other value to a Slug.
 */
typealias AisleId = ShoppingBase

/** Every aisle together: the "All" entry of the aisle routes. */
object AllAisles : ShoppingBase() {
    override fun toString(): String = "All"
}
