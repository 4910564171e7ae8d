/*
 * Converts a folder edition fragment between its JSON form and Kotlin objects.
 * FolderEditionFragment reads the top-level fields and hands nested objects to Cover, Retailer and
 * Version. Version in turn uses Cover1 for its own cover. Retailer reads its __typename, then
 * rewinds and passes the same JSON object to RetailerFragmentImpl_ResponseAdapter, so both results
 * come from one object. Timestamps go through Instant.parse and Instant.toString, and image URLs
 * go through urlConverter both ways.
 */
package nl.alroren.api.fragment

import app.util2.JsonFieldErrors
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.net.URL
import kotlinx.datetime.Instant
import nl.alroren.api.urlConverter

object FolderEditionFragmentImpl_ResponseAdapter {
  object FolderEditionFragment : Adapter<nl.alroren.api.fragment.FolderEditionFragment> {
    /**
     * The index of each name here is its branch number in fromJson, so "validThru" at index 2
     * lands in branch 2. Reordering or inserting names without renumbering the when branches would
     * store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "validFrom",
      "validThru",
      "cover",
      "retailer",
      "visibleOnScreens",
      "versions",
      "visibleFrom"
    )

    /**
     * Each field starts as null so that a field absent from the JSON can be detected after the
     * read loop. Required fields then go to JsonFieldErrors.throwMissingField, while cover and
     * retailer may stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): nl.alroren.api.fragment.FolderEditionFragment {
      var id: String? = null
      var validFrom: Instant? = null
      var validThru: Instant? = null
      var cover: nl.alroren.api.fragment.FolderEditionFragment.Cover? = null
      var retailer: nl.alroren.api.fragment.FolderEditionFragment.Retailer? = null
      var visibleOnScreens: List<String>? = null
      var versions: List<nl.alroren.api.fragment.FolderEditionFragment.Version>? = null
      var visibleFrom: Instant? = null
      // The loop reads one name at a time and stops when selectName gives a value outside 0..7,
      // which falls to the else branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.string.fromJson(reader, customScalarAdapters)
          // The !! makes a JSON null fail here instead of reaching Instant.parse, which expects an
          // ISO-8601 string.
          1 -> validFrom = Instant.parse(reader.nextString()!!)
          2 -> validThru = Instant.parse(reader.nextString()!!)
          3 -> cover = Adapters.nullable(Adapters.obj(Cover, false)).fromJson(reader, customScalarAdapters)
          // Retailer is the only nested adapter built with true. This matches its fromJson, which
          // rewinds the reader to read the same object twice.
          4 -> retailer = Adapters.nullable(Adapters.obj(Retailer, true)).fromJson(reader, customScalarAdapters)
          5 -> visibleOnScreens = Adapters.list(Adapters.string).fromJson(reader, customScalarAdapters)
          6 -> versions = Adapters.list(Adapters.obj(Version, false)).fromJson(reader, customScalarAdapters)
          7 -> visibleFrom = Instant.parse(reader.nextString()!!)
          else -> break
        }
      }
      return nl.alroren.api.fragment.FolderEditionFragment(
        id = id ?: JsonFieldErrors.throwMissingField(reader, "id"),
        validFrom = validFrom ?: JsonFieldErrors.throwMissingField(reader, "validFrom"),
        validThru = validThru ?: JsonFieldErrors.throwMissingField(reader, "validThru"),
        cover = cover,
        retailer = retailer,
        visibleOnScreens = visibleOnScreens ?: JsonFieldErrors.throwMissingField(reader, "visibleOnScreens"),
        versions = versions ?: JsonFieldErrors.throwMissingField(reader, "versions"),
        visibleFrom = visibleFrom ?: JsonFieldErrors.throwMissingField(reader, "visibleFrom")
      )
    }

    /**
     * Writes only name and value pairs, in the order of RESPONSE_NAMES, and does not begin or end
     * an object itself. Instants are written with toString, the ISO-8601 form that Instant.parse
     * in fromJson reads back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: nl.alroren.api.fragment.FolderEditionFragment) {
      writer.name("id")
      Adapters.string.toJson(writer, customScalarAdapters, value.id)

      writer.name("validFrom")
      writer.value(value.validFrom.toString())

      writer.name("validThru")
      writer.value(value.validThru.toString())

      writer.name("cover")
      Adapters.nullable(Adapters.obj(Cover, false)).toJson(writer, customScalarAdapters, value.cover)

      writer.name("retailer")
      Adapters.nullable(Adapters.obj(Retailer, true)).toJson(writer, customScalarAdapters, value.retailer)

      writer.name("visibleOnScreens")
      Adapters.list(Adapters.string).toJson(writer, customScalarAdapters, value.visibleOnScreens)

      writer.name("versions")
      Adapters.list(Adapters.obj(Version, false)).toJson(writer, customScalarAdapters, value.versions)

      writer.name("visibleFrom")
      writer.value(value.visibleFrom.toString())
    }
  }

  /**
   * Cover holds one optional image URL. A missing imageUrl gives a Cover with a null URL rather
   * than an error.
   */
  object Cover : Adapter<nl.alroren.api.fragment.FolderEditionFragment.Cover> {
    val RESPONSE_NAMES: List<String> = listOf(
      "imageUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): nl.alroren.api.fragment.FolderEditionFragment.Cover {
      var imageUrl: URL? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> imageUrl = Adapters.nullable(urlConverter).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return nl.alroren.api.fragment.FolderEditionFragment.Cover(
        imageUrl = imageUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: nl.alroren.api.fragment.FolderEditionFragment.Cover) {
      writer.name("imageUrl")
      Adapters.nullable(urlConverter).toJson(writer, customScalarAdapters, value.imageUrl)
    }
  }

  /**
   * The retailer object is read twice. This adapter reads __typename, and after the rewind the
   * RetailerFragment adapter reads the rest, so the reader must be able to rewind at this point.
   */
  object Retailer : Adapter<nl.alroren.api.fragment.FolderEditionFragment.Retailer> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): nl.alroren.api.fragment.FolderEditionFragment.Retailer {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.string.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // This call must follow the rewind, because the loop above has already consumed names from
      // this object.
      val retailerFragment = RetailerFragmentImpl_ResponseAdapter.RetailerFragment.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment read, so an object without it fails after
      // RetailerFragment has already run.
      return nl.alroren.api.fragment.FolderEditionFragment.Retailer(
        __typename = __typename ?: JsonFieldErrors.throwMissingField(reader, "__typename"),
        retailerFragment = retailerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: nl.alroren.api.fragment.FolderEditionFragment.Retailer) {
      writer.name("__typename")
      Adapters.string.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same object right after __typename, so the
      // output is one flat object rather than a nested one.
      RetailerFragmentImpl_ResponseAdapter.RetailerFragment.toJson(writer, customScalarAdapters, value.retailerFragment)
    }
  }

  /**
   * Version reads a required id and an optional cover. The cover uses Cover1 rather than Cover,
   * even though both read only imageUrl.
   */
  object Version : Adapter<nl.alroren.api.fragment.FolderEditionFragment.Version> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "cover"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): nl.alroren.api.fragment.FolderEditionFragment.Version {
      var id: String? = null
      var cover: nl.alroren.api.fragment.FolderEditionFragment.Cover1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.string.fromJson(reader, customScalarAdapters)
          1 -> cover = Adapters.nullable(Adapters.obj(Cover1, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A version without an id fails here, while a missing cover is left null.
      return nl.alroren.api.fragment.FolderEditionFragment.Version(
        id = id ?: JsonFieldErrors.throwMissingField(reader, "id"),
        cover = cover
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: nl.alroren.api.fragment.FolderEditionFragment.Version) {
      writer.name("id")
      Adapters.string.toJson(writer, customScalarAdapters, value.id)

      writer.name("cover")
      Adapters.nullable(Adapters.obj(Cover1, false)).toJson(writer, customScalarAdapters, value.cover)
    }
  }

  /**
   * Reads and writes the same single imageUrl field as Cover, but builds the distinct
   * FolderEditionFragment.Cover1 type that Version uses.
   */
  object Cover1 : Adapter<nl.alroren.api.fragment.FolderEditionFragment.Cover1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "imageUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): nl.alroren.api.fragment.FolderEditionFragment.Cover1 {
      var imageUrl: URL? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> imageUrl = Adapters.nullable(urlConverter).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return nl.alroren.api.fragment.FolderEditionFragment.Cover1(
        imageUrl = imageUrl
      )
    }

    /**
     * The name imageUrl is written even when the URL is null, and the nullable wrapper around
     * urlConverter supplies the value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: nl.alroren.api.fragment.FolderEditionFragment.Cover1) {
      writer.name("imageUrl")
      Adapters.nullable(urlConverter).toJson(writer, customScalarAdapters, value.imageUrl)
    }
  }
}
