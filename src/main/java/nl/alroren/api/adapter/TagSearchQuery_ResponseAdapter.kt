/*
 * Reads and writes the TagSearchQuery response. Data holds a required list under tagSearch, and
 * the TagSearch adapter decodes each list element into an id and a name. Data.fromJson drives the
 * composed list adapter, which calls TagSearch once per element. toJson mirrors this with the same
 * composition.
 */
package nl.alroren.api.adapter

import eg.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.JsonFieldErrors
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.TagSearchQuery

// GraphQL response-field adapters for TagSearchQuery
public object TagSearchQuery_ResponseAdapter {

  // Data
  public object Data : Adapter<TagSearchQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("tagSearch")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagSearchQuery.Data {
      var _tagSearch: List<TagSearchQuery.TagSearch>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tagSearch = Adapters.list(Adapters.obj(TagSearch,
              false)).fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // An empty list is kept as it is, because only an absent tagSearch key leaves the local null
      // and falls to JsonFieldErrors.throwMissingField.
      return TagSearchQuery.Data(
        tagSearch = _tagSearch ?: JsonFieldErrors.throwMissingField(reader, "tagSearch")
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagSearchQuery.Data) {
      writer.name("tagSearch")
      Adapters.list(Adapters.obj(TagSearch, false)).B(writer, customScalarAdapters, value.tagSearch)
    }
  }

  // TagSearch
  public object TagSearch : Adapter<TagSearchQuery.TagSearch> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagSearchQuery.TagSearch {
      var _id: String? = null
      var _name: String? = null

      // Example: {"id":"t1","name":"kotlin"} makes selectName yield 0 and then 1, which fills both
      // locals, and any other result ends the loop, so the tag is built as TagSearch(id = "t1",
      // name = "kotlin").
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> _name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // Each field is checked on its own, so a tag that lacks only name passes the id check and
      // reaches the name fallback.
      return TagSearchQuery.TagSearch(
        id = _id ?: JsonFieldErrors.throwMissingField(reader, "id"),
        name = _name ?: JsonFieldErrors.throwMissingField(reader, "name")
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagSearchQuery.TagSearch) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
