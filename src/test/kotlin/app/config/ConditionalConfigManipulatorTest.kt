/*
 * Checks how ConditionalConfigManipulator.applyConfig changes a nested mutable map reached by a
 * path of JSON primitives. Each case applies one conditional change: an edit, a deletion, a new
 * key or an array change. Every test builds a fresh map from config(), so changes cannot leak
 * between tests.
 */
package app.config

import be.pellatix.advertising.banner.base.model.ConditionalConfig
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

class ConditionalConfigManipulatorTest {
    private val manipulator = ConditionalConfigManipulator()
    /**
     * Int keys become numeric primitives, used as array indexes. Any other key must be a String,
     * or the cast throws.
     */
    private fun path(vararg keys: Any) = keys.map { if (it is Int) JsonPrimitive(it) else JsonPrimitive(it as String) }
    private fun config() = mutableMapOf<String, Any?>("ads" to mutableMapOf<String, Any?>("size" to 3, "slots" to mutableListOf<Any?>("a", "b")))

    @Test
    fun anEditAppliesOnlyWhenTheOldValueMatches() {
        val raw = config()
        // The expected old value 4 does not match the stored 3, so size stays the plain Int 3.
        manipulator.applyConfig(raw, ConditionalConfig.Edit(lhs = JsonPrimitive(4), rhs = JsonPrimitive(5)), path("ads", "size"))
        assertEquals(3, (raw["ads"] as Map<*, *>)["size"])
        manipulator.applyConfig(raw, ConditionalConfig.Edit(lhs = JsonPrimitive(3), rhs = JsonPrimitive(5)), path("ads", "size"))
        // With a matching old value, the stored value becomes the JsonPrimitive itself rather than
        // an Int.
        assertEquals(JsonPrimitive(5), (raw["ads"] as Map<*, *>)["size"])
    }

    @Test
    fun deletionsNewKeysAndArrayChanges() {
        val raw = config()
        // The old value 3 matches, so the size key is removed.
        manipulator.applyConfig(raw, ConditionalConfig.Deletion(lhs = JsonPrimitive(3)), path("ads", "size"))
        // A new key is only set where none exists.
        manipulator.applyConfig(raw, ConditionalConfig.New(rhs = JsonPrimitive("x")), path("ads", "label"))
        manipulator.applyConfig(raw, ConditionalConfig.New(rhs = JsonPrimitive("y")), path("ads", "label"))
        // Deletes the item "a" at index 0 of slots; the index is given as a Float.
        manipulator.applyConfig(
            raw,
            ConditionalConfig.ArrayChange(item = ConditionalConfig.Deletion(lhs = JsonPrimitive("a")), index = 0f),
            path("ads", "slots"),
        )
        // The result: size is gone, label kept its first value "x", and slots holds only "b".
        assertEquals(mapOf("slots" to listOf("b"), "label" to JsonPrimitive("x")), raw["ads"])
    }
}
