package nl.alroren.api.type.adapter

import eg.a_2
import eg.c_2
import eg.k0_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.OfferListInput

/**
 * Fields are written in a fixed order, and reading back always throws, so this adapter only
 * serializes.
 */
object OfferListInput_InputAdapter : a_2<OfferListInput> {
  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: OfferListInput
  ) {
    // "id" is skipped entirely unless it is a k0_2, so in that case no key is written.
    if (value.id is k0_2) {
      writer.V("id")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.id)
    }
    writer.V("name")
    c_2.a.toJson(writer, customScalarAdapters, value.name)
    writer.V("offers")
    c_2.a(c_2.c(OfferListItemInput_InputAdapter, false)).B(writer, customScalarAdapters,
        value.offers)
    writer.V("textItems")
    c_2.a(c_2.c(OfferListTextItemInput_InputAdapter, false)).B(writer,
        customScalarAdapters, value.textItems)
  }

  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      OfferListInput {
    throw IllegalStateException("Input type used in output position")
  }
}
