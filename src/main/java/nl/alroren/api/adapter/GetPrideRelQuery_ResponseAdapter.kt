/*
 * Converts the JSON response of GetPrideRelQuery into its Kotlin model and back. Parsing descends
 * from Data to Profile, whose prideRel list holds LoyaltyCard entries; each card may carry a
 * Retailer, and each retailer may carry a Logo with an image URL. Every fromJson collects fields
 * in a name-matching loop, so key order in the JSON does not matter. It then hands any missing
 * required field to JsonFieldErrors.missingField. The toJson methods write each key in
 * RESPONSE_NAMES order, including the optional ones whose value is null.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.net.URL
import nl.alroren.api.GetPrideRelQuery
import nl.alroren.api.type.BarcodeType
import nl.alroren.api.type.adapter.BarcodeType_ResponseAdapter
import nl.alroren.api.urlConverter
import app.util2.JsonFieldErrors

object GetPrideRelQuery_ResponseAdapter {
  object Data : Adapter<GetPrideRelQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPrideRelQuery.Data {
      var _profile: GetPrideRelQuery.Profile? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Profile is wrapped with the false flag, like every nested object in this file, and
          // none of these adapters rewinds the reader.
          0 -> _profile = Adapters.obj(Profile, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // profile is required, so its absence goes to missingField rather than into the constructor.
      return GetPrideRelQuery.Data(
        profile = _profile ?: JsonFieldErrors.missingField(reader, "profile")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPrideRelQuery.Data) {
      writer.name("profile")
      Adapters.obj(Profile, false).toJson(writer, customScalarAdapters, value.profile)
    }
  }

  object Logo : Adapter<GetPrideRelQuery.Logo> {
    val RESPONSE_NAMES: List<String> = listOf("imageUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPrideRelQuery.Logo {
      var _imageUrl: URL? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // imageUrl is the only field of Logo and is optional, so a logo object with no imageUrl
          // key still builds, with imageUrl left null.
          0 -> _imageUrl = Adapters.nullable(urlConverter).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPrideRelQuery.Logo(
        imageUrl = _imageUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPrideRelQuery.Logo) {
      writer.name("imageUrl")
      Adapters.nullable(urlConverter).toJson(writer, customScalarAdapters, value.imageUrl)
    }
  }

  object LoyaltyCard : Adapter<GetPrideRelQuery.LoyaltyCard> {
    /**
     * id, barcode and type are required on every card; retailer is optional and may be absent or
     * null.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "barcode", "type", "retailer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPrideRelQuery.LoyaltyCard {
      var _id: String? = null
      var _barcode: String? = null
      var _type: BarcodeType? = null
      var _retailer: GetPrideRelQuery.Retailer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _barcode = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // type is decoded by the BarcodeType adapter rather than kept as a raw string, so the
          // card holds a BarcodeType value.
          2 -> _type = BarcodeType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _retailer = Adapters.nullable(Adapters.obj(Retailer, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, a card object {"type":...,"id":"7","barcode":"123"} with no retailer makes
      // selectName return 2, 0 and 1, then builds a LoyaltyCard with retailer null. Dropping
      // barcode instead would send barcode to missingField.
      return GetPrideRelQuery.LoyaltyCard(
        id = _id ?: JsonFieldErrors.missingField(reader, "id"),
        barcode = _barcode ?: JsonFieldErrors.missingField(reader, "barcode"),
        type = _type ?: JsonFieldErrors.missingField(reader, "type"),
        retailer = _retailer
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPrideRelQuery.LoyaltyCard) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("barcode")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.barcode)
      writer.name("type")
      BarcodeType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("retailer")
      // The retailer key is written even when its value is null, so every card is written with the
      // same set of keys.
      Adapters.nullable(Adapters.obj(Retailer, false)).toJson(writer, customScalarAdapters, value.retailer)
    }
  }

  object Profile : Adapter<GetPrideRelQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf("prideRel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPrideRelQuery.Profile {
      var _prideRel: List<GetPrideRelQuery.LoyaltyCard>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each list element is parsed as a non-null LoyaltyCard object. An empty list is
          // accepted, but a missing prideRel key is not.
          0 -> _prideRel = Adapters.list(Adapters.obj(LoyaltyCard, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPrideRelQuery.Profile(
        prideRel = _prideRel ?: JsonFieldErrors.missingField(reader, "prideRel")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPrideRelQuery.Profile) {
      writer.name("prideRel")
      // The prideRel key is always written, whatever the length of the list.
      Adapters.list(Adapters.obj(LoyaltyCard, false)).toJson(writer, customScalarAdapters, value.prideRel)
    }
  }

  object Retailer : Adapter<GetPrideRelQuery.Retailer> {
    /**
     * Only id and name are required for a retailer; color and logo stay null when absent.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "color", "logo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPrideRelQuery.Retailer {
      var _id: String? = null
      var _name: String? = null
      var _color: String? = null
      var _logo: GetPrideRelQuery.Logo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _color = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _logo = Adapters.nullable(Adapters.obj(Logo, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"id":"r1","name":"Shop","color":null} yields a Retailer with null color and
      // null logo, while a missing name goes to missingField.
      return GetPrideRelQuery.Retailer(
        id = _id ?: JsonFieldErrors.missingField(reader, "id"),
        name = _name ?: JsonFieldErrors.missingField(reader, "name"),
        color = _color,
        logo = _logo
      )
    }

    /**
     * The output order is id, name, color, logo, matching RESPONSE_NAMES, whatever order the
     * fields were read in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPrideRelQuery.Retailer) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("color")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
      writer.name("logo")
      Adapters.nullable(Adapters.obj(Logo, false)).toJson(writer, customScalarAdapters, value.logo)
    }
  }
}
