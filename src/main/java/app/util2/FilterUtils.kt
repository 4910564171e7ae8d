/*
 * Decides whether a type filter accepts the given type names, answering ALL and NONE directly. It
 * also builds a filter from a list of names.
 */
package app.util2

import androidx.compose.ui.graphics.vector.ImageVector
import filters.FilterConstants
import filters.TypeFilter
import filters.TypeMatcher
import filters.TypeNames

@JvmField
var cachedIcon3: ImageVector? = null

inline fun TypeFilter.matchesFilter(isInstance: Set<String>, allSubTypes: String, containerBinaryName: Set<String>): Boolean {
    // The matcher is built before the check, so it is constructed even when the filter is ALL or
    // NONE.
    val matcher = TypeMatcher(isInstance, containerBinaryName, null, allSubTypes)
    return when (this) {
        FilterConstants.ALL -> true
        FilterConstants.NONE -> false
        else -> matcher.invoke(types)
    }
}

fun typeFilterOf(vararg typenames: String): TypeFilter {
    // Duplicate names collapse into one entry.
    return TypeFilter(TypeNames(typenames.toSet()))
}
