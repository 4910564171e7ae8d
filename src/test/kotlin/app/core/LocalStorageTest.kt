/*
 * Tests LocalStorage on the Robolectric application with a SafeRunner that records every reported
 * throwable into logged. runWith applies a batch of editor calls, typed getters read the values
 * back, and keyTypes records a type per stored key. A batch that throws must leave earlier values
 * untouched.
 */
package app.core

import org.robolectric.RuntimeEnvironment
import app.config2.SafeRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalStorageTest {
    private val logged = mutableListOf<Any?>()
    private val storage = LocalStorage(RuntimeEnvironment.getApplication(), SafeRunner { t, _ -> logged += t })

    @Test
    fun editsCommitTogetherAndRecordTheirTypes() = runBlocking {
        storage.runWith { editor ->
            editor.putString("name", "Ann")
            // putInt takes the value before the key.
            editor.putInt(3, "count")
            editor.putBoolean("seen", true)
        }
        assertEquals("Ann", storage.loadString("name"))
        assertEquals(3, storage.readValue("count"))
        assertEquals(true, storage.fetchValue("seen"))
        // The types come out in the order the keys were put: name, count, seen.
        assertEquals(listOf(ValueType.STRING, ValueType.INT, ValueType.BOOLEAN), storage.keyTypes.values.toList())

        // Each key goes whatever the type of its value.
        storage.runWith { it.remove("name"); it.remove("seen") }
        assertNull(storage.loadString("name"))
        assertNull(storage.fetchValue("seen"))
        assertEquals(setOf("count"), storage.keyTypes.keys)

        storage.clear()
        assertNull(storage.readValue("count"))
        // None of these steps reported a throwable.
        assertEquals(emptyList<Any?>(), logged)
    }

    @Test
    fun aFailingEditIsDiscarded() = runBlocking {
        storage.runWith { it.putString("kept", "yes") }
        // runCatching swallows the thrown error; the put made earlier in the same batch is not
        // kept.
        runCatching { storage.runWith { it.putString("kept", "no"); error("boom") } }
        assertEquals("yes", storage.loadString("kept"))
    }
}
