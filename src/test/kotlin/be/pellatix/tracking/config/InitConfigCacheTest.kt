/*
 * Robolectric tests for the init config cache, which keeps one JSON file per platform name in a
 * folder under the app's cache directory. A write is read back only under the same platform name.
 * A file that does not parse is reported to the listener and its folder removed, and the config
 * shipped with the app is read for a known profile.
 */
package be.pellatix.tracking.config

import be.pellatix.tracking.base.model.TrackingResponse
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sdk.EventListener

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InitConfigCacheTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Failures the cache reports are collected here; on the good paths the tests check that the
     * list stays empty.
     */
    private val failures = mutableListOf<TrackingResponse.Failure>()
    private val listener = object : EventListener {
        override fun onResponse(response: TrackingResponse) = Unit
        override fun onFailure(failure: TrackingResponse.Failure) {
            failures += failure
        }
    }
    private val cache = InitConfigCache(context, Platform("app"), listener, InitConfigHandler.json)

    @Test
    fun cachedConfigIsReadBackPerProfile() = runBlocking {
        cache.putInCache(context, InitConfigModel(InitConfig(gtm = InitConfig.GTM("container.json"))))
        assertEquals("container.json", cache.readFromCache()?.gtm?.containerFile)
        // Another platform name finds no file and gets null, which is not reported as a failure.
        assertNull(InitConfigCache(context, Platform("other"), listener, InitConfigHandler.json).readFromCache())
        assertTrue(failures.isEmpty())
    }

    @Test
    fun unparsableCacheIsReportedAndCleared() = runBlocking {
        val folder = File(context.cacheDir, InitConfigCache.APP_CACHE_PATH).apply { mkdirs() }
        // The file name follows the platform name, so this is the file the "app" cache reads.
        File(folder, "app.json").writeText("{\"initConfig\": 3}")
        assertNull(cache.readFromCache())
        assertTrue(failures.single() is TrackingResponse.Failure.UnparsableInitConfig)
        assertFalse(folder.exists())
    }

    @Test
    fun theAppShipsAConfigForItsProfile() = runBlocking {
        assertEquals(InitConfig(), InitConfigCache(context, Platform("alroren"), listener, InitConfigHandler.json).readShippedConfig())
        assertTrue(failures.isEmpty())
    }
}
