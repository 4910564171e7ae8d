/*
 * Builds NotificationsViewModel by hand while signed out. It uses a CacheManager2 that reports
 * push as allowed and do-nothing proxies for navigation, events and the device registry. The test
 * checks how the view state follows the push setting, an added email subscription and two push
 * toggles. The main looper is idled after each step so that the posted state update lands before
 * the assertion.
 */
package app.notifications

import android.os.Looper
import app.analytics.events.EventRouter
import app.config2.SafeRunner
import app.core.LocalStorage
import app.coroutine3.NetworkMonitor
import app.logging2.CacheManager2
import app.newsletter.NewsletterRepository
import app.push.DeviceRegistry
import com.apollographql.apollo.ApolloClient
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AuthManager
import nl.alroren.api.ShitsApiStandIn
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationsViewModelTest : testing.StandInServerTest() {
    /**
     * Makes a proxy of any interface whose every call returns null.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun signedOutTheStateShowsThePushSettingAndFollowsTheEmailSubscription() {
        val logger = SafeRunner { _, _ -> }
        val store = LocalStorage(RuntimeEnvironment.getApplication(), logger)
        val authManager = AuthManager(ShitsApiStandIn(), store, CoroutineScope(Dispatchers.Unconfined), logger)
        val api = AlrorenApi(ApolloClient.Builder().serverUrl(server.url).build(), authManager, logger)
        // Reports notifications as allowed by the system, which gives the first true in the
        // starting state.
        val pushAllowed = object : CacheManager2 {
            override fun notificationsEnabled() = true
            override fun openNotificationSettings() = Unit
        }
        val viewModel = NotificationsViewModel(
            store, none<Navigator>(), authManager, NetworkMonitor(api, store), NewsletterRepository(api),
            pushAllowed, none<EventRouter>(), none<DeviceRegistry>()
        )
        shadowOf(Looper.getMainLooper()).idle()
        // Signed out, no email is known, so the third field is null.
        assertEquals(NotificationsViewState(true, false, null), viewModel.viewStateFlow.value)

        // Adding the "email" subscription turns the second field true while the email stays null.
        viewModel.addSubscription("email")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NotificationsViewState(true, true, null), viewModel.viewStateFlow.value)

        // The push switch turns off, and on again.
        viewModel.togglePushNotification()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.viewStateFlow.value.pushNotificationsEnabled)
        viewModel.togglePushNotification()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.viewStateFlow.value.pushNotificationsEnabled)
    }
}
