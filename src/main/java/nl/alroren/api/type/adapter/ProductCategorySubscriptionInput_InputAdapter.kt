package nl.alroren.api.type.adapter

import eg.a_2
import eg.c_2
import eg.k0_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.ProductCategorySubscriptionInput

object ProductCategorySubscriptionInput_InputAdapter : a_2<ProductCategorySubscriptionInput>
    {
  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: ProductCategorySubscriptionInput
  ) {
    writer.V("productCategoryId")
    c_2.a.toJson(writer, customScalarAdapters, value.productCategoryId)
    // notificationType is omitted unless it is a k0_2; when present it passes through c_2.b and
    // c_2.d around NotificationType_ResponseAdapter.
    if (value.notificationType is k0_2) {
      writer.V("notificationType")
      c_2.d(c_2.b(NotificationType_ResponseAdapter)).n(writer, customScalarAdapters,
          value.notificationType)
    }
  }

  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      ProductCategorySubscriptionInput {
    throw IllegalStateException("Input type used in output position")
  }
}
