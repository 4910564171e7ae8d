/*
 * Checks that OnForcedUpdate starts Play's immediate update flow through FakeAppUpdateManager only
 * when an immediate update is available and an Activity is given. Each test builds OnForcedUpdate
 * with a counting callback, invokes it, then drains the main looper so the fake's update info
 * arrives before the asserts.
 */
package app.launch

import android.app.Activity
import android.os.Looper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnForcedUpdateTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val updateManager = FakeAppUpdateManager(activity)
    /**
     * Counts calls to the callback passed to OnForcedUpdate. The tests expect it to count up
     * whether or not a flow starts.
     */
    private var asked = 0

    @Test
    fun anAvailableImmediateUpdateOpensPlaysUpdateFlow() {
        updateManager.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        OnForcedUpdate(updateManager, { asked++ }, activity).invoke()
        // The fake answers through a task on the main looper, so idling it lets the update check
        // run before the flow is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(updateManager.isImmediateFlowVisible)
        assertEquals(1, asked)
    }

    @Test
    fun withoutAnUpdateOrAnActivityNoFlowStarts() {
        // First call: the fake has no update set yet, so there is nothing to start.
        OnForcedUpdate(updateManager, { asked++ }, activity).invoke()
        updateManager.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        // Second call: the update now exists but the activity is null, so still no flow; the count
        // of two covers both calls.
        OnForcedUpdate(updateManager, { asked++ }, null).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(updateManager.isImmediateFlowVisible)
        assertEquals(2, asked)
    }
}
