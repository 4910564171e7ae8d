/*
 * Declares the schema object type "OfferEdge", registered as implementing the Edge interface type.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.ObjectType

class OfferEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "OfferEdge")
        .interfaces(listOf(
            Edge.type
        ))
        .build()
  }
}
