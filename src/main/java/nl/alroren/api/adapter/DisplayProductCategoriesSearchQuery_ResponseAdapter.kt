/*
 * Converts the JSON response of a product category search to and from
 * DisplayProductCategoriesSearchQuery objects. Reading descends from Data to
 * DisplayProductCategoriesSearch, then through Edge for each element of its edges list, then to
 * Node, and writing follows the same chain. Every fromJson loops over selectName, stores each
 * recognised key in a local and stops on any other result before building its object. Required
 * fields that stayed null go to JsonFieldErrors.throwMissingField. Every toJson emits only
 * name/value pairs in a fixed order, so the caller opens and closes the enclosing object.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.DisplayProductCategoriesSearchQuery
import app.util2.JsonFieldErrors

public object DisplayProductCategoriesSearchQuery_ResponseAdapter {
  public object Data : Adapter<DisplayProductCategoriesSearchQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("displayProductCategoriesSearch")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DisplayProductCategoriesSearchQuery.Data {
      // Unlike node in Edge, this field is required: if the key never appears, the local stays
      // null and the return below calls the missing-field handler instead of building Data with a
      // null value.
      var _displayProductCategoriesSearch: DisplayProductCategoriesSearchQuery.DisplayProductCategoriesSearch?
          = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayProductCategoriesSearch =
              Adapters.nonNull(DisplayProductCategoriesSearch, false).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DisplayProductCategoriesSearchQuery.Data(
        displayProductCategoriesSearch = _displayProductCategoriesSearch ?:
            JsonFieldErrors.throwMissingField(reader, "displayProductCategoriesSearch")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DisplayProductCategoriesSearchQuery.Data,
    ) {
      writer.name("displayProductCategoriesSearch")
      Adapters.nonNull(DisplayProductCategoriesSearch, false).toJson(writer, customScalarAdapters,
          value.displayProductCategoriesSearch)
    }
  }

  public object DisplayProductCategoriesSearch :
      Adapter<DisplayProductCategoriesSearchQuery.DisplayProductCategoriesSearch> {
    /**
     * edges is required, but an empty array still meets the requirement, because the missing-field
     * test only checks whether the local is null. The list adapter wraps Edge in nonNull, so the
     * elements are not declared nullable.
     */
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DisplayProductCategoriesSearchQuery.DisplayProductCategoriesSearch {
      var _edges: List<DisplayProductCategoriesSearchQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges =
              Adapters.list(Adapters.nonNull(Edge, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DisplayProductCategoriesSearchQuery.DisplayProductCategoriesSearch(
        edges = _edges ?: JsonFieldErrors.throwMissingField(reader, "edges")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DisplayProductCategoriesSearchQuery.DisplayProductCategoriesSearch,
    ) {
      writer.name("edges")
      Adapters.list(Adapters.nonNull(Edge, false)).toJson(writer, customScalarAdapters, value.edges)
    }
  }

  public object Edge : Adapter<DisplayProductCategoriesSearchQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DisplayProductCategoriesSearchQuery.Edge {
      // node is optional: when the key is absent, the local stays null and Edge is built with node
      // = null, with no missing-field check.
      var _node: DisplayProductCategoriesSearchQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node =
              Adapters.nullable(Adapters.nonNull(Node, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DisplayProductCategoriesSearchQuery.Edge(
        node = _node
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DisplayProductCategoriesSearchQuery.Edge,
    ) {
      writer.name("node")
      Adapters.nullable(Adapters.nonNull(Node, false)).toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object Node : Adapter<DisplayProductCategoriesSearchQuery.Node> {
    /**
     * Both id and name are required strings. The position of each name here fixes the index
     * matched in fromJson: 0 for id and 1 for name.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DisplayProductCategoriesSearchQuery.Node {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Keys may arrive in either order, for example name before id, since each is stored by index
      // and only checked after the loop ends.
      return DisplayProductCategoriesSearchQuery.Node(
        id = _id ?: JsonFieldErrors.throwMissingField(reader, "id"),
        name = _name ?: JsonFieldErrors.throwMissingField(reader, "name")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DisplayProductCategoriesSearchQuery.Node,
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
