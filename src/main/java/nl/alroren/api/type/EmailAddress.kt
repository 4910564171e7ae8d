/*
 * Declares the EmailAddress custom scalar and maps it to kotlin.Any, so its values carry no
 * specific Kotlin type.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.CustomScalarType

public class EmailAddress {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("EmailAddress", "kotlin.Any")
  }
}
