package nl.alroren.api.type

import eg.s_2

public class EmailAddress {
  public companion object {
    /**
     * Pairs EmailAddress with "kotlin.Any" rather than a narrower class name.
     */
    public val type: s_2 = s_2("EmailAddress", "kotlin.Any")
  }
}
