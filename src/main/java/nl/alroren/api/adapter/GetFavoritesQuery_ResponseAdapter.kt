/*
 * Converts the JSON response of the favorites query into GetFavoritesQuery model objects and
 * writes those objects back out as JSON. Each nested object has its own stateless adapter
 * singleton, and a parent's fromJson hands each matching field to the child adapter, so a read
 * walks from Data to Profile, then to the three lists, then to Brand or ProductCategory. Reading
 * gathers fields into local nullable variables in whatever order they arrive, then builds the
 * model once the names run out, passing any required field that is still null to
 * JsonFieldErrors.throwMissingField. Writing emits the same names in RESPONSE_NAMES order through
 * the same child adapters.
 */
package nl.alroren.api.adapter

import app.util2.JsonFieldErrors
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.GetFavoritesQuery

/**
 * Holds no state, and the nested adapters reach each other only through this outer name. Adding a
 * field therefore means updating RESPONSE_NAMES, the when branches and toJson together.
 */
object GetFavoritesQuery_ResponseAdapter {
    object Data : Adapter<GetFavoritesQuery.Data> {
        /**
         * selectName returns a position in this list, so the when branches depend on its order.
         * Here "profile" maps to 0.
         */
        val RESPONSE_NAMES: List<String> = listOf("profile")

        /**
         * Reads name/value pairs inside the current object without opening or closing it, so the
         * caller must already have placed the reader inside the object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFavoritesQuery.Data {
            var _profile: GetFavoritesQuery.Profile? = null
            while (true) {
                // Fields can arrive in any order because each name is matched by index. A repeated
                // "profile" overwrites the earlier value, and any result other than 0 ends the
                // loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _profile = Adapters.nullable(GetFavoritesQuery_ResponseAdapter.Profile, false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If "profile" never appeared, or was read as null, _profile is still null and the
            // missing-field call supplies the value instead.
            return GetFavoritesQuery.Data(
                profile = _profile ?: JsonFieldErrors.throwMissingField(reader, "profile")
              )
        }

        /**
         * Writes only the name/value pair and leaves beginning and ending the enclosing object to
         * the caller, mirroring fromJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFavoritesQuery.Data) {
            writer.name("profile")
            Adapters.nullable(GetFavoritesQuery_ResponseAdapter.Profile, false).toJson(writer, customScalarAdapters, value.profile)
        }
    }

    object Profile : Adapter<GetFavoritesQuery.Profile> {
        /**
         * All three lists are required, and so are their entries.
         */
        val RESPONSE_NAMES: List<String> = listOf("brandSubscriptions", "productCategorySubscriptions", "favoriteRetailers")

        /**
         * Follows the same collect-then-build pattern as Data.fromJson, but with three slots. For
         * example, a response listing favoriteRetailers and then brandSubscriptions fills slot 2
         * and then slot 0. productCategorySubscriptions stays null and is reported as missing once
         * the names run out.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFavoritesQuery.Profile {
            var _brandSubscriptions: List<GetFavoritesQuery.BrandSubscription>? = null
            var _productCategorySubscriptions: List<GetFavoritesQuery.ProductCategorySubscription>? = null
            var _favoriteRetailers: List<GetFavoritesQuery.FavoriteRetailer>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Reads the list element by element with the BrandSubscription adapter, which
                    // in turn hands each "brand" to the Brand adapter.
                    0 -> _brandSubscriptions = Adapters.list(Adapters.nullable(GetFavoritesQuery_ResponseAdapter.BrandSubscription, false)).fromJson(reader, customScalarAdapters)
                    1 -> _productCategorySubscriptions = Adapters.list(Adapters.nullable(GetFavoritesQuery_ResponseAdapter.ProductCategorySubscription, false)).fromJson(reader, customScalarAdapters)
                    2 -> _favoriteRetailers = Adapters.list(Adapters.nullable(GetFavoritesQuery_ResponseAdapter.FavoriteRetailer, false)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Arguments are evaluated left to right, so when several lists are absent,
            // brandSubscriptions is handed to throwMissingField first.
            return GetFavoritesQuery.Profile(
                brandSubscriptions = _brandSubscriptions ?: JsonFieldErrors.throwMissingField(reader, "brandSubscriptions"),
                productCategorySubscriptions = _productCategorySubscriptions ?: JsonFieldErrors.throwMissingField(reader, "productCategorySubscriptions"),
                favoriteRetailers = _favoriteRetailers ?: JsonFieldErrors.throwMissingField(reader, "favoriteRetailers")
              )
        }

        /**
         * Emits the three lists in RESPONSE_NAMES order, so the output field order is fixed no
         * matter what order the lists were read in.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFavoritesQuery.Profile) {
            writer.name("brandSubscriptions")
            Adapters.list(Adapters.nullable(GetFavoritesQuery_ResponseAdapter.BrandSubscription, false)).toJson(writer, customScalarAdapters, value.brandSubscriptions)
            writer.name("productCategorySubscriptions")
            Adapters.list(Adapters.nullable(GetFavoritesQuery_ResponseAdapter.ProductCategorySubscription, false)).toJson(writer, customScalarAdapters, value.productCategorySubscriptions)
            writer.name("favoriteRetailers")
            Adapters.list(Adapters.nullable(GetFavoritesQuery_ResponseAdapter.FavoriteRetailer, false)).toJson(writer, customScalarAdapters, value.favoriteRetailers)
        }
    }

    /**
     * Wraps a single required Brand. In this selection the subscription carries no fields of its
     * own.
     */
    object BrandSubscription : Adapter<GetFavoritesQuery.BrandSubscription> {
        val RESPONSE_NAMES: List<String> = listOf("brand")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFavoritesQuery.BrandSubscription {
            var _brand: GetFavoritesQuery.Brand? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _brand = Adapters.nullable(GetFavoritesQuery_ResponseAdapter.Brand, false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetFavoritesQuery.BrandSubscription(
                brand = _brand ?: JsonFieldErrors.throwMissingField(reader, "brand")
              )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFavoritesQuery.BrandSubscription) {
            writer.name("brand")
            Adapters.nullable(GetFavoritesQuery_ResponseAdapter.Brand, false).toJson(writer, customScalarAdapters, value.brand)
        }
    }

    /**
     * Leaf adapter with no child objects: "id" and "name" are read as strings at indexes 0 and 1.
     */
    object Brand : Adapter<GetFavoritesQuery.Brand> {
        val RESPONSE_NAMES: List<String> = listOf("id", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFavoritesQuery.Brand {
            var _id: String? = null
            var _name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _name = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required. When both are absent, id is checked first because of the
            // argument order.
            return GetFavoritesQuery.Brand(
                id = _id ?: JsonFieldErrors.throwMissingField(reader, "id"),
                name = _name ?: JsonFieldErrors.throwMissingField(reader, "name")
              )
        }

        /**
         * Always writes id before name, whatever order they had in the input.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFavoritesQuery.Brand) {
            writer.name("id")
            Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Has the same shape as BrandSubscription, but hands its single field to the ProductCategory
     * adapter.
     */
    object ProductCategorySubscription : Adapter<GetFavoritesQuery.ProductCategorySubscription> {
        val RESPONSE_NAMES: List<String> = listOf("productCategory")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFavoritesQuery.ProductCategorySubscription {
            var _productCategory: GetFavoritesQuery.ProductCategory? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _productCategory = Adapters.nullable(GetFavoritesQuery_ResponseAdapter.ProductCategory, false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetFavoritesQuery.ProductCategorySubscription(
                productCategory = _productCategory ?: JsonFieldErrors.throwMissingField(reader, "productCategory")
              )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFavoritesQuery.ProductCategorySubscription) {
            writer.name("productCategory")
            Adapters.nullable(GetFavoritesQuery_ResponseAdapter.ProductCategory, false).toJson(writer, customScalarAdapters, value.productCategory)
        }
    }

    /**
     * Repeats Brand's reading and writing logic field for field as a separate object, so a change
     * made to one of these two leaves does not carry over to the other.
     */
    object ProductCategory : Adapter<GetFavoritesQuery.ProductCategory> {
        val RESPONSE_NAMES: List<String> = listOf("id", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFavoritesQuery.ProductCategory {
            var _id: String? = null
            var _name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _name = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetFavoritesQuery.ProductCategory(
                id = _id ?: JsonFieldErrors.throwMissingField(reader, "id"),
                name = _name ?: JsonFieldErrors.throwMissingField(reader, "name")
              )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFavoritesQuery.ProductCategory) {
            writer.name("id")
            Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Only the retailer id is selected, so unlike Brand and ProductCategory this model carries no
     * name.
     */
    object FavoriteRetailer : Adapter<GetFavoritesQuery.FavoriteRetailer> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        /**
         * An object with no "id" at all, such as an empty {}, leaves the loop on the first
         * selectName call. _id is then still null and goes to the missing-field call.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFavoritesQuery.FavoriteRetailer {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetFavoritesQuery.FavoriteRetailer(
                id = _id ?: JsonFieldErrors.throwMissingField(reader, "id")
              )
        }

        /**
         * Writes the single id pair into an object that the caller opens and closes.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFavoritesQuery.FavoriteRetailer) {
            writer.name("id")
            Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }
}
