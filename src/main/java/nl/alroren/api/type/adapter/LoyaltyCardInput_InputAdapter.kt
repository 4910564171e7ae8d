package nl.alroren.api.type.adapter

import eg.a_2
import eg.c_2
import eg.k0_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.LoyaltyCardInput

object LoyaltyCardInput_InputAdapter : a_2<LoyaltyCardInput> {
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      LoyaltyCardInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: LoyaltyCardInput,
  ) {
    writer.V("barcode")
    c_2.a.toJson(writer, customScalarAdapters, value.barcode)
    writer.V("type")
    // type goes through BarcodeType_ResponseAdapter, so it is sent as its rawValue.
    BarcodeType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    // name and retailerId are each checked separately, so either may be omitted while the other is
    // written.
    if (value.name is k0_2) {
      writer.V("name")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.name)
    }
    if (value.retailerId is k0_2) {
      writer.V("retailerId")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.retailerId)
    }
  }
}
