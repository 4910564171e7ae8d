/*
 * Converts the JSON response of OffersSearchQuery into nested models and back. Data holds a
 * required offersSearch, which holds a list of edges and an optional totalCount, and each edge
 * holds one node. Each fromJson collects the listed keys in a loop and checks the required ones
 * afterwards. Node reads __typename, rewinds the reader and hands the same object to the shared
 * offer fragment adapter. toJson walks the same nesting in the same field order.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.OffersSearchQuery
import nl.alroren.api.fragment.OfferFragmentImpl_ResponseAdapter

object OffersSearchQuery_ResponseAdapter {
  object Data : Adapter<OffersSearchQuery.Data> {
    val RESPONSE_NAMES = listOf("offersSearch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffersSearchQuery.Data {
      var _offersSearch: OffersSearchQuery.OffersSearch? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // offersSearch has no nullable wrapper and is checked after the loop, so a response
          // without it goes to missingField instead of giving null.
          0 -> _offersSearch = Adapters.obj(OffersSearch, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_offersSearch == null) {
        missingField(reader, "offersSearch")
      }
      return OffersSearchQuery.Data(
        offersSearch = _offersSearch
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffersSearchQuery.Data) {
      writer.name("offersSearch")
      Adapters.obj(OffersSearch, false).toJson(writer, customScalarAdapters, value.offersSearch)
    }
  }

  object OffersSearch : Adapter<OffersSearchQuery.OffersSearch> {
    val RESPONSE_NAMES = listOf("edges", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffersSearchQuery.OffersSearch {
      var _edges: List<OffersSearchQuery.Edge>? = null
      var _totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Adapters.list(Adapters.obj(Edge, false)).fromJson(reader, customScalarAdapters)
          // totalCount is not checked after the loop, so an absent or null value leaves
          // OffersSearch with a null totalCount.
          1 -> _totalCount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An empty edges array passes this check as an empty list; only a key that was never read
      // reaches missingField.
      if (_edges == null) {
        missingField(reader, "edges")
      }
      return OffersSearchQuery.OffersSearch(
        edges = _edges,
        totalCount = _totalCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffersSearchQuery.OffersSearch) {
      writer.name("edges")
      Adapters.list(Adapters.obj(Edge, false)).toJson(writer, customScalarAdapters, value.edges)
      // totalCount is written even when it is null, so an absent totalCount comes back out as an
      // explicit null.
      writer.name("totalCount")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Edge : Adapter<OffersSearchQuery.Edge> {
    val RESPONSE_NAMES = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffersSearchQuery.Edge {
      var _node: OffersSearchQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node is the one wrapper in this file whose flag is true, which matches the
          // reader.rewind() inside Node.fromJson.
          0 -> _node = Adapters.obj(Node, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_node == null) {
        missingField(reader, "node")
      }
      return OffersSearchQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffersSearchQuery.Edge) {
      writer.name("node")
      Adapters.obj(Node, true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<OffersSearchQuery.Node> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffersSearchQuery.Node {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // After the rewind, the fragment adapter reads from the object's start again, so it sees
      // every key, including those before __typename.
      val offerFragment = OfferFragmentImpl_ResponseAdapter.OfferFragment.fromJson(reader, customScalarAdapters)
      // This check runs only after the fragment adapter has already read the object.
      if (_typename == null) {
        missingField(reader, "__typename")
      }
      return OffersSearchQuery.Node(
        __typename = _typename,
        offerFragment = offerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffersSearchQuery.Node) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields merge into the node object next to
      // __typename.
      OfferFragmentImpl_ResponseAdapter.OfferFragment.toJson(writer, customScalarAdapters,
          value.offerFragment)
    }
  }
}
