/*
 * Builds a shared ObjectType from the string "FolderEdge", two empty lists and a list holding only
 * Edge.type.
 */
package nl.alroren.api.type

import eg.f0_2
import com.apollographql.apollo.api.ObjectType

public class FolderEdge {
  public companion object {
    public val type: ObjectType = f0_2(
      "FolderEdge",
      emptyList(),
      listOf(Edge.type),
      emptyList()
    )
  }
}
