/*
 * Converts SegmentsResponse to and from a JSON object with one "segments" key holding a string
 * array. Writing always emits that key. Reading collects the array and skips other keys. It then
 * calls the plain constructor, or, when the key never appeared, the default-argument constructor,
 * which is found by reflection and cached for later reads.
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
internal class SegmentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SegmentsResponse>() {
    /**
     * selectName returns 0 for "segments" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("segments")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    @Volatile
    private var constructorRef: Constructor<SegmentsResponse>? = null

    override fun toJson(writer: JsonWriter, value: SegmentsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("segments")
        listOfStringAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SegmentsResponse {
        // Bit 0 set means the ids argument should take its default, and -1 starts with every bit
        // set.
        var mask0 = -1
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to the default. A repeated
                    // key keeps the last array.
                    ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids",
                            "segments", reader)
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
        // Example: {"segments":["a"]} leaves mask0 at -2, so ids is non-null here. {} keeps -1 and
        // goes to the else branch.
        if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return SegmentsResponse(
                ids as List<String>
            )
        } else {
            @Suppress("DEPRECATION")
            var localConstructor: Constructor<SegmentsResponse>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor = SegmentsResponse::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Passing null ids with mask -1 lets the constructor substitute emptyList(). The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                ids,
                mask0,
                null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(SegmentsResponse)"
}
