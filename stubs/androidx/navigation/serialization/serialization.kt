// Stands for Compose runtime and ui text members that the merged lambdas of this package (b_2) call without
// importing them: Composer.shouldExecute(flag bit, parametersChanged) and end(isNode) as snapshot's, and
// TextStyle.copy(style, color, fontSize, fontWeight, ..., $default) = TextStyle.copy with only the mask's given
// arguments (bit 0 color, bit 2 fontWeight; the callers give no others) applied.
package androidx.navigation.serialization

fun androidx.compose.runtime.Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean =
    parametersChanged || (flags and 1) != 0 || !skipping

fun androidx.compose.runtime.Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun androidx.compose.ui.text.TextStyle.Companion.copy(
    style: androidx.compose.ui.text.TextStyle, color: Long, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?,
    fontStyle: Any?, letterSpacing: Long, a: Any?, lineHeight: Long, b: Any?, c: Any?, default: Int,
): androidx.compose.ui.text.TextStyle = style.copy(
    color = if (default and 1 == 0) androidx.compose.ui.graphics.Color(color.toULong()) else style.color,
    fontWeight = if (default and 4 == 0) fontWeight else style.fontWeight,
)

/** currentCompositionLocalMap() = the Composer's currentCompositionLocalMap. */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun androidx.compose.runtime.Composer.currentCompositionLocalMap(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap
