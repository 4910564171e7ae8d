/*
 * Converts RetailerFragment and its nested Logo, TransparentLogo and Category values between JSON
 * and Kotlin objects through Apollo adapters. Each fromJson asks the reader for the next field
 * with selectName against its RESPONSE_NAMES list and stores the value in a nullable local. It
 * stops at the first result outside that list's indices, then checks the required fields before
 * building the data class. The RetailerFragment adapter passes the logo, transparentLogo and
 * category objects to the nested adapters further down. Each toJson writes every field name and
 * its value in RESPONSE_NAMES order, with no begin or end object calls of its own.
 */
package nl.alroren.api.fragment

import app.util2.JsonFieldErrors
import graphql.Adapters
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.net.URL
import nl.alroren.api.urlConverter

object RetailerFragmentImpl_ResponseAdapter {
  object RetailerFragment : Adapter<nl.alroren.api.fragment.RetailerFragment> {
    /**
     * Positions in this list are the branch numbers in fromJson, so reordering or inserting a name
     * means renumbering the when branches; for example "color" sits at index 5 and is read by
     * branch 5 as a nullable string.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "id", "permaname", "logo", "transparentLogo", "color", "category", "showLocationSelector")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): nl.alroren.api.fragment.RetailerFragment {
      // Every field starts null so the checks after the loop can tell which required fields never
      // appeared; a key seen twice keeps its last value.
      var name: String? = null
      var id: String? = null
      var permaname: String? = null
      var logo: nl.alroren.api.fragment.RetailerFragment.Logo? = null
      var transparentLogo: nl.alroren.api.fragment.RetailerFragment.TransparentLogo? = null
      var color: String? = null
      var category: nl.alroren.api.fragment.RetailerFragment.Category? = null
      var showLocationSelector: Boolean? = null

      // Repeats until selectName returns anything other than 0 to 7, which the else branch turns
      // into a break.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> permaname = StringAdapter.fromJson(reader, customScalarAdapters)
          // Logo, TransparentLogo and Category here refer to the nested adapter objects in this
          // file, not the data classes, wrapped into a nullable object adapter.
          3 -> logo = Adapters.nullable(Adapters.obj(Logo)).fromJson(reader, customScalarAdapters)
          4 -> transparentLogo = Adapters.nullable(Adapters.obj(TransparentLogo)).fromJson(reader, customScalarAdapters)
          5 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> category = Adapters.nullable(Adapters.obj(Category)).fromJson(reader, customScalarAdapters)
          7 -> showLocationSelector = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only name, id, permaname and showLocationSelector are checked, because the constructor
      // takes them as non-null; logo, transparentLogo, color and category may stay null when
      // absent.
      if (name == null) {
        JsonFieldErrors.throwMissingField(reader, "name")
      }
      if (id == null) {
        JsonFieldErrors.throwMissingField(reader, "id")
      }
      if (permaname == null) {
        JsonFieldErrors.throwMissingField(reader, "permaname")
      }
      if (showLocationSelector == null) {
        JsonFieldErrors.throwMissingField(reader, "showLocationSelector")
      }
      return nl.alroren.api.fragment.RetailerFragment(
        name = name,
        id = id,
        permaname = permaname,
        logo = logo,
        transparentLogo = transparentLogo,
        color = color,
        category = category,
        showLocationSelector = showLocationSelector
      )
    }

    /**
     * Writes all eight names in RESPONSE_NAMES order, including those whose value is null, so the
     * output always carries the full field set.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: nl.alroren.api.fragment.RetailerFragment) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("permaname")
      StringAdapter.toJson(writer, customScalarAdapters, value.permaname)
      writer.name("logo")
      Adapters.nullable(Adapters.obj(Logo)).toJson(writer, customScalarAdapters, value.logo)
      writer.name("transparentLogo")
      Adapters.nullable(Adapters.obj(TransparentLogo)).toJson(writer, customScalarAdapters, value.transparentLogo)
      writer.name("color")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
      writer.name("category")
      Adapters.nullable(Adapters.obj(Category)).toJson(writer, customScalarAdapters, value.category)
      writer.name("showLocationSelector")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showLocationSelector)
    }
  }

  /**
   * Reads only imageUrl, converting it with urlConverter; nothing is required, so a response
   * without imageUrl yields a Logo whose imageUrl is null.
   */
  object Logo : Adapter<nl.alroren.api.fragment.RetailerFragment.Logo> {
    val RESPONSE_NAMES: List<String> = listOf("imageUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): nl.alroren.api.fragment.RetailerFragment.Logo {
      var imageUrl: URL? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> imageUrl = Adapters.nullable(urlConverter)
            .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return nl.alroren.api.fragment.RetailerFragment.Logo(
        imageUrl = imageUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: nl.alroren.api.fragment.RetailerFragment.Logo) {
      writer.name("imageUrl")
      Adapters.nullable(urlConverter).toJson(writer, customScalarAdapters,
          value.imageUrl)
    }
  }

  /**
   * Same shape as Logo: only imageUrl is read through urlConverter, and a missing imageUrl leaves
   * the URL null.
   */
  object TransparentLogo : Adapter<nl.alroren.api.fragment.RetailerFragment.TransparentLogo> {
    val RESPONSE_NAMES: List<String> = listOf("imageUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): nl.alroren.api.fragment.RetailerFragment.TransparentLogo {
      var imageUrl: URL? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> imageUrl = Adapters.nullable(urlConverter)
            .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return nl.alroren.api.fragment.RetailerFragment.TransparentLogo(
        imageUrl = imageUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: nl.alroren.api.fragment.RetailerFragment.TransparentLogo) {
      writer.name("imageUrl")
      Adapters.nullable(urlConverter).toJson(writer, customScalarAdapters,
          value.imageUrl)
    }
  }

  /**
   * Requires id and name but, unlike RetailerFragment's own permaname, treats permaname as
   * nullable and leaves it null when missing.
   */
  object Category : Adapter<nl.alroren.api.fragment.RetailerFragment.Category> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "permaname")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): nl.alroren.api.fragment.RetailerFragment.Category {
      var id: String? = null
      var name: String? = null
      var permaname: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> permaname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // These two checks match the non-null id and name parameters of the Category constructor.
      if (id == null) {
        JsonFieldErrors.throwMissingField(reader, "id")
      }
      if (name == null) {
        JsonFieldErrors.throwMissingField(reader, "name")
      }
      return nl.alroren.api.fragment.RetailerFragment.Category(
        id = id,
        name = name,
        permaname = permaname
      )
    }

    /**
     * Writes id, name and permaname in that fixed order, with permaname going through the nullable
     * string adapter so a null value is accepted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: nl.alroren.api.fragment.RetailerFragment.Category) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("permaname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.permaname)
    }
  }
}
