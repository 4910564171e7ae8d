/*
 * Converts folder edge fragment data between JSON and the FolderEdgeFragment classes. The outer
 * adapter reads cursor, position and node, and passes the node object to the nested Node adapter.
 * Node reads __typename, rewinds the reader and then lets the FolderEditionFragment adapter read
 * the same object again, so both views come from one JSON object. On output, the fragment's fields
 * are written into that same object right after __typename.
 */
package nl.alroren.api.fragment

import assertions.throwMissingField
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object FolderEdgeFragmentImpl_ResponseAdapter {
  object Node : Adapter<nl.alroren.api.fragment.FolderEdgeFragment.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        nl.alroren.api.fragment.FolderEdgeFragment.Node {
      var _folderEditionFragment: FolderEditionFragment? = null
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // The rewind must come before this call; without it the fragment adapter would start where
      // the typename loop stopped instead of at the object's first field.
      _folderEditionFragment =
          FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.fromJson(reader,
          customScalarAdapters)
      return nl.alroren.api.fragment.FolderEdgeFragment.Node(
        __typename = _typename
            ?: throwMissingField(reader, "__typename"),
        folderEditionFragment = _folderEditionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: nl.alroren.api.fragment.FolderEdgeFragment.Node
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No writer.name call comes before this, so the fragment's fields land beside __typename in
      // the node object rather than under a key of their own.
      FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.toJson(writer,
          customScalarAdapters, value.folderEditionFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object FolderEdgeFragment : Adapter<nl.alroren.api.fragment.FolderEdgeFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        nl.alroren.api.fragment.FolderEdgeFragment {
      var _cursor: String? = null
      var _position: Int? = null
      var _node: nl.alroren.api.fragment.FolderEdgeFragment.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cursor = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // position is nullable and has no missing check, so an absent field and a null value
          // both leave it null.
          1 -> _position = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _node = Adapters.obj(Node, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return nl.alroren.api.fragment.FolderEdgeFragment(
        cursor = _cursor
            ?: throwMissingField(reader, "cursor"),
        position = _position,
        node = _node
            ?: throwMissingField(reader, "node")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: nl.alroren.api.fragment.FolderEdgeFragment
    ) {
      writer.name("cursor")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("position")
      // The position key is always written, even when the value is null.
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("node")
      Adapters.obj(Node, true).toJson(writer, customScalarAdapters, value.node)
    }

    val RESPONSE_NAMES: List<String> = listOf("cursor", "position", "node")
  }
}
