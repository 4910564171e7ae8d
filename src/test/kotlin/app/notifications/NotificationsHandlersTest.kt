package app.notifications

import android.content.Context
import android.os.Looper
import app.analytics.events.EventRouter
import app.config2.AsyncStore
import app.config2.Logger2
import app.coroutine3.NetworkMonitor
import app.logging2.CacheManager2
import app.newsletter.NewsletterRepository
import app.push.DeviceRegistry
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AlrorenApiTest
import nl.alroren.api.AuthManager
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationsHandlersTest : testing.StandInServerTest() {
    private val store = AlrorenApiTest.MemoryStore()
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, module {
            single<Context> { RuntimeEnvironment.getApplication() }
            single<AsyncStore> { store }
            single<Logger2> { AlrorenApiTest.QuietLogger }
            single { AuthManager(get(), get(), scope, get()) }
            single { AlrorenApi(get(), get(), get()) }
        })
    }
    private val tags = mutableMapOf<String, String>()

    override fun close() {
        koin.close()
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theSignedInEmailIsUnsubscribedAndAnotherSubscribed() {
        val auth = koin.koin.get<AuthManager>()
        runBlocking {
            val callback = android.net.Uri.parse(oauth.signIn(auth.getLoginUri(), "user-1"))
            auth.authCodeGrantCallback(callback.getQueryParameter("code")!!, callback.getQueryParameter("state")!!)
            withTimeout(10_000) { auth.isLoggedIn.first { it } }
        }
        val api = koin.koin.get<AlrorenApi>()
        val newsletters = NewsletterRepository(api)
        val viewModel = NotificationsViewModel(
            store,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, _, _ -> null } as Navigator,
            auth, NetworkMonitor(api, store), newsletters,
            object : CacheManager2 {
                override fun notificationsEnabled() = true
                override fun openNotificationSettings() = Unit
            },
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventRouter::class.java)) { _, _, _ -> null } as EventRouter,
            object : DeviceRegistry {
                override fun setTrigger(key: String, value: String?) = Unit
                override suspend fun setTag(key: String, value: String) { tags[key] = value }
                override suspend fun deleteTag(key: String) { tags.remove(key) }
            },
        )
        awaitMain { viewModel.viewStateFlow.value.knownEmail != null }
        viewModel.refreshNotificationsSettings()
        awaitMain { viewModel.viewStateFlow.value.newsletterEnabled }
        assertEquals(NotificationsViewState(true, true, "anna@example.org"), viewModel.viewStateFlow.value)

        viewModel.onNewsletterUnsubscribe()
        awaitMain { !viewModel.viewStateFlow.value.newsletterEnabled }
        assertFalse(runBlocking { newsletters.isEmailSubscribed("anna@example.org", "newsletter-1") })

        viewModel.onNewsletterSubscribe("bob@example.org")
        awaitMain { viewModel.viewStateFlow.value.newsletterEnabled && tags.isNotEmpty() }
        assertTrue(runBlocking { newsletters.isEmailSubscribed("bob@example.org", "newsletter-1") })
        assertEquals(mapOf("email_optIn" to "bob@example.org"), tags)
        assertEquals("bob@example.org", runBlocking { store.loadString("newsletter:email") })
    }
}
