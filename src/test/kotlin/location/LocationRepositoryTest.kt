package location

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analytics.events.EventRouter
import app.analytics.events.SettingKey
import app.categories.PostalCodeRepository
import app.config2.AsyncStore
import app.config2.Logger2
import app.config2.PreferencesEditor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AuthManager
import nl.alroren.api.di.networkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationRepositoryTest : testing.StandInServerTest() {
    private val store = MemoryStore()
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, module {
            single<Context> { RuntimeEnvironment.getApplication() }
            single<AsyncStore> { store }
            single<Logger2> { QuietLogger }
            single { AuthManager(get(), get(), scope, get()) }
            single { AlrorenApi(get(), get(), get()) }
        })
    }
    private val sources = mutableListOf<String>()
    private val events = object : EventRouter {
        override fun onScreenChanged(screenRoute: String, childViewFocused: Boolean) = Unit
        override fun openedFromAd(utmSource: String, utmMedium: String, utmCampaign: String) = Unit
        override fun trackSettingChanged(setting: SettingKey, value: String) = Unit
        override fun setLocation(postalCode: String, locationSource: String) { sources += "$postalCode/$locationSource" }
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = Unit
    }

    private fun repository() = LocationRepository(koin.koin.get(), store, scope)

    override fun close() {
        koin.close()
    }

    @Test
    fun aSavedPostalCodeIsTheCurrentLocationAfterARestart() = runBlocking {
        val postalCodes = PostalCodeRepository(scope, repository(), events, QuietLogger)
        assertFalse(postalCodes.savePostalCode("0123 AB"))
        assertTrue(postalCodes.savePostalCode("3511 ed"))
        assertEquals(listOf("3511 ed/POSTAL_CODE"), sources)

        val reopened = repository()
        val current = withTimeout(10_000) { reopened.currentLocation.first { it.postalCode != null } }
        assertEquals("3511ED", current.postalCode)
        assertEquals("Utrecht", current.city)
        assertEquals(52.0907, current.latitude!!, 1e-9)
        assertEquals(2000, current.radius)

        assertTrue(postalCodes.savePostalCode(""))
        assertEquals(null, postalCodes.locationRepository.location.value.postalCode)
        assertEquals(null, store.values["location_postal_code"])
    }

    private class MemoryStore : AsyncStore {
        val values = mutableMapOf<String, Any?>()
        override suspend fun fetchValue(key: String) = values[key] as Boolean?
        override suspend fun clear() = values.clear()
        override suspend fun loadString(key: String) = values[key] as String?
        override suspend fun readValue(key: String) = values[key] as Int?
        override suspend fun requestValue(key: String) = values[key] as Long?
        override suspend fun writeValue(key: String) = values[key] as Double?
        override suspend fun runWith(action: (PreferencesEditor) -> Unit) = action(object : PreferencesEditor {
            override fun putBoolean(str: String, z: Boolean) { values[str] = z }
            override fun putDouble(str: String, d: Double) { values[str] = d }
            override fun putInt(i: Int, str: String) { values[str] = i }
            override fun putLong(j: Long, str: String) { values[str] = j }
            override fun putString(str: String, str2: String) { values[str] = str2 }
            override fun remove(str: String) { values.remove(str) }
        })
    }

    private object QuietLogger : Logger2 {
        override fun logError(throwable: Throwable, msg: String?, detail: String?) = Unit
        override suspend fun <T> logWith(name: String?, block: suspend () -> T): T? = runCatching { block() }.getOrNull()
        override fun <T> logTrace(name: String?, block: () -> T): T? = runCatching { block() }.getOrNull()
    }
}
