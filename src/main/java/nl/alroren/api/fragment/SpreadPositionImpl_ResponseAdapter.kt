/*
 * Converts SpreadPosition and its nested Bounds between JSON and these data classes, in both
 * directions. Each fromJson matches keys through reader.selectName against its RESPONSE_NAMES list
 * and keeps each recognised value in a nullable local. It builds the object only after the loop
 * ends, so keys may arrive in any order. The outer SpreadPosition adapter passes bounds to the
 * Bounds adapter, wrapped by Adapters.obj, both when reading and when writing.
 */
package nl.alroren.api.fragment

import app.util2.JsonFieldErrors
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SpreadPositionImpl_ResponseAdapter {

  // region: SpreadPositionImpl_ResponseAdapter.Bounds
  object Bounds : Adapter<nl.alroren.api.fragment.SpreadPosition.Bounds> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): nl.alroren.api.fragment.SpreadPosition.Bounds {
      var height: Double? = null
      var width: Double? = null
      var x: Double? = null
      var y: Double? = null

      while (true) {
        // The index returned is the key's position in RESPONSE_NAMES, so branches 0 to 3 must stay
        // in step with that list's order, and any other result ends the loop. A key seen twice
        // keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> height = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> width = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> x = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> y = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A key absent from the JSON leaves its local null, and the Elvis passes that field's name
      // to JsonFieldErrors.throwMissingField. For example, {"height":1.0,"width":2.0,"x":0.0}
      // reaches it with "y".
      return nl.alroren.api.fragment.SpreadPosition.Bounds(
        height = height ?: JsonFieldErrors.throwMissingField(reader, "height"),
        width = width ?: JsonFieldErrors.throwMissingField(reader, "width"),
        x = x ?: JsonFieldErrors.throwMissingField(reader, "x"),
        y = y ?: JsonFieldErrors.throwMissingField(reader, "y")
      )
    }

    /**
     * Writes the four name/value pairs in the same order as RESPONSE_NAMES. It does not call
     * beginObject or endObject itself.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: nl.alroren.api.fragment.SpreadPosition.Bounds) {
      writer.name("height")
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("width")
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("x")
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.x)
      writer.name("y")
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.y)
    }

    val RESPONSE_NAMES = listOf("height", "width", "x", "y")
  }
  // endregion

  // region: SpreadPositionImpl_ResponseAdapter.SpreadPosition
  object SpreadPosition : Adapter<nl.alroren.api.fragment.SpreadPosition> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): nl.alroren.api.fragment.SpreadPosition {
      var bounds: nl.alroren.api.fragment.SpreadPosition.Bounds? = null
      var zIndex: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Bounds is read through Adapters.obj(Bounds, false), the same wrapper toJson uses, so
          // the nested object is decoded by the Bounds adapter above.
          0 -> bounds = Adapters.obj(Bounds, false).fromJson(reader, customScalarAdapters)
          1 -> zIndex = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return nl.alroren.api.fragment.SpreadPosition(
        bounds = bounds ?: JsonFieldErrors.throwMissingField(reader, "bounds"),
        zIndex = zIndex ?: JsonFieldErrors.throwMissingField(reader, "zIndex")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: nl.alroren.api.fragment.SpreadPosition) {
      writer.name("bounds")
      Adapters.obj(Bounds, false).toJson(writer, customScalarAdapters, value.bounds)
      writer.name("zIndex")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.zIndex)
    }

    val RESPONSE_NAMES = listOf("bounds", "zIndex")
  }
  // endregion
}
