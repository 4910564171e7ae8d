/*
 * Checks the disk cache behind InitConfigDependencies for platform "alroren" under Robolectric
 * with a plain Application. One test writes a config through cacheInitConfig, reads it back equal,
 * and checks the opt-out publisher id of the shipped config. The other plants a file in an older
 * shape and expects null and the file gone.
 */
package injection

import be.pellatix.advertising.banner.config.InitConfig
import be.pellatix.advertising.banner.config.InitConfigModel
import be.pellatix.advertising.banner.config.Platform
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InitConfigDependenciesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dependencies = InitConfigDependencies(context, Platform("alroren"), Json { ignoreUnknownKeys = true })
    /**
     * This is where the tests expect the cached config: cache dir, then
     * advertisingsdk/init_config/, then the platform name plus ".json".
     */
    private val cached = File(context.cacheDir, "advertisingsdk/init_config/alroren.json")

    @Test
    fun cachedConfigIsReadBackAndTheShippedOneComesFromTheAssets() = runBlocking {
        val config = InitConfig(configVersion = "7", optout = InitConfig.OptOut("publisher-1"))
        dependencies.cacheInitConfig(context, InitConfigModel(config))

        assertEquals(config, dependencies.getCachedInitConfig())
        assertEquals("alroren-android", dependencies.getShippedInitConfig()?.optout?.publisherId)
    }

    @Test
    fun outdatedCachedConfigIsClearedAndGivesNull() = runBlocking {
        // A fresh app's cache dir lacks the subfolders, so they are made before the file is
        // planted.
        cached.parentFile!!.mkdirs()
        cached.writeText("""{"initConfig":{"xandr":{"headerBidders":[]}}}""")

        assertNull(dependencies.getCachedInitConfig())
        // Besides giving null, the unreadable file is deleted.
        assertFalse(cached.exists())
    }
}
