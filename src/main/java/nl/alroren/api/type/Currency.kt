/*
 * Maps raw currency strings to enum constants, and EUR is the only known value.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.EnumType

/**
 * Three character code of a currency.
 */
public enum class Currency(public val rawValue: String) {
  EUR("EUR"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("Currency", listOf("EUR"))

    public val knownEntries: List<Currency>
      get() = listOf(EUR)

    @Suppress
    public fun knownValues(): Array<Currency> = knownEntries.toTypedArray()

    /**
     * Searches every entry, UNKNOWN__ included, so "EUR" gives EUR, the string "UNKNOWN__" gives
     * UNKNOWN__, and any other code, such as "USD", also falls back to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): Currency = Currency.entries.firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
