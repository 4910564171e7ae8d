/*
 * Holds the schema object type named "OfferListItem", built with no interfaces.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.ObjectType

class OfferListItem {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "OfferListItem").build()
  }
}
