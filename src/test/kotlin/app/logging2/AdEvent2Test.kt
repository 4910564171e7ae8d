/*
 * Checks AdEvent2 through its CacheManager2 interface. Notifications count as enabled only after
 * POST_NOTIFICATIONS is granted. Opening the settings must start the notification-settings screen
 * for this app's package.
 */
package app.logging2

import android.Manifest
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdEvent2Test {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun onApi33AndUpOnlyTheRuntimePermissionEnablesNotificationsAndSettingsOpenForThisApp() {
        // Typed as CacheManager2, so the calls go through the interface.
        val service: CacheManager2 = AdEvent2(app)
        assertFalse(service.areNotificationsEnabled())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(service.areNotificationsEnabled())

        service.openNotificationSettings()
        // Robolectric records started activities instead of launching them; the next one is
        // expected to be the settings intent with this package as its extra.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(app.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
