package nl.alroren.api.type.adapter

import eg.a_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.NotificationType

/**
 * BrandSubscriptionInput_InputAdapter wraps this adapter to write its notificationType field.
 */
object NotificationType_ResponseAdapter : a_2<NotificationType> {
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      NotificationType = NotificationType.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: NotificationType,
  ) {
    writer.g0(value.rawValue)
  }
}
