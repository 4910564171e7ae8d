/*
 * Tests that the tag manager casters produce JSON which, decoded and cast back, has the intended
 * type, and that the serialised array lists its values in key order.
 */
package be.pellatix.tracking.googletagmanager.casters

import app.conversion.JsonConverter
import be.pellatix.tracking.googletagmanager.SerialisedArrayEventsTransmitter
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CasterProvidersTest {
    /** What a tag later reads back: the caster's JSON decoded and cast to a plain value. */
    private fun castBack(json: String): Any? = JsonConverter.castValue(JsonConverter.toCastObject(Json.parseToJsonElement(json))!!)

    @Test
    fun castersEncodeValuesThatCastBackToTheirType() {
        // A whole number such as "3.0" casts back to the integer 3, while text that is not a
        // number gives null.
        assertEquals(3, castBack(NumberCasterProvider().getValue(mapOf("input" to "3.0"))))
        assertEquals(2.5, castBack(NumberCasterProvider().getValue(mapOf("input" to "2.5"))))
        assertNull(castBack(NumberCasterProvider().getValue(mapOf("input" to "abc"))))
        assertEquals(true, castBack(BooleanCasterProvider().getValue(mapOf("input" to "Yes"))))
        // Matching ignores case but not surrounding spaces: "Yes" is true and " yes" is false.
        assertEquals(false, castBack(BooleanCasterProvider().getValue(mapOf("input" to " yes"))))
        // The input is trimmed and its brackets removed; the inner space stays, giving the single
        // element "a b".
        assertEquals(listOf("a b"), castBack(SingleArrayCasterProvider().getValue(mapOf("input" to " [a b] "))))
        // "Undefined" in any case, once trimmed, gives null, while other text is trimmed and kept.
        assertNull(castBack(StringOrNullCasterProvider().getValue(mapOf("input" to " Undefined "))))
        assertEquals("kept", castBack(StringOrNullCasterProvider().getValue(mapOf("input" to " kept "))))
    }

    @Test
    fun serialisedArrayOrdersValuesByKey() {
        assertEquals("[1,\"x\"]", SerialisedArrayEventsTransmitter().getValue(mapOf("b" to "x", "a" to 1)))
    }
}
