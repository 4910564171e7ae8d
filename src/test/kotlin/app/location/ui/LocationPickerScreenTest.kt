/*
 * Checks LocationPickerScreen in Compose. Picking a distance chip writes the radius state and
 * reports the value, and the locate button runs its callback once fine location is granted. The
 * screen gets null, the radius state, a locate callback and a report callback, and the test drives
 * it through its semantics nodes.
 */
package app.location.ui

import android.Manifest
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.clickText
import testing.semanticsNodes
import testing.settle
import testing.showContent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationPickerScreenTest {
    @Test
    fun aPickedDistanceIsKeptAndReportedAndLocateRunsOnceThePermissionIsGranted() {
        // Starts at 2000, so picking 5km shows as a change to 5000.
        val radius = mutableStateOf(2000)
        val reported = mutableListOf<Int>()
        var located = 0
        // The permission is granted up front, so the locate click can reach its callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = showContent { LocationPickerScreen(null, radius, { located++ }, { reported += it }) }

        activity.clickText("5km")
        assertEquals(5000, radius.value)
        assertEquals(listOf(5000), reported)

        // The locate button is found by its content description rather than by a text.
        val locate = activity.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Locatie bepalen") == true }
        locate.config[SemanticsActions.OnClick].action!!.invoke()
        // settle lets the work started by the click finish before the count is read.
        settle()
        assertEquals(1, located)
    }
}
