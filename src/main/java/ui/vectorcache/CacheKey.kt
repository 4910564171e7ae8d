/*
 * Pairs a theme with a resource id; equality and hashing use both.
 */
package ui.vectorcache

import android.content.res.Resources

data class CacheKey(
    val theme: Resources.Theme,
    val resourceId: Int,
) {
    override fun toString(): String = "Key(theme=$theme, id=$resourceId)"
}
