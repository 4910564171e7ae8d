/*
 * Holds the Spread ObjectType, created from its name and three empty lists.
 */
package nl.alroren.api.type

import eg.f0_2
import com.apollographql.apollo.api.ObjectType

class Spread {
  companion object {

    val type: ObjectType = f0_2("Spread", emptyList(), emptyList(), emptyList())

  }
}
