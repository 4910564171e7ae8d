package nl.alroren.api.type.adapter

import eg.a_2
import eg.c_2
import eg.k0_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.BrandSubscriptionInput

object BrandSubscriptionInput_InputAdapter : a_2<BrandSubscriptionInput> {
  /**
   * This type is only ever written; reading one always throws IllegalStateException.
   */
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      BrandSubscriptionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: BrandSubscriptionInput,
  ) {
    writer.V("brandId")
    c_2.a.toJson(writer, customScalarAdapters, value.brandId)
    // The notificationType key is written only when the value is a k0_2; otherwise the field is
    // left out entirely.
    if (value.notificationType is k0_2) {
      writer.V("notificationType")
      c_2.d(c_2.b(NotificationType_ResponseAdapter)).n(writer, customScalarAdapters, value.notificationType)
    }
  }
}
