package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/**
 * String resources for composables: the readable screens call resolve/resolveString/getString inside a
 * composition, the decompiled bodies pass their composer first (resolveFormatted and getString with
 * format arguments pass it last). parseColor reads a stored colour string such as "#FF8800".
 */
object StringResolver {
    @Composable
    fun resolve(id: Int): String = stringResource(id)

    @JvmStatic
    fun resolve(composer: Composer, id: Int): String = vb.e(composer, id)

    @Composable
    fun resolveString(id: Int): String = stringResource(id)

    @JvmStatic
    fun resolveString(composer: Composer, id: Int): String = vb.e(composer, id)

    @Composable
    fun getString(id: Int): String = stringResource(id)

    @JvmStatic
    fun getString(id: Int, args: Array<out Any?>, composer: Composer): String = vb.d(id, args, composer)

    @JvmStatic
    fun resolveFormatted(id: Int, args: Array<out Any?>, composer: Composer): String = vb.d(id, args, composer)

    /** The colour a string names, or null where it names none (blank or not a colour). */
    @JvmStatic
    fun parseColor(color: String?): Color? {
        if (color.isNullOrBlank()) return null
        return try {
            Color(android.graphics.Color.parseColor(color.trim()))
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
