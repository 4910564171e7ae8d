/*
 * Holds a shared InterfaceType made by c0_2 from the string "Filterable" and three empty lists.
 */
package nl.alroren.api.type

import eg.c0_2
import com.apollographql.apollo.api.InterfaceType

public class Filterable {
  public companion object {
    public val type: InterfaceType = c0_2("Filterable", emptyList(), emptyList(), emptyList())
  }
}
