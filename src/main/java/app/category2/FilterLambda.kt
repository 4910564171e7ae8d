/*
 * Builds a route from key and filter when invoked; kinds 0 and 1 pass the filter string unchanged,
 * and any other kind first maps it to an aisle filter.
 */
package app.category2

import app.folder5.AllAisles
import app.folder5.Slug
import app.ui2.RouteBuilder

class FilterLambda(
    @JvmField val key: String,
    @JvmField val filter: String,
    @JvmField val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> RouteBuilder.build(key, filter)
            1 -> RouteBuilder.build(key, filter)
            else -> {
                // Only the exact string All maps to AllAisles, and every other value, including
                // all, becomes a Slug.
                val categoryFilter = if (filter == "All") AllAisles else Slug(filter)
                RouteBuilder.build(key, categoryFilter)
            }
        }
    }
}
