/*
 * Holds three unrelated helpers: a merge that adds one collection's elements to another, a cached
 * 24-unit plus-sign icon, and a filter over a list of scopes. The icon is built on first access
 * and kept in a file-level field, so later reads return the same ImageVector instance.
 */
package app.util2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import b10.g_2
import k00.p_2
import k00.q_2

fun <T> Collection<T>?.mergeCollections(collection: Collection<T>): Collection<T>? =
    if (collection.isNotEmpty()) {
        when {
            this == null -> collection
            // a LinkedHashSet receiver is extended in place
            this is LinkedHashSet<T> -> this.apply { addAll(collection) }
            else -> LinkedHashSet(this)
                .apply {
                    addAll(collection)
                }
        }
    } else {
        this
    }

private var filledAddVector: ImageVector? = null

val FilledAdd: ImageVector
    get() {
        val current = filledAddVector
        if (current != null) {
            return current
        }
        val vector = ImageVector
            .Builder(
                name = "Filled.Add",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            )
            .path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
            ) {
                // Traces a plus sign made of two bars 2 units thick, centred on 12, each running
                // from 5 to 19.
                moveTo(19f, 13f)
                horizontalLineToRelative(-6f)
                verticalLineToRelative(6f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(-6f)
                horizontalLineTo(5f)
                verticalLineToRelative(-2f)
                horizontalLineToRelative(6f)
                verticalLineTo(5f)
                horizontalLineToRelative(2f)
                verticalLineToRelative(6f)
                horizontalLineToRelative(6f)
                verticalLineToRelative(2f)
                close()
            }
            .build()
        filledAddVector = vector
        return vector
    }

fun filter(scopes: ArrayList<q_2?>): g_2<q_2> {
    val result = g_2<q_2>()
    for (scope in scopes) {
        // Compares with p_2.a by identity, so only that exact instance is skipped along with
        // nulls; the rest are added in list order.
        if (scope != null && scope !== p_2.a) {
            result.add(scope)
        }
    }
    return result
}
