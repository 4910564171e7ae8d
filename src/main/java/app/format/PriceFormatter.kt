package app.format

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

private val formatCache = mutableMapOf<String, NumberFormat>()

fun formatEuro(value: Double?): String {
    // A missing price renders as an empty string instead of throwing.
    if (value == null) return ""
    val locale = Locale.forLanguageTag("nl-NL")
    val key = locale.toString()
    val formatter = formatCache.getOrPut(key) {
        NumberFormat.getInstance(locale).apply {
            // Exactly two decimals; nl-NL uses a decimal comma, so 3.5 formats as "3,50".
            maximumFractionDigits = 2
            minimumFractionDigits = 2
            currency = Currency.getInstance("EUR")
        }
    }
    return formatter.format(value)
}

fun Instant.toAmsterdamDateTime(): LocalDateTime {
    return toLocalDateTime(TimeZone.of("Europe/Amsterdam"))
}

/**
 * The price and date helpers of this file under the class name that callers use (Kotlin and Java).
 * format and formatAsPrice are the names some screens use for [formatEuro].
 */
object PriceFormatter {
    @JvmStatic
    fun formatEuro(value: Double?): String = app.format.formatEuro(value)

    @JvmStatic
    fun format(value: Double?): String = app.format.formatEuro(value)

    @JvmStatic
    fun formatAsPrice(value: Double?): String = app.format.formatEuro(value)

    @JvmStatic
    fun toAmsterdamDateTime(instant: Instant): LocalDateTime = instant.toAmsterdamDateTime()
}
