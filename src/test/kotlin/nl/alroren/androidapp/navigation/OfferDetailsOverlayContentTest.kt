package nl.alroren.androidapp.navigation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.build.BuildInfo
import app.build.BuildType
import app.featureflags.FeatureFlagResolver
import app.folder5.OfferId
import app.lists.OfferRepository2
import app.messages.RetailerOfferViewModel
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import nl.alroren.api.di.networkModule
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.data.greenfield.RetailerPageRepository
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinIsolatedContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn
import testing.initFirebaseForTests
import testing.semanticsNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The offer overlay shows the offer's image and closes on its close button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferDetailsOverlayContentTest {
    private val oauth = OAuthStandIn()
    private val server = GraphQlStandIn(oauth::userFor)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val calls = mutableListOf<String>()
    private var overlay: RetailerOfferViewModel? = null
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, testing.standInApiModule(scope, mutableListOf()), module {
            single { FeatureFlagResolver(arrayListOf(), BuildInfo(BuildType.Release, "1.0"), get()) }
            single { RetailerPageRepository(GreenFieldApiConfig(get(), scope, buildinfo.BuildInfo()), get(), get()) }
            single<Navigator> { object : Navigator by NavigatorDummy { override fun goBack() { calls += "back" } } }
            viewModel { (offerId: OfferId, offerRef: String) ->
                RetailerOfferViewModel(offerId, offerRef, get(), OfferRepository2(get()), get()).also { overlay = it }
            }
        })
    }

    @After
    fun tearDown() {
        // The screen's frames run out and it leaves with its view model before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
        scope.cancel()
        koin.close()
        server.stop()
        oauth.stop()
    }

    @Test
    fun theOverlayOfAnOfferShowsItsImageAndClosesOnItsButton() {
        initFirebaseForTests()
        // The spinner turns and the image loads from a host that is not there, so they would keep asking for frames.
        ShadowChoreographer.setPaused(true)
        screen.setup().get().setContent {
            KoinIsolatedContext(koin) {
                val nav = rememberNavController()
                // The overlay of an offer without a digital-native reference, whose offerRef is null.
                NavHost(nav, "offerDetailsOverlay/{offerId}?offerRef={offerRef}") {
                    composable(
                        "offerDetailsOverlay/{offerId}?offerRef={offerRef}",
                        listOf(
                            navArgument("offerId") { type = NavType.StringType; nullable = true; defaultValue = "offer-1" },
                            navArgument("offerRef") { type = NavType.StringType; nullable = true },
                        ),
                    ) { DestinationContent.OfferDetailsOverlayContent() }
                }
            }
        }
        val end = System.currentTimeMillis() + 10_000
        while (overlay?.publicState?.value?.imageUrl == null && System.currentTimeMillis() < end) {
            testing.settle()
            Thread.sleep(10)
        }
        assertEquals("${server.baseUrl}/images/offer-1.jpg", overlay?.publicState?.value?.imageUrl.toString())

        testing.settle()
        val close = screen.get().semanticsNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Sluiten") }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("back"), calls)
    }
}
