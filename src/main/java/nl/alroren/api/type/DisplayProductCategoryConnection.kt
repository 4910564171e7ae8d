/*
 * Builds a shared ObjectType from the string "DisplayProductCategoryConnection", two empty lists
 * and a third list that holds Connection.type and Filterable.type.
 */
package nl.alroren.api.type

import eg.f0_2
import com.apollographql.apollo.api.ObjectType

public class DisplayProductCategoryConnection {
  public companion object {
    public val type: ObjectType = f0_2(
      "DisplayProductCategoryConnection",
      emptyList(),
      listOf(Connection.type, Filterable.type),
      emptyList()
    )
  }
}
