/*
 * Tests ad conditions decoded from product JSON, where each template holds a list of condition
 * lists and the "comparer" field picks the condition type, and tests how conditions compare
 * values.
 */
package be.pellatix.advertising.banner.base.model

import be.pellatix.advertising.banner.nativerenderer.Product
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ConditionTest {
    @Test
    fun productTemplatesDecodeTheirConditionsByComparer() {
        val product = Json.decodeFromString<Product>(
            """{"name":"carousel","templates":[{"template":"t1","conditions":[[
                 {"comparer":"eq","field":"os","value":"android"},
                 {"comparer":"gtev","field":"appVersion","value":"5.2"}]]}]}""",
        )
        val (equals, version) = product.templates.single().conditions.single()
        assertEquals(Condition.Equals("os", "android"), equals)
        // Versions compare part by part as numbers: 5.10.0 is above 5.2 because 10 > 2, and 5.1.9
        // is below it because 1 < 2.
        assertTrue(version.matches("5.10.0"))
        assertFalse(version.matches("5.1.9"))
    }

    @Test
    fun comparisonsNeedComparableValues() {
        assertTrue(Condition.Equals("x", null).matches(null))
        assertFalse(Condition.Equals("x", "1").matches(1))
        assertTrue(Condition.GreaterThan("x", "9.5").matches(10))
        // A value that is not a number fails the comparison instead of throwing.
        assertFalse(Condition.GreaterThan("x", "9.5").matches("ten"))
        assertFalse(Condition.VersionLessThan("x", "2.0").matches(null))
    }
}
