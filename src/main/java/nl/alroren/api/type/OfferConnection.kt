/*
 * Declares the schema object type "OfferConnection" as implementing both the Connection and
 * Filterable interface types.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.ObjectType

class OfferConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "OfferConnection")
        .interfaces(listOf(
            Connection.type, 
            Filterable.type
        ))
        .build()
  }
}
