/*
 * Converts the JSON response of FolderVersionShortQuery to and from its Kotlin model, with one
 * adapter object per nested type. Reading goes top down: Data reads folderVersion, FolderVersion
 * reads folderEdition, cover and id, FolderEdition reads its fields and retailer, and Retailer
 * passes the same JSON object on to the retailer fragment adapter. Each fromJson gathers fields
 * into nullable locals in whatever order they arrive, then builds the model once the loop ends and
 * throws for any required field that never came. Each toJson writes the fields back in the order
 * of its RESPONSE_NAMES list. Apart from these constant lists the adapters keep no state.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import app.util2.JsonFieldErrors

import java.net.URL

import kotlinx.datetime.Instant

import nl.alroren.api.FolderVersionShortQuery
import nl.alroren.api.fragment.RetailerFragmentImpl_ResponseAdapter
import nl.alroren.api.urlConverter

object FolderVersionShortQuery_ResponseAdapter {
    object Data : Adapter<FolderVersionShortQuery.Data> {
        /**
         * Only folderVersion is read, and it stays null when the key is absent, so an empty object
         * gives Data(folderVersion = null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderVersionShortQuery.Data {
            var folderVersion: FolderVersionShortQuery.FolderVersion? = null

            loop@ while (true) {
                // selectName gives the position of the current key in RESPONSE_NAMES, and any
                // other result ends the loop, so the branch numbers must follow the list order.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> folderVersion = Adapters.nullable(Adapters.obj(FolderVersion, false)).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return FolderVersionShortQuery.Data(
                folderVersion = folderVersion
            )
        }

        /**
         * Writes the folderVersion key even when the value is null, so the key is always present
         * in the output.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderVersionShortQuery.Data) {
            writer.name("folderVersion")
            Adapters.nullable(Adapters.obj(FolderVersion, false)).toJson(writer, customScalarAdapters, value.folderVersion)
        }

        /**
         * The index order here fixes the branch numbers in fromJson, so adding a field means
         * appending its name and a matching branch.
         */
        val RESPONSE_NAMES = listOf("folderVersion")
    }

    object FolderVersion : Adapter<FolderVersionShortQuery.FolderVersion> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderVersionShortQuery.FolderVersion {
            var folderEdition: FolderVersionShortQuery.FolderEdition? = null
            var cover: FolderVersionShortQuery.Cover? = null
            var id: String? = null

            // If a key appears twice, the later value wins, because each branch just reassigns its
            // local.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> folderEdition = Adapters.nullable(Adapters.obj(FolderEdition, false)).fromJson(reader, customScalarAdapters)
                    1 -> cover = Adapters.nullable(Adapters.obj(Cover, false)).fromJson(reader, customScalarAdapters)
                    2 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // folderEdition and cover may be null, but id is required: {"cover": null} reaches
            // throwMissingField instead of producing an object without an id.
            return FolderVersionShortQuery.FolderVersion(
                folderEdition = folderEdition,
                cover = cover,
                id = id ?: JsonFieldErrors.throwMissingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderVersionShortQuery.FolderVersion) {
            writer.name("folderEdition")
            Adapters.nullable(Adapters.obj(FolderEdition, false)).toJson(writer, customScalarAdapters, value.folderEdition)

            writer.name("cover")
            Adapters.nullable(Adapters.obj(Cover, false)).toJson(writer, customScalarAdapters, value.cover)

            writer.name("id")
            Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
        }

        val RESPONSE_NAMES = listOf("folderEdition", "cover", "id")
    }

    object FolderEdition : Adapter<FolderVersionShortQuery.FolderEdition> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderVersionShortQuery.FolderEdition {
            var id: String? = null
            var name: String? = null
            var validFrom: Instant? = null
            var validThru: Instant? = null
            var retailer: FolderVersionShortQuery.Retailer? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                    // validFrom and validThru bypass the adapters. The raw string is parsed as an
                    // ISO-8601 instant, so a JSON null fails at the !! and a malformed string
                    // throws from Instant.parse.
                    2 -> validFrom = Instant.parse(reader.nextString()!!)
                    3 -> validThru = Instant.parse(reader.nextString()!!)
                    // This retailer field is the only one wrapped with the flag set to true. It
                    // pairs with the rewind in Retailer.fromJson, which reads one JSON object
                    // twice.
                    4 -> retailer = Adapters.nullable(Adapters.obj(Retailer, true)).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // id, name, validFrom and validThru are required and checked left to right, so the
            // first missing one in that order is the one reported.
            return FolderVersionShortQuery.FolderEdition(
                id = id ?: JsonFieldErrors.throwMissingField(reader, "id"),
                name = name ?: JsonFieldErrors.throwMissingField(reader, "name"),
                validFrom = validFrom ?: JsonFieldErrors.throwMissingField(reader, "validFrom"),
                validThru = validThru ?: JsonFieldErrors.throwMissingField(reader, "validThru"),
                retailer = retailer
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderVersionShortQuery.FolderEdition) {
            writer.name("id")
            Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("name")
            Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("validFrom")
            // Instant.toString produces ISO-8601 text, the same form Instant.parse reads back in
            // fromJson.
            writer.value(value.validFrom.toString())

            writer.name("validThru")
            writer.value(value.validThru.toString())

            writer.name("retailer")
            Adapters.nullable(Adapters.obj(Retailer, true)).toJson(writer, customScalarAdapters, value.retailer)
        }

        val RESPONSE_NAMES = listOf("id", "name", "validFrom", "validThru", "retailer")
    }

    object Retailer : Adapter<FolderVersionShortQuery.Retailer> {
        /**
         * Reads in two passes: first it scans for __typename alone, then it rewinds and lets the
         * fragment adapter read the whole object from its start.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderVersionShortQuery.Retailer {
            var __typename: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Rewind so the fragment adapter reads the same object again
            reader.rewind()
            val retailerFragment = RetailerFragmentImpl_ResponseAdapter.RetailerFragment.fromJson(reader, customScalarAdapters)

            // __typename is checked only after the fragment has been read, so an object lacking it
            // fails here even if the fragment parsed.
            return FolderVersionShortQuery.Retailer(
                __typename = __typename ?: JsonFieldErrors.throwMissingField(reader, "__typename"),
                retailerFragment = retailerFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderVersionShortQuery.Retailer) {
            writer.name("__typename")
            Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields are written into the same JSON object right after __typename,
            // not under a nested key, which mirrors how fromJson reads both from one object.
            RetailerFragmentImpl_ResponseAdapter.RetailerFragment.toJson(writer, customScalarAdapters, value.retailerFragment)
        }

        /**
         * Only __typename is selected here; every other retailer field is left to the fragment
         * adapter.
         */
        val RESPONSE_NAMES = listOf("__typename")
    }

    object Cover : Adapter<FolderVersionShortQuery.Cover> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FolderVersionShortQuery.Cover {
            var imageUrl: URL? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // imageUrl is optional and passes through urlConverter, so the accepted string
                    // form of the URL is whatever that converter reads and writes.
                    0 -> imageUrl = Adapters.nullable(urlConverter).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Cover has no required field, so an object without imageUrl still yields
            // Cover(imageUrl = null).
            return FolderVersionShortQuery.Cover(
                imageUrl = imageUrl
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FolderVersionShortQuery.Cover) {
            writer.name("imageUrl")
            Adapters.nullable(urlConverter).toJson(writer, customScalarAdapters, value.imageUrl)
        }

        val RESPONSE_NAMES = listOf("imageUrl")
    }
}
