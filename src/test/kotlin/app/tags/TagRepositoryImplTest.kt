/*
 * Checks that offer 201's tags from TagRepositoryImpl follow the subscriptions stored through the
 * category-brand DAO. With nothing stored, the single tag is a non-favourite CATEGORY named
 * "Ontbijt". Upserting a BRAND subscription with id "tag-1" makes that tag a favourite of type
 * BRAND, and removing the subscription clears the flag. Each step reads the first emission of a
 * new call.
 */
package app.tags

import nl.alroren.androidapp.room.AlrorenDatabase
import app.folder5.OfferId
import app.folder5.SubscriptionType
import favorites.SelectedFilter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TagRepositoryImplTest : testing.StandInServerTest() {
    private val koin = startApp()

    @Test
    fun anOffersTagIsFavouriteWhileItsBrandOrCategoryIsFollowed() = runBlocking {
        val tags = koin.get<TagRepositoryImpl>()
        val dao = koin.get<AlrorenDatabase>().getCategoryBrandDao()

        assertEquals(listOf(Triple("Ontbijt", SubscriptionType.CATEGORY, false)), tags(OfferId("201", null)).first().map { Triple(it.name, it.type, it.isFavorite) })
        dao.upsert(SelectedFilter(brandCategoryId = "tag-1", brandCategoryName = "Ontbijt", brandCategoryType = SubscriptionType.BRAND))
        // The tag's type switches to BRAND here, so it follows the stored subscription, not the
        // earlier CATEGORY.
        assertEquals(listOf(SubscriptionType.BRAND to true), tags(OfferId("201", null)).first().map { it.type to it.isFavorite })
        dao.removeSubscription("tag-1", SubscriptionType.BRAND)
        assertEquals(listOf(false), tags(OfferId("201", null)).first().map { it.isFavorite })
    }
}
