/*
 * Covers the JSON conversion helpers: toPlainValue turning JsonElements into Kotlin values,
 * CastObject decoding and castValue, toJsonElement for Kotlin maps and arrays, and
 * ErrorPayloadBuilder.
 */
package app.conversion

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JsonConverterTest {
    private fun plain(json: String) = Json.parseToJsonElement(json).toPlainValue()

    @Test
    fun castObjectsAreReplacedByTheirCastValue() {
        // Objects with value and type fields are replaced by their cast value. For example, "3.0"
        // as NUMBER becomes the Int 3 and a blank STRING_OR_NULL becomes null. Objects without
        // that shape, such as keep, stay maps.
        assertEquals(
            mapOf("n" to 3, "x" to 3.5, "s" to null, "b" to true, "keep" to mapOf("a" to 1)),
            plain(
                """{"n":{"value":"3.0","type":"NUMBER"},"x":{"value":3.5,"type":"NUMBER"},
                   "s":{"value":" ","type":"STRING_OR_NULL"},"b":{"value":true,"type":"BOOLEAN"},
                   "keep":{"a":1}}""",
            ),
        )
        // A string holding CastObject JSON decodes too.
        assertEquals(listOf("a", 2), JsonPrimitive("""{"value":["a",2],"type":"ARRAY"}""").toCastObject()!!.castValue())
    }

    @Test
    fun primitivesTakeTheNarrowestType() {
        // 5 fits an Int, 5000000000 exceeds Int.MAX_VALUE so it becomes a Long, 1.5 becomes a
        // Float, and the string "null" becomes null.
        assertEquals(listOf(5, 5000000000L, 1.5f, null, "x"), plain("""[5, 5000000000, 1.5, "null", "x"]"""))
        assertNull(plain("null"))
    }

    @Test
    fun kotlinValuesBecomeJson() {
        // A Char serialises as a one-letter string, and an array becomes a JSON list that keeps
        // its null.
        assertEquals(
            """{"a":[1,true,null],"b":"c"}""",
            mapOf("a" to arrayOf(1, true, null), "b" to 'c').toJsonElement().toString(),
        )
    }

    @Test
    fun errorPayloadLeavesOutAnEmptyMethod() {
        val builder = ErrorPayloadBuilder("iglu:schema")
        val data = mapOf("k" to 1)
        // With an empty method the content holds no originalMethod key at all.
        assertEquals(
            ErrorPayload("iglu:schema", mapOf("error" to "Json Parsing error", "originalData" to data)),
            builder.build(ErrorKind.jsonParsingError, "", data),
        )
        assertEquals("Deep link error", builder.build(ErrorKind.deepLinkError, "push", data).content["error"])
        assertEquals("push", builder.build(ErrorKind.deepLinkError, "push", data).content["originalMethod"])
    }
}
