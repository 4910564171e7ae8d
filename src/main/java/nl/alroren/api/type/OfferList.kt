/*
 * Holds the schema object type named "OfferList", built with no interfaces.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.ObjectType

class OfferList {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "OfferList").build()
  }
}
