/*
 * Checks what the app's ad config repository returns for the Home page once startApp() from the
 * base class has started the app: one config per slot, and the ux settings the repository turns
 * off.
 */
package ads

import app.folder5.AdInfo
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdConfigRepositoryTest : testing.StandInServerTest() {
    @Test
    fun homepageSlotsGetTheirConfigWithCollapseAndLazyLoadingTurnedOff() = runBlocking {
        val configs = startApp().get<AdConfigRepository>().fetchAdConfig(Homepage.HOMEPAGE).configs

        // The keys must equal Homepage.HOMEPAGE.first in the same order, so an extra, missing or
        // reordered slot fails.
        assertEquals(Homepage.HOMEPAGE.first, configs.keys.toList())
        // The "ux" object is compared as a string, so key order and any further ux key also make
        // this fail.
        assertEquals(
            """{"shouldCollapse":false,"lazyLoadingEnabled":false}""",
            (Json.parseToJsonElement(configs.getValue(AdInfo.MID1).json!!) as JsonObject)["ux"].toString(),
        )
        // MID2 comes back with no json at all rather than an empty one.
        assertNull(configs.getValue(AdInfo.MID2).json)
    }
}
