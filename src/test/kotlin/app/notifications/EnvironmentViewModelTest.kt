/*
 * Checks that EnvironmentViewModel, given a local IP, points the API config's base URL at that
 * address on port 8080 and mirrors it in its own flow. It also checks that choosing staging sets
 * UrlConfig.STAGING.
 */
package app.notifications

import app.build.BuildInfo
import app.build.BuildType
import app.config2.SafeRunner
import app.core.LocalStorage
import app.featureflags.FeatureFlagResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.delay
import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.api.greenfield.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EnvironmentViewModelTest {
    @Test
    fun aLocalAddressPointsTheApiAtPort8080AndIsMirroredToTheScreen() = runBlocking {
        val store = LocalStorage(RuntimeEnvironment.getApplication(), SafeRunner { _, _ -> })
        // An Unconfined scope applies config changes during the call, so the assertion right after
        // applyEnvironment can read baseUrls without waiting.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val config = GreenFieldApiConfig(store, scope, app.build.BuildInfo(app.build.BuildType.Release, "7.3.9"))
        val viewModel = EnvironmentViewModel(
            FeatureFlagResolver(arrayListOf(), BuildInfo(BuildType.Release, "1.0"), store),
            GraphNavigator(), store, config, scope
        )

        viewModel.applyEnvironment(LocalIp("192.168.1.20"))
        assertEquals(UrlConfig("http://192.168.1.20:8080"), config.baseUrls.value)
        // The view model's own flow updates later, so the test polls it every 10 ms; withTimeout
        // throws if it has not caught up within 5 seconds.
        withTimeout(5_000) { while (viewModel.baseUrlFlow.value.baseUrl != "http://192.168.1.20:8080") delay(10) }
        // The mirrored state reports the test group as "0".
        assertEquals("0", viewModel.baseUrlFlow.value.testGroup)

        viewModel.applyEnvironment(StagingEnvironment)
        assertEquals(UrlConfig.STAGING, config.baseUrls.value)
    }
}
