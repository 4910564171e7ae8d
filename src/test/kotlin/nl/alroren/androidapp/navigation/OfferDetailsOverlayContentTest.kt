package nl.alroren.androidapp.navigation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.messages.RetailerOfferViewModel
import java.time.Duration
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testing.semanticsNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The offer overlay shows the offer's image and closes on its close button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferDetailsOverlayContentTest : testing.StandInServerTest() {
    private val calls = mutableListOf<String>()
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun tearDown() {
        // The screen's frames run out and it leaves with its view model before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun theOverlayOfAnOfferShowsItsImageAndClosesOnItsButton() {
        startApp(module { single<Navigator> { object : Navigator by NavigatorDummy { override fun goBack() { calls += "back" } } } })
        var nav: NavController? = null
        // The spinner turns and the image loads from a host that is not there, so they would keep asking for frames.
        ShadowChoreographer.setPaused(true)
        screen.setup().get().setContent {
            // The overlay of an offer without a digital-native reference, whose offerRef is null.
            NavHost(rememberNavController().also { nav = it }, "offerDetailsOverlay/{offerId}?offerRef={offerRef}") {
                composable(
                    "offerDetailsOverlay/{offerId}?offerRef={offerRef}",
                    listOf(
                        navArgument("offerId") { type = NavType.StringType; nullable = true; defaultValue = "201" },
                        navArgument("offerRef") { type = NavType.StringType; nullable = true },
                    ),
                ) { DestinationContent.OfferDetailsOverlayContent() }
            }
        }
        // The image of the overlay's view model, as the destination keeps it.
        fun imageUrl() = nav?.currentBackStackEntry?.viewModelStore?.let { s -> s.keys().map { s[it] } }
            ?.filterIsInstance<RetailerOfferViewModel>()?.singleOrNull()?.publicState?.value?.imageUrl
        val end = System.currentTimeMillis() + 10_000
        while (imageUrl() == null && System.currentTimeMillis() < end) {
            testing.settle()
            Thread.sleep(10)
        }
        assertEquals("${server.baseUrl}/images/offer-1.jpg", imageUrl().toString())

        testing.settle()
        val close = screen.get().semanticsNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Sluiten") }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("back"), calls)
    }
}
