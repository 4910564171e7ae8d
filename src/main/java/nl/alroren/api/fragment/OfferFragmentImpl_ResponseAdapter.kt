/*
 * Converts OfferFragment values to and from GraphQL response JSON, with one Apollo adapter object
 * per type. The OfferFragment adapter drives the parse. It walks the object's fields by name and
 * hands the image and retailer sub-objects to the Image and Retailer adapters. Strings, doubles,
 * currency, instants and string lists go through shared adapters. The Retailer adapter reads its
 * own type name, then rewinds and lets RetailerFragmentImpl_ResponseAdapter read the same object,
 * so it needs a buffered reader. Writing mirrors reading and emits every field name in a fixed
 * order, including fields whose value is null.
 */
package nl.alroren.api.fragment

import adapter.InstantAdapter
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.net.URL
import kotlinx.datetime.Instant
import nl.alroren.api.type.Currency
import nl.alroren.api.type.adapter.Currency_ResponseAdapter
import nl.alroren.api.urlConverter
import app.util2.JsonFieldErrors

object OfferFragmentImpl_ResponseAdapter {
    object Image : Adapter<nl.alroren.api.fragment.OfferFragment.Image> {
        private val RESPONSE_NAMES = listOf("imageUrl")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            nl.alroren.api.fragment.OfferFragment.Image {
            var imageUrl: URL? = null
            // selectName gives the index of the next listed name in RESPONSE_NAMES, and any other
            // result ends the loop, so a missing imageUrl just leaves it null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The nullable wrapper turns a JSON null into null without handing it to
                    // urlConverter.
                    0 -> imageUrl = Adapters.nullable(urlConverter)
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return nl.alroren.api.fragment.OfferFragment.Image(
                imageUrl = imageUrl,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: nl.alroren.api.fragment.OfferFragment.Image,
        ) {
            writer.name("imageUrl")
            // A null imageUrl is written as a JSON null rather than dropped.
            Adapters.nullable(urlConverter)
                .toJson(writer, customScalarAdapters, value.imageUrl)
        }
    }

    object Retailer : Adapter<nl.alroren.api.fragment.OfferFragment.Retailer> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            nl.alroren.api.fragment.OfferFragment.Retailer {
            // Stays null if the object has no __typename, and that check happens only after the
            // fragment has been read.
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment fields are read from the same object, so go back to its start
            reader.rewind()
            // This parse depends on rewind having worked, which is why the offer adapter wraps
            // Retailer with the buffering flag set to true.
            val retailerFragment = RetailerFragmentImpl_ResponseAdapter.RetailerFragment.fromJson(reader,
                    customScalarAdapters)
            // A missing __typename goes to JsonFieldErrors.throwMissingField instead of into the
            // constructor.
            return nl.alroren.api.fragment.OfferFragment.Retailer(
                __typename = __typename ?: JsonFieldErrors.throwMissingField(reader, "__typename"),
                retailerFragment = retailerFragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: nl.alroren.api.fragment.OfferFragment.Retailer,
        ) {
            writer.name("__typename")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same JSON object as __typename, with no nested
            // object of their own, which matches how fromJson reads them back.
            RetailerFragmentImpl_ResponseAdapter.RetailerFragment.toJson(writer,
                    customScalarAdapters, value.retailerFragment)
        }
    }

    object OfferFragment : Adapter<nl.alroren.api.fragment.OfferFragment> {
        /**
         * The index in this list is the branch number in fromJson, so adding or reordering a name
         * must be matched there; for example, currency is at index 5 and is read by branch 5.
         */
        private val RESPONSE_NAMES = listOf<String>("id",
        "image",
        "heading",
        "permaname",
        "description",
        "currency",
        "folderVersionId",
        "normalPrice",
        "offerPrice",
        "retailer",
        "validThru",
        "validFrom",
        "taxonomy")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            nl.alroren.api.fragment.OfferFragment {
            // Every field starts null so the loop can fill them in whatever order the JSON lists
            // them.
            var id: String? = null
            var image: nl.alroren.api.fragment.OfferFragment.Image? = null
            var heading: String? = null
            var permaname: String? = null
            var description: String? = null
            var currency: Currency? = null
            var folderVersionId: String? = null
            var normalPrice: Double? = null
            var offerPrice: Double? = null
            var retailer: nl.alroren.api.fragment.OfferFragment.Retailer? = null
            var validThru: Instant? = null
            var validFrom: Instant? = null
            var taxonomy: List<String>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    // Image uses obj with buffering off, since its adapter reads straight through
                    // without rewinding.
                    1 -> image = Adapters.nullable(Adapters.obj(Image, false)).fromJson(reader, customScalarAdapters)
                    2 -> heading = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> permaname = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Currency has no nullable wrapper, matching its non-null type in the data
                    // class.
                    5 -> currency = Currency_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    6 -> folderVersionId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> normalPrice = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    8 -> offerPrice = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // Buffering is on here so the Retailer adapter can rewind to the object's
                    // start for the fragment pass.
                    9 -> retailer = Adapters.nullable(Adapters.obj(Retailer, true)).fromJson(reader, customScalarAdapters)
                    10 -> validThru = Adapters.nullable(InstantAdapter).fromJson(reader, customScalarAdapters)
                    11 -> validFrom = Adapters.nullable(InstantAdapter).fromJson(reader, customScalarAdapters)
                    // The outer nullable accepts a null list, while each element goes through
                    // StringAdapter, which has no nullable wrapper.
                    12 -> taxonomy = Adapters.nullable(Adapters.list(Adapters.StringAdapter)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only id, permaname and currency are required. For example, an object holding just
            // those three keys yields an offer with every other field null, while one lacking id
            // goes to throwMissingField.
            return nl.alroren.api.fragment.OfferFragment(
                id = id ?: JsonFieldErrors.throwMissingField(reader, "id"),
                image = image,
                heading = heading,
                permaname = permaname ?: JsonFieldErrors.throwMissingField(reader, "permaname"),
                description = description,
                currency = currency
                        ?: JsonFieldErrors.throwMissingField(reader, "currency"),
                folderVersionId = folderVersionId,
                normalPrice = normalPrice,
                offerPrice = offerPrice,
                retailer = retailer,
                validThru = validThru,
                validFrom = validFrom,
                taxonomy = taxonomy,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: nl.alroren.api.fragment.OfferFragment,
        ) {
            // Fields are written in the same order as RESPONSE_NAMES, and nullable ones use the
            // same adapters as in fromJson, so the output has the shape fromJson expects.
            writer.name("id")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("image")
            Adapters.nullable(Adapters.obj(Image, false)).toJson(writer, customScalarAdapters, value.image)
            writer.name("heading")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.heading)
            writer.name("permaname")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.permaname)
            writer.name("description")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("currency")
            Currency_ResponseAdapter.toJson(writer, customScalarAdapters, value.currency)
            writer.name("folderVersionId")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.folderVersionId)
            writer.name("normalPrice")
            Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.normalPrice)
            writer.name("offerPrice")
            Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.offerPrice)
            writer.name("retailer")
            Adapters.nullable(Adapters.obj(Retailer, true)).toJson(writer, customScalarAdapters, value.retailer)
            writer.name("validThru")
            Adapters.nullable(InstantAdapter).toJson(writer, customScalarAdapters, value.validThru)
            writer.name("validFrom")
            Adapters.nullable(InstantAdapter).toJson(writer, customScalarAdapters, value.validFrom)
            writer.name("taxonomy")
            Adapters.nullable(Adapters.list(Adapters.StringAdapter))
                .toJson(writer, customScalarAdapters, value.taxonomy)
        }
    }
}
