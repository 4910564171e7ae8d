package nl.alroren.api.type.adapter

import eg.a_2
import eg.c_2
import eg.k0_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.OfferListItemInput

object OfferListItemInput_InputAdapter : a_2<OfferListItemInput> {
  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: OfferListItemInput
  ) {
    writer.V("offerId")
    c_2.a.toJson(writer, customScalarAdapters, value.offerId)
    writer.V("completed")
    c_2.d.toJson(writer, customScalarAdapters, value.completed)
    // "amount" is written only when it is a k0_2; offerId and completed are always present.
    if (value.amount is k0_2) {
      writer.V("amount")
      c_2.d(c_2.h).n(writer, customScalarAdapters, value.amount)
    }
  }

  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      OfferListItemInput {
    // Reading always throws, so this type is write-only.
    throw IllegalStateException("Input type used in output position")
  }
}
