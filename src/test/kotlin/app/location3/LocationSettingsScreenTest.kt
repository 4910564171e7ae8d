package app.location3

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.location2.LocationViewModel
import kotlinx.coroutines.runBlocking
import location.LocationRepository
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.clickText
import testing.semanticsNodes
import testing.showContent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationSettingsScreenTest : testing.StandInServerTest() {
    private var backs = 0
    // No events: the save shows the saved location (the field, whose scope runs the save, then leaves) before it
    // tells the tracker and closes the screen; the app's tracker takes a few ms the first time, long enough here
    // for the field to leave first, which ends the save before the screen closes.
    private val koin = startApp(module {
        single<Navigator> { object : Navigator by NavigatorDummy { override fun goBack() { backs++ } } }
        single<app.analytics.events.EventRouter> { testing.NoEvents }
    })

    @Test
    fun aSavedPostalCodeBecomesTheLocationAndLeavesTheScreenOpenedFromAFolder() {
        val viewModel = koin.get<LocationViewModel> { parametersOf(true) }
        val activity = showContent { LocationSettingsRoute(true, viewModel) }
        activity.semanticsNodes().first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("3511 ED"))
        shadowOf(Looper.getMainLooper()).idle()
        activity.clickText("Opslaan")
        val deadline = System.currentTimeMillis() + 10_000
        while (backs == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(1, backs)
        assertEquals("3511ED", koin.get<LocationRepository>().location.value.postalCode)
        assertFalse(viewModel.locationState.value.inEditMode)
    }

    @Test
    fun anUnknownPostalCodeLeavesTheScreenOpenedFromAFolderOpen() {
        val viewModel = koin.get<LocationViewModel> { parametersOf(true) }
        assertFalse(runBlocking { viewModel.onSaveButtonClicked("9999 ZZ") })
        assertEquals(0, backs)
    }
}
