/*
 * Checks that search lists matching tags, as BRAND labels, ahead of categories, and gives an empty
 * list once the server is stopped.
 */
package app.lists

import app.folder5.CategoryBrandLabel
import app.folder5.SubscriptionType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchRepositoryTest : testing.StandInServerTest() {
    @Test
    fun tagsComeBeforeCategoriesAndAFailedSearchGivesNothing() = runBlocking {
        val repository = startApp().get<SearchRepository>()
        assertEquals(listOf(
            CategoryBrandLabel("tag-2", "Tuinieren", SubscriptionType.BRAND, false),
            CategoryBrandLabel("category-2", "Tuin", SubscriptionType.CATEGORY, false),
        ), repository.search("tuin"))

        // After the stop the same query fails, and search is expected to give an empty list rather
        // than an exception.
        server.stop()
        assertEquals(emptyList<CategoryBrandLabel>(), repository.search("tuin"))
    }
}
