package app.tags

import androidx.room.Room
import nl.alroren.androidapp.room.AlrorenDatabase
import app.folder5.OfferId
import app.folder5.SubscriptionType
import app.lists.OfferRepository2
import favorites.SelectedFilter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.alroren.api.di.networkModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TagRepositoryImplTest : testing.StandInServerTest() {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, testing.standInApiModule(scope, mutableListOf()), module {
                        single { OfferRepository2(get()) }
            single { TagRepositoryImpl(get(), database.getCategoryBrandDao()) }
        })
    }

    override fun close() {
        koin.close()
        database.close()
    }

    @Test
    fun anOffersTagIsFavouriteWhileItsBrandOrCategoryIsFollowed() = runBlocking {
        val tags = koin.koin.get<TagRepositoryImpl>()
        val dao = database.getCategoryBrandDao()

        assertEquals(listOf(Triple("Ontbijt", SubscriptionType.CATEGORY, false)), tags(OfferId("offer-1", null)).first().map { Triple(it.name, it.type, it.isFavorite) })
        dao.upsert(SelectedFilter(brandCategoryId = "tag-1", brandCategoryName = "Ontbijt", brandCategoryType = SubscriptionType.BRAND))
        assertEquals(listOf(SubscriptionType.BRAND to true), tags(OfferId("offer-1", null)).first().map { it.type to it.isFavorite })
        dao.removeSubscription("tag-1", SubscriptionType.BRAND)
        assertEquals(listOf(false), tags(OfferId("offer-1", null)).first().map { it.isFavorite })
    }
}
