/*
 * Converts a GraphQL Instant scalar between JSON text and kotlinx.datetime.Instant. fromJson
 * parses the text, and toJson writes Instant.toString(), which parses back.
 */
package adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import kotlinx.datetime.Instant

/**
 * Maps GraphQL Instant value to [kotlinx.datetime.Instant]
 */
object InstantAdapter : Adapter<Instant> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Instant {
    // A null from the reader throws NullPointerException through the !! operator.
    return Instant.parse(reader.a0()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Instant) {
    writer.g0(value.toString())
  }
}
