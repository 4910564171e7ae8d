/*
 * Apollo adapter that converts a GraphQL string scalar to java.net.URL and back. Reading a string
 * that is not a well-formed URL makes the URL constructor throw MalformedURLException, which fails
 * the parse.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.net.URL

val urlConverter = object: Adapter<URL> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): URL {
    val url = reader.nextString()
    return URL(url)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
  URL) {
    writer.value(value.toString())
  }
}
