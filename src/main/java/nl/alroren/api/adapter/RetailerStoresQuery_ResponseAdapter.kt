/*
 * Converts a retailer's store listing between JSON and the RetailerStoresQuery model types, with
 * one Adapter object for each nested type. Reading starts at Data, which passes the "retailer"
 * value to Retailer. Retailer reads a list of Store entries, an optional Logo and a name. Each
 * Store reads its position through Coordinates, and Logo turns its image address into a URL
 * through urlConverter. Each fromJson gathers fields into local nullable variables inside a loop,
 * so the numbered branches can fire in any order, and builds the model only in the else branch.
 * Each toJson writes its keys in one fixed order that matches RESPONSE_NAMES.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.net.URL
import nl.alroren.api.RetailerStoresQuery
import nl.alroren.api.urlConverter

object RetailerStoresQuery_ResponseAdapter {

  /**
   * No null check comes before the constructor, so Data is built with a null retailer when branch
   * 0 is never taken.
   */
  object Data : Adapter<RetailerStoresQuery.Data> {
    val RESPONSE_NAMES = listOf("retailer")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerStoresQuery.Data {
      var retailer: RetailerStoresQuery.Retailer? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> retailer = c_2.b(c_2.c(Retailer, false)).fromJson(reader, customScalarAdapters)
          else -> return RetailerStoresQuery.Data(retailer)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailerStoresQuery.Data) {
      writer.V("retailer")
      c_2.b(c_2.c(Retailer, false)).toJson(writer, customScalarAdapters, value.retailer)
    }
  }

  object Retailer : Adapter<RetailerStoresQuery.Retailer> {
    /**
     * Branches 0, 1 and 2 in fromJson follow this list's order: stores, then logo, then name.
     */
    val RESPONSE_NAMES = listOf("stores", "logo", "name")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerStoresQuery.Retailer {
      var _stores: List<RetailerStoresQuery.Store>? = null
      var logo: RetailerStoresQuery.Logo? = null
      var name: String? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> _stores = c_2.a(c_2.c(Store, false)).fromJson(reader, customScalarAdapters)
          1 -> logo = c_2.b(c_2.c(Logo, false)).fromJson(reader, customScalarAdapters)
          2 -> name = c_2.a.fromJson(reader, customScalarAdapters)
          else -> {
            // Only stores and name go to kd_2.a while still null. Logo has no such check, so a
            // Retailer can be built with a null logo.
            if (_stores == null) {
              kd_2.a(reader, "stores")
            }
            if (name == null) {
              kd_2.a(reader, "name")
            }
            return RetailerStoresQuery.Retailer(_stores,
                logo,
                name)
          }
        }
      }
    }

    /**
     * Writes stores, logo and name in RESPONSE_NAMES order, each through the same wrapped adapter
     * that fromJson builds for that field. Output read back by fromJson therefore reaches all
     * three branches.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RetailerStoresQuery.Retailer) {
      writer.V("stores")
      c_2.a(c_2.c(Store, false)).B(writer, customScalarAdapters, value.stores)
      writer.V("logo")
      c_2.b(c_2.c(Logo, false)).toJson(writer, customScalarAdapters, value.logo)
      writer.V("name")
      c_2.a.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object Logo : Adapter<RetailerStoresQuery.Logo> {
    val RESPONSE_NAMES = listOf("imageUrl")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerStoresQuery.Logo {
      var imageUrl: URL? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          // The image address goes through urlConverter, so imageUrl is held as a java.net.URL
          // rather than as text. If branch 0 never fires, imageUrl stays null.
          0 -> imageUrl = c_2.b(urlConverter).fromJson(reader, customScalarAdapters)
          else -> return RetailerStoresQuery.Logo(imageUrl)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailerStoresQuery.Logo) {
      writer.V("imageUrl")
      c_2.b(urlConverter).toJson(writer, customScalarAdapters, value.imageUrl)
    }
  }

  object Store : Adapter<RetailerStoresQuery.Store> {
    /**
     * The five keys map to branches 0 to 4. Address, city, postalCode and name share the c_2.f
     * adapter, while coordinates uses the nested Coordinates adapter.
     */
    val RESPONSE_NAMES = listOf("address", "city", "coordinates", "postalCode", "name")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerStoresQuery.Store {
      var address: String? = null
      var city: String? = null
      var coordinates: RetailerStoresQuery.Coordinates? = null
      var postalCode: String? = null
      var name: String? = null
      while (true) {
        // None of the five fields is checked for null before the Store is built, so a store entry
        // lacking any of them still yields a Store with those fields null.
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> address = c_2.f.fromJson(reader, customScalarAdapters)
          1 -> city = c_2.f.fromJson(reader, customScalarAdapters)
          2 -> coordinates = c_2.b(c_2.c(Coordinates, false)).fromJson(reader, customScalarAdapters)
          3 -> postalCode = c_2.f.fromJson(reader, customScalarAdapters)
          4 -> name = c_2.f.fromJson(reader, customScalarAdapters)
          else -> return RetailerStoresQuery.Store(address,
              city,
              coordinates,
              postalCode,
              name)
        }
      }
    }

    /**
     * The key order here matches RESPONSE_NAMES. Each field, null included, is passed straight to
     * the same adapter its fromJson branch uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RetailerStoresQuery.Store) {
      writer.V("address")
      c_2.f.toJson(writer, customScalarAdapters, value.address)
      writer.V("city")
      c_2.f.toJson(writer, customScalarAdapters, value.city)
      writer.V("coordinates")
      c_2.b(c_2.c(Coordinates, false)).toJson(writer, customScalarAdapters, value.coordinates)
      writer.V("postalCode")
      c_2.f.toJson(writer, customScalarAdapters, value.postalCode)
      writer.V("name")
      c_2.f.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object Coordinates : Adapter<RetailerStoresQuery.Coordinates> {
    /**
     * Lat sits at branch 0 and long at branch 1, and both are read with c_2.g into nullable Double
     * values.
     */
    val RESPONSE_NAMES = listOf("lat", "long")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerStoresQuery.Coordinates {
      var lat: Double? = null
      var `long`: Double? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> lat = c_2.g.fromJson(reader, customScalarAdapters)
          1 -> `long` = c_2.g.fromJson(reader, customScalarAdapters)
          else -> return RetailerStoresQuery.Coordinates(lat,
              `long`)
        }
      }
    }

    /**
     * Writes lat before long, handing value.lat and value.long to c_2.g as they are, null
     * included.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailerStoresQuery.Coordinates) {
      writer.V("lat")
      c_2.g.toJson(writer, customScalarAdapters, value.lat)
      writer.V("long")
      c_2.g.toJson(writer, customScalarAdapters, value.long)
    }
  }
}
