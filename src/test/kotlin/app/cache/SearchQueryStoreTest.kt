/*
 * Saves twelve search queries through SearchQueryStore over an in-memory Room database. It then
 * reads the table back with raw SQL and expects only the latest eleven, in insertion order.
 */
package app.cache

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import nl.alroren.androidapp.room.AlrorenDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchQueryStoreTest {
    /**
     * A fresh in-memory database per test instance, closed in tearDown.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()

    @After
    fun tearDown() = database.close()

    @Test
    fun keepsElevenRecentSearchesDroppingTheOldest() = runBlocking {
        val store = SearchQueryStore(database.getSearchQueryDao())
        (0..11).forEach { store.saveSearchQuery("query $it") }

        // Ordered by id so the list follows insertion order; "query 0", the first saved, is the
        // one expected to be gone.
        database.openHelper.readableDatabase.query("SELECT query FROM search_queries ORDER BY id").use {
            // Reads rows until moveToNext returns false; the null returned then ends the sequence.
            val queries = generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
            assertEquals((1..11).map { i -> "query $i" }, queries)
        }
    }
}
