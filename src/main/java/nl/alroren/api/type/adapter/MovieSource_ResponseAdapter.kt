/*
 * Maps MovieSource to and from JSON: fromJson gives reader.a0's result to MovieSource.safeValueOf,
 * and toJson passes value.rawValue to writer.g0.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.MovieSource

object MovieSource_ResponseAdapter : Adapter<MovieSource> {
  /**
   * The !! throws NullPointerException on a null from reader.a0, so safeValueOf is never called
   * with null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MovieSource = MovieSource.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MovieSource,
  ) {
    writer.g0(value.rawValue)
  }
}
