package nl.alroren.api.type.adapter

import eg.a_2
import eg.c_2
import eg.k0_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.SubscribeOptions

object SubscribeOptions_InputAdapter : a_2<SubscribeOptions> {
  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: SubscribeOptions
  ) {
    // consentQuestionId, question and context are written only when they are a k0_2; url is always
    // written, between question and context.
    if (value.consentQuestionId is k0_2) {
      writer.V("consentQuestionId")
      c_2.d(c_2.h).n(writer, customScalarAdapters, value.consentQuestionId)
    }
    if (value.question is k0_2) {
      writer.V("question")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.question)
    }
    writer.V("url")
    c_2.a.toJson(writer, customScalarAdapters, value.url)
    if (value.context is k0_2) {
      writer.V("context")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.context)
    }
  }

  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      SubscribeOptions {
    // This type is only ever serialized; reading throws.
    throw IllegalStateException("Input type used in output position")
  }
}
