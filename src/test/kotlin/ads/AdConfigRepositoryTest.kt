package ads

import app.folder5.AdInfo
import kotlinx.coroutines.runBlocking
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

        assertEquals(Homepage.HOMEPAGE.first, configs.keys.toList())
        assertEquals(
            """{"adUnit":"/folders/mid1","shouldCollapse":false,"lazyLoadingEnabled":false,""" +
                """"fallback":{"shouldCollapse":false,"lazyLoadingEnabled":{"shouldCollapse":false}}}""",
            configs.getValue(AdInfo.MID1).json,
        )
        assertNull(configs.getValue(AdInfo.MID2).json)
    }
}
