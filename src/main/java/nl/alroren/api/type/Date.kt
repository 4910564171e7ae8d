package nl.alroren.api.type

import eg.s_2

public class Date {
  public companion object {
    /**
     * Pairs the name Date with the string "kotlinx.datetime.Instant".
     */
    public val type: s_2 = s_2("Date", "kotlinx.datetime.Instant")
  }
}
