/*
 * Holds the SpreadCoupon ObjectType, which SpreadItem's initializer reads among its members.
 */
package nl.alroren.api.type

import eg.f0_2
import com.apollographql.apollo.api.ObjectType

class SpreadCoupon {
  companion object {

    val type: ObjectType = f0_2("SpreadCoupon", emptyList(), emptyList(), emptyList())

  }
}
