/*
 * Converts UserExternalData to and from a JSON object with "type", "id" and "profile" keys, the
 * last mapped to the items property. Writing emits all three. Reading fills local nullable holders
 * in any key order and skips unknown keys. It throws if any key is missing or holds null, so no
 * defaults are applied.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated class
 *
 */
internal class UserExternalDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserExternalData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "profile")

    /**
     * Shared by both the "type" and "id" fields.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    private val listOfExternalItemAdapter: JsonAdapter<List<ExternalItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ExternalItem::class.java),
            emptySet(), "items")

    override fun toJson(writer: JsonWriter, value: UserExternalData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("profile")
        listOfExternalItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UserExternalData {
        var type: String? = null
        var id: String? = null
        var items: List<ExternalItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null on any known key fails at once via unexpectedNull, which names both
                // the property and the JSON key.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                2 -> items = listOfExternalItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "profile", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of the unknown key is skipped as well, which keeps the reader at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"type":"t","id":"1"} passes the loop but throws missingProperty for items,
        // reported under "profile".
        return UserExternalData(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                items = items ?: throw Util.missingProperty("items", "profile", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserExternalData)"
}
