/*
 * Checks that ParamCleaner.convert drops placeholder and empty values, strips outer quotes and
 * turns other values into strings.
 */
package tracking.convert

import org.junit.Assert.assertEquals
import org.junit.Test

class ParamCleanerTest {
    @Test
    fun dropsPlaceholdersAndQuotedEmptyValuesAndStripsOuterQuotes() {
        val cleaned = ParamCleaner.convert(
            mapOf("a" to "\"x\"", "b" to "undefined", "c" to "null", "d" to null, "e" to "\"\"", "f" to 3, "g" to "in\"side"),
        )
        assertEquals(mapOf<Any?, Any?>("a" to "x", "f" to "3", "g" to "in\"side"), cleaned)
    }
}
