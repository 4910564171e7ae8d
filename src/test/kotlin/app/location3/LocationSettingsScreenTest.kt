package app.location3

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.categories.PostalCodeRepository
import app.location2.LocationViewModel
import location.LocationRepository
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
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
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, testing.standInApiModule(scope, mutableListOf()), module {
                        single { LocationRepository(get(), get(), scope) }
            single<Navigator> { object : Navigator by NavigatorDummy { override fun goBack() { backs++ } } }
            single { PostalCodeRepository(scope, get(), get(), get()) }
            factory { params -> LocationViewModel(params.get(), get(), get(), get(), get()) }
        })
    }

    override fun close() {
        koin.close()
    }

    @Test
    fun aSavedPostalCodeBecomesTheLocationAndLeavesTheScreenOpenedFromAFolder() {
        val viewModel = koin.koin.get<LocationViewModel> { parametersOf(true) }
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
        assertEquals("3511ED", koin.koin.get<LocationRepository>().location.value.postalCode)
        assertFalse(viewModel.locationState.value.inEditMode)
    }
}
