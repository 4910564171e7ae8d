/*
 * Serializes SubscribeOptions for a request, writing consentQuestionId, question, url and context
 * in that order. Every field except url is guarded by an Optional.Present check. consentQuestionId
 * goes through c_2.d(c_2.h), question and context through c_2.d(c_2.f), and url through c_2.a.
 * fromJson always throws IllegalStateException.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.SubscribeOptions

object SubscribeOptions_InputAdapter : Adapter<SubscribeOptions> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscribeOptions
  ) {
    // consentQuestionId, question and context are written only when they are a Optional.Present; url is always
    // written, between question and context.
    if (value.consentQuestionId is Optional.Present) {
      writer.V("consentQuestionId")
      c_2.d(c_2.h).n(writer, customScalarAdapters, value.consentQuestionId)
    }
    if (value.question is Optional.Present) {
      writer.V("question")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.question)
    }
    writer.V("url")
    // url is the only unconditional field, so every serialized value contains it. With all three
    // optional fields absent, the output holds url alone.
    c_2.a.toJson(writer, customScalarAdapters, value.url)
    if (value.context is Optional.Present) {
      writer.V("context")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.context)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscribeOptions {
    throw IllegalStateException("Input type used in output position")
  }
}
