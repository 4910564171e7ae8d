/*
 * Formats a cent amount as a Dutch price, e.g. 1250.0 gives "12,50".
 */
package nl.alroren.data.greenfield

import java.util.Locale

fun Double.formatPrice(): String {
    val locale = Locale("nl", "NL")
    val format = String.format(locale, "%.2f", this / 100)

    return format
}
