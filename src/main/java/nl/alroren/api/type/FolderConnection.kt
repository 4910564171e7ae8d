/*
 * Builds a shared ObjectType from the string "FolderConnection", two empty lists and a list of
 * Connection.type and Filterable.type.
 */
package nl.alroren.api.type

import eg.f0_2
import com.apollographql.apollo.api.ObjectType

public class FolderConnection {
  public companion object {
    public val type: ObjectType = f0_2(
      "FolderConnection",
      emptyList(),
      listOf(Connection.type, Filterable.type),
      emptyList()
    )
  }
}
