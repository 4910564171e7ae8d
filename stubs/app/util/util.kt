// Stands for Room's RoomOpenDelegate under its minified name z_2 (what createOpenDelegate returns).
package app.util

typealias z_2 = androidx.room.RoomOpenDelegate

// StringHelpers.concat is Kotlin's string concatenation of a nullable string and a value (Intrinsics.stringPlus).
object StringHelpers {
    fun concat(text: String?, value: Any?): String = text + value
}
