/*
 * Provides array helpers that insert two slots, remove two slots or remove one slot, a five-bit
 * field reader, and a plus-shaped vector icon. The array helpers never change their input. Each
 * one allocates a fresh array of the new size and fills it with two copyInto calls, one on each
 * side of the index. The icon is built once and then kept in a file-level variable.
 */
package app.util2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until getOutlinedAddIcon first runs. After that it holds the instance that every later call
 * returns.
 */
private var cachedOutlinedAddIcon: ImageVector? = null

/**
 * Returns a copy two longer, with first and second at index and index + 1 and the old tail shifted
 * right by two. index must be in 0..arr.size, or copyInto throws. Example: [a, b, c] at index 1
 * gives [a, first, second, b, c].
 */
fun insertPair(
    arr: Array<Any?>,
    index: Int,
    first: Any?,
    second: Any?
): Array<Any?> {
    val result = arrayOfNulls<Any?>(arr.size + 2)
    arr.copyInto(result, 0, 0, index)
    arr.copyInto(result, index + 2, index, arr.size)
    result[index] = first
    result[index + 1] = second
    return result
}

/**
 * Reverses insertPair by dropping the elements at index and index + 1. Example: [a, x, y, b, c] at
 * index 1 gives [a, b, c]. An array shorter than two fails because the new size is negative.
 */
fun removeTwoAt(index: Int, arr: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any?>(arr.size - 2)
    arr.copyInto(result, 0, 0, index)
    arr.copyInto(result, index, index + 2, arr.size)
    return result
}

/**
 * An empty array fails when allocating size -1, and index must be below array.size.
 */
fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size - 1)
    array.copyInto(result, 0, 0, index)
    array.copyInto(result, index, index + 1, array.size)
    return result
}

/**
 * Keeps the five bits that start at bit count, giving a value in 0..31. Example: 96 shr 5 is 3,
 * and 3 and 0x1F is 3.
 */
fun Int.extractBits(count: Int): Int = (this shr count) and 0x1F

fun getOutlinedAddIcon(): ImageVector {
    cachedOutlinedAddIcon?.let { return it }
    val result = ImageVector.Builder(
        name = "Outlined.Add",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        path(
            fill = SolidColor(Color.Black),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // One closed outline traces a plus whose arms are 2 units thick, lying between 11 and
            // 13, and span 5 to 19 in the 24-unit viewport.
            moveTo(19.0f, 13.0f)
            horizontalLineToRelative(-6.0f)
            verticalLineToRelative(6.0f)
            horizontalLineToRelative(-2.0f)
            verticalLineToRelative(-6.0f)
            horizontalLineTo(5.0f)
            verticalLineToRelative(-2.0f)
            horizontalLineToRelative(6.0f)
            verticalLineTo(5.0f)
            horizontalLineToRelative(2.0f)
            verticalLineToRelative(6.0f)
            horizontalLineToRelative(6.0f)
            verticalLineToRelative(2.0f)
            close()
        }
    }.build()
    cachedOutlinedAddIcon = result
    return result
}
