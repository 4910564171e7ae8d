// Stands for Room's androidx.room.util.StringUtil.newStringBuilder under the name strings.StringBuilders.startWith.
package strings

object StringBuilders {
    fun startWith(text: String): StringBuilder = StringBuilder(text)
}
