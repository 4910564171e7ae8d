/*
 * Holds a shared ObjectType made by f0_2 from the string "DisplayProductCategory" and three empty
 * lists.
 */
package nl.alroren.api.type

import eg.f0_2
import com.apollographql.apollo.api.ObjectType

public class DisplayProductCategory {
  public companion object {
    public val type: ObjectType = f0_2("DisplayProductCategory", emptyList(), emptyList(), emptyList())
  }
}
