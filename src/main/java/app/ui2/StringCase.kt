/*
 * ASCII-only case helpers plus a drawable lookup. Letters outside A-Z and a-z are never changed.
 */
package app.ui2

import android.content.Context
import android.graphics.drawable.Drawable
import q.k2_2

object StringCase {

    @JvmStatic
    fun capitalize(text: String): String {
        if (text.isEmpty()) return text
        val firstChar = text[0]
        // Only ASCII a-z is uppercased, so "élan" and "1st" come back as the same instance.
        if (firstChar in 'a'..'z') {
            return buildString(text.length) {
                append(firstChar.uppercaseChar())
                append(text, 1, text.length)
            }
        } else {
            return text
        }
    }

    @JvmStatic
    fun getDrawable(context: Context, drawable: Int): Drawable? {
        return k2_2.b().c(context, drawable)
    }

    @JvmStatic
    fun isUpperAsciiAt(index: Int, string: String): Boolean {
        // An index outside the string throws StringIndexOutOfBoundsException.
        val char = string[index]
        return char in 'A'..'Z'
    }

    @JvmStatic
    fun toLowerAscii(value: String): String {
        return buildString(value.length) {
            for (char in value) {
                // Non-ASCII capitals such as 'Ä' are copied unchanged.
                append(if (char in 'A'..'Z') char.lowercaseChar() else char)
            }
        }
    }
}
