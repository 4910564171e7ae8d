package nl.alroren.api.type.adapter

import eg.a_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.Currency

object Currency_ResponseAdapter : a_2<Currency> {
  /**
   * The !! throws NullPointerException if reader.a0() yields null instead of a currency string.
   */
  override fun fromJson(reader: g_2, customScalarAdapters: r_2): Currency =
      Currency.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: Currency,
  ) {
    writer.g0(value.rawValue)
  }
}
