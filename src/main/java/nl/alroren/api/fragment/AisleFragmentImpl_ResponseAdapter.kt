/*
 * Converts aisle fragment data between JSON and the AisleFragment classes through Apollo's Adapter
 * interface. The outer AisleFragment adapter reads id, name and googleTaxonomies by matching each
 * field name against RESPONSE_NAMES. It hands each taxonomy object to the nested GoogleTaxonomy
 * adapter through a list wrapper. Writing mirrors this and always emits the fields in the fixed
 * order id, name, googleTaxonomies. Every field is required, so an absent one is handed to
 * throwMissingField instead of producing an object.
 */
package nl.alroren.api.fragment

import assertions.throwMissingField
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AisleFragmentImpl_ResponseAdapter {
  object GoogleTaxonomy : Adapter<nl.alroren.api.fragment.AisleFragment.GoogleTaxonomy> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        nl.alroren.api.fragment.AisleFragment.GoogleTaxonomy {
      var _name: String? = null
      while (true) {
        // selectName yields the index of the matched entry in RESPONSE_NAMES, and any other result
        // ends the loop, so the order of fields in the input does not matter.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields are collected in nullable locals so that absence can be detected after the loop; a
      // null name goes to throwMissingField rather than into the object.
      return nl.alroren.api.fragment.AisleFragment.GoogleTaxonomy(
        name = _name
            ?: throwMissingField(reader, "name")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: nl.alroren.api.fragment.AisleFragment.GoogleTaxonomy
    ) {
      writer.name("name")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_NAMES: List<String> = listOf("name")
  }

  object AisleFragment : Adapter<nl.alroren.api.fragment.AisleFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        nl.alroren.api.fragment.AisleFragment {
      var _id: String? = null
      var _name: String? = null
      var _googleTaxonomies: List<nl.alroren.api.fragment.AisleFragment.GoogleTaxonomy>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is read as one GoogleTaxonomy object, so [{"name":"Food"}] becomes
          // a one-element list.
          2 -> _googleTaxonomies = Adapters.list(Adapters.obj(GoogleTaxonomy, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return nl.alroren.api.fragment.AisleFragment(
        id = _id
            ?: throwMissingField(reader, "id"),
        name = _name
            ?: throwMissingField(reader, "name"),
        googleTaxonomies = _googleTaxonomies
            ?: throwMissingField(reader, "googleTaxonomies")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: nl.alroren.api.fragment.AisleFragment
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("googleTaxonomies")
      Adapters.list(Adapters.obj(GoogleTaxonomy, false)).toJson(writer, customScalarAdapters, value.googleTaxonomies)
    }

    /**
     * Positions here must match the branches in fromJson: 0 is id, 1 is name and 2 is
     * googleTaxonomies, so reordering this list without the branches would put values into the
     * wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "googleTaxonomies")
  }
}
