package location

import app.analytics.events.EventRouter
import app.categories.PostalCodeRepository
import app.config2.AsyncStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationRepositoryTest : testing.StandInServerTest() {
    private val sources = mutableListOf<String>()
    /**
     * All other events go to NoEvents by delegation, so only setLocation is recorded.
     */
    private val events = object : EventRouter by testing.NoEvents {
        override fun setLocation(postalCode: String, locationSource: String) { sources += "$postalCode/$locationSource" }
    }

    private val koin = startApp(module { single<EventRouter> { events } })

    @Test
    fun aSavedPostalCodeIsTheCurrentLocationAfterARestart() = runBlocking {
        val postalCodes = koin.get<PostalCodeRepository>()
        // A rejected code returns false and reports no location: sources holds only the valid
        // entry afterwards.
        assertFalse(postalCodes.savePostalCode("0123 AB"))
        assertTrue(postalCodes.savePostalCode("3511 ed"))
        assertEquals(listOf("3511 ed/POSTAL_CODE"), sources)

        // A second repository over the same Koin dependencies stands in for a restart and must
        // load the saved code itself.
        val reopened = LocationRepository(koin.get(), koin.get(), scope)
        // The load is asynchronous, so the test waits up to 10 s for the first value with a postal
        // code.
        val current = withTimeout(10_000) { reopened.currentLocation.first { it.postalCode != null } }
        // "3511 ed" comes back uppercased and without its space.
        assertEquals("3511ED", current.postalCode)
        assertEquals("Utrecht", current.city)
        assertEquals(52.0907, current.latitude!!, 1e-9)
        assertEquals(2000, current.radius)

        // An empty code returns true and removes the saved value.
        assertTrue(postalCodes.savePostalCode(""))
        assertEquals(null, postalCodes.locationRepository.location.value.postalCode)
        assertEquals(null, koin.get<AsyncStore>().loadString("location_postal_code"))
    }
}
