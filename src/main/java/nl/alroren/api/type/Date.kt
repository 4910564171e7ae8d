/*
 * Declares the Date custom scalar and maps it to kotlinx.datetime.Instant as its Kotlin class.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.CustomScalarType

public class Date {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Date", "kotlinx.datetime.Instant")
  }
}
