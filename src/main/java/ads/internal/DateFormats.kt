package ads.internal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Locale.ROOT keeps digits and symbols independent of the device locale; Z writes the offset as
 * +0100, without a colon.
 */
internal val ISO_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT)

/**
 * Formats the date as an ISO 8601 timestamp with milliseconds and zone offset.
 */
internal fun Date.toIsoString(): String {
    return ISO_DATE_FORMAT.format(this)
}

/**
 * The ISO formatting above under one name, for Kotlin and Java callers alike.
 */
object DateFormats {
    @JvmStatic
    fun toIsoString(date: Date): String = date.toIsoString()

    @JvmStatic
    fun formatIsoString(date: Date): String = date.toIsoString()
}
