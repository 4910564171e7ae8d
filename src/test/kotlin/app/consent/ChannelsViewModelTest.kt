/*
 * Reads ChannelsViewModel state from the global Koin context after startApp from the base class.
 * It pumps the main looper until the wanted field is filled. One test seeds the install id in
 * AsyncStore and expects it as deviceId. The other sets the notification permission each way and
 * compares the channel summary text.
 */
package app.consent

import android.Manifest.permission.POST_NOTIFICATIONS
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChannelsViewModelTest : testing.StandInServerTest() {
    /** The channel summary the app information screen shows, with push allowed or not. */
    private fun summary(pushAllowed: Boolean): String {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The permission is set before the view model is fetched, so the summary reflects the
        // chosen state.
        if (pushAllowed) app.grantPermissions(POST_NOTIFICATIONS) else app.denyPermissions(POST_NOTIFICATIONS)
        val viewModel = GlobalContext.get().get<ChannelsViewModel>()
        val deadline = System.currentTimeMillis() + 10_000
        // Advances the looper 10 ms at a time for up to 10 seconds. On timeout the empty summary
        // is returned and the caller's assertion fails.
        while (viewModel.state.value.subscriptionSettings.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return viewModel.state.value.subscriptionSettings
    }

    /** The device id shown is the one UpdateDeviceId sends: the stored install id. */
    @Test
    fun theDeviceIdIsTheStoredInstallId() {
        startApp()
        // runBlocking finishes the write before the view model is fetched and starts loading.
        kotlinx.coroutines.runBlocking {
            GlobalContext.get().get<app.config2.AsyncStore>().edit { putString(app.ui2.AnalyticsFieldKeys.fieldKey(analytics.ContactKeys.INSTALL_ID), "install-1") }
        }
        val viewModel = GlobalContext.get().get<ChannelsViewModel>()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.deviceId.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertEquals("install-1", viewModel.state.value.deviceId)
    }

    @Test
    fun signedOutOnlyThePushChannelCountsAndNoChannelShowsADash() {
        startApp()
        // Allowed push gives the summary "app". When denied, no channel counts for a signed-out
        // user and "-" shows. Each call fetches the view model again after changing the
        // permission.
        assertEquals("app", summary(pushAllowed = true))
        assertEquals("-", summary(pushAllowed = false))
    }
}
