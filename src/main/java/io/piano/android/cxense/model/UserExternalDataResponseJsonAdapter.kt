/*
 * Converts UserExternalDataResponse to and from a JSON object whose "data" key holds an array of
 * UserExternalData, each read through the adapter Moshi supplies for that type. Writing always
 * emits "data". Reading skips other keys and uses mask0 to track whether "data" was seen. If it
 * was, the plain constructor gets the list. Otherwise the default-argument constructor, looked up
 * once by reflection and kept in constructorRef, builds the object with an empty list.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated class
 *
 */
internal class UserExternalDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserExternalDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfUserExternalDataAdapter: JsonAdapter<List<UserExternalData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UserExternalData::class.java),
            emptySet(), "items")

    /**
     * Volatile so that a constructor found on one thread is visible to others. Concurrent first
     * reads may each do the lookup, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserExternalDataResponse>? = null

    override fun toJson(writer: JsonWriter, value: UserExternalDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfUserExternalDataAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UserExternalDataResponse {
        // -1 marks the items argument as defaulted. Reading "data" clears bit 0, which gives -2.
        var mask0 = -1
        var items: List<UserExternalData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = listOfUserExternalDataAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("items", "data", reader)
                    // $mask = $mask and (1).inv()
                    mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return UserExternalDataResponse(
                items as List<UserExternalData>
            )
        } else {
            @Suppress("DEPRECATION")
            var localConstructor: Constructor<UserExternalDataResponse>? = this.constructorRef
            if (localConstructor == null) {
                // The signature matches the list parameter plus the Int mask and marker parameters
                // that Kotlin adds for default arguments.
                localConstructor = UserExternalDataResponse::class.java.getDeclaredConstructor(
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                items,
                mask0,
                null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserExternalDataResponse)"
}
