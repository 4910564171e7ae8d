package app.lists

import android.content.Context
import app.config2.AsyncStore
import app.config2.Logger2
import app.config2.PreferencesEditor
import app.folder5.CategoryBrandLabel
import app.folder5.SubscriptionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AuthManager
import nl.alroren.api.di.networkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchRepositoryTest {
    private val oauth = OAuthStandIn()
    private val server = GraphQlStandIn(oauth::userFor)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, module {
            single<Context> { RuntimeEnvironment.getApplication() }
            single<AsyncStore> { NoStore }
            single<Logger2> { QuietLogger }
            single { AuthManager(get(), get(), scope, get()) }
            single { AlrorenApi(get(), get(), get()) }
        })
    }

    @After
    fun tearDown() {
        scope.cancel()
        koin.close()
        oauth.stop()
    }

    @Test
    fun tagsComeBeforeCategoriesAndAFailedSearchGivesNothing() = runBlocking {
        val repository = SearchRepository(koin.koin.get())
        assertEquals(listOf(
            CategoryBrandLabel("tag-2", "Tuinieren", SubscriptionType.BRAND, false),
            CategoryBrandLabel("category-2", "Tuin", SubscriptionType.CATEGORY, false),
        ), repository.search("tuin"))

        server.stop()
        assertEquals(emptyList<CategoryBrandLabel>(), repository.search("tuin"))
    }

    private object NoStore : AsyncStore {
        override suspend fun fetchValue(key: String): Boolean? = null
        override suspend fun clear() = Unit
        override suspend fun loadString(key: String): String? = null
        override suspend fun readValue(key: String): Int? = null
        override suspend fun requestValue(key: String): Long? = null
        override suspend fun writeValue(key: String): Double? = null
        override suspend fun runWith(block: (PreferencesEditor) -> Unit) = Unit
    }

    private object QuietLogger : Logger2 {
        override fun logError(throwable: Throwable, msg: String?, detail: String?) = Unit
        override suspend fun <T> logWith(name: String?, block: suspend () -> T): T? = runCatching { block() }.getOrNull()
        override fun <T> logTrace(name: String?, block: () -> T): T? = runCatching { block() }.getOrNull()
    }
}
