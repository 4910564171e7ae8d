/*
 * Maps the JSON answer of OffersSearchShortQuery to and from its Kotlin types, with one nested
 * adapter per level. Data holds offersSearch, which holds a list of edges, and each edge holds a
 * node with a string id. Each fromJson collects its fields in a loop keyed by selectName, passing
 * nested fields to the adapter one level down, and then builds its object. Each toJson writes the
 * same keys with the same nesting. Every field at every level is required, so a missing one goes
 * to JsonFieldErrors.throwMissingField instead of taking a default.
 */
package nl.alroren.api.adapter

import app.util2.JsonFieldErrors
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.OffersSearchShortQuery

object OffersSearchShortQuery_ResponseAdapter {
  object Data : Adapter<OffersSearchShortQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("offersSearch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OffersSearchShortQuery.Data {
      var _offersSearch: OffersSearchShortQuery.OffersSearch? = null

      // selectName gives the position of the matched name in RESPONSE_NAMES, so 0 means
      // offersSearch, and any other result ends the loop. If the key appears twice, the later
      // value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _offersSearch = Adapters.obj(OffersSearch, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A null here means offersSearch never turned up before the loop ended, and the elvis passes
      // that case, along with the reader, to throwMissingField.
      return OffersSearchShortQuery.Data(
        offersSearch = _offersSearch ?: JsonFieldErrors.throwMissingField(reader, "offersSearch")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OffersSearchShortQuery.Data
    ) {
      // Only the name and value pair is written here, and no object is opened or closed, so the
      // caller must already have begun the enclosing object.
      writer.name("offersSearch")
      Adapters.obj(OffersSearch, false).toJson(writer, customScalarAdapters, value.offersSearch)
    }
  }

  object OffersSearch : Adapter<OffersSearchShortQuery.OffersSearch> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OffersSearchShortQuery.OffersSearch {
      var _edges: List<OffersSearchShortQuery.Edge>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The whole edges array is read in one call, with each element going through Edge, so an
          // empty array gives an empty list rather than a missing-field error.
          0 -> _edges = Adapters.list(Adapters.obj(Edge, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OffersSearchShortQuery.OffersSearch(
        edges = _edges ?: JsonFieldErrors.throwMissingField(reader, "edges")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OffersSearchShortQuery.OffersSearch
    ) {
      writer.name("edges")
      Adapters.list(Adapters.obj(Edge, false)).toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<OffersSearchShortQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OffersSearchShortQuery.Edge {
      var _node: OffersSearchShortQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Adapters.obj(Node, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OffersSearchShortQuery.Edge(
        node = _node ?: JsonFieldErrors.throwMissingField(reader, "node")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OffersSearchShortQuery.Edge
    ) {
      writer.name("node")
      Adapters.obj(Node, false).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<OffersSearchShortQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OffersSearchShortQuery.Node {
      var _id: String? = null

      while (true) {
        // id is read with StringAdapter rather than the nullable adapter, so a non-null string is
        // expected.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OffersSearchShortQuery.Node(
        id = _id ?: JsonFieldErrors.throwMissingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OffersSearchShortQuery.Node
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
