package nl.alroren.androidapp.navigation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.room.Room
import ads.AdConfigRepository
import analytics.AnalyticsListener
import app.callbacks2.OfferImpressionTracker
import app.device.ResourceStrings
import app.folder5.NewShoppingItem
import app.listcontext.ShoppingListRepository
import app.listcontext.ShoppingListSyncer
import app.lists.OfferRepository2
import app.logging2.DismissalStore
import app.shoppinglist.ShoppingListViewModel
import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import location.LocationRepository
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AlrorenApi
import nl.alroren.api.di.networkModule
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.routes.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinIsolatedContext
import org.koin.core.parameter.parametersOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shopping.list.ShoppingListData
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn
import testing.clickText
import testing.semanticsNodes
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import testing.texts

/** The list details destination shows the list of its route; selected items can be crossed off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShoppingListDetailsContentTest {
    private val oauth = OAuthStandIn()
    private val server = GraphQlStandIn(oauth::userFor)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()
    private var details: ShoppingListViewModel? = null
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, testing.standInApiModule(scope, mutableListOf()), module {
                        single { ShoppingListSyncer(DismissalStore(get()), get(), scope, object : AnalyticsListener {}, db.getShoppingListDao(), db.getShoppingListItemDao(), get()) }
            single { ShoppingListRepository(db.getShoppingListDao(), db.getShoppingListItemDao(), scope, ResourceStrings(get()), get()) }
            single<Navigator> { GraphNavigator() }
            // A path the stand-in does not serve: the ad config fails, so no ad slot shows.
            single { AdConfigRepository(AlrorenApi(ApolloClient.Builder().serverUrl("${server.baseUrl}/no-ads").build(), get(), get())) }
            viewModel { (id: ShoppingListId) -> details ?:
                ShoppingListViewModel(id, get(), OfferRepository2(get()), ResourceStrings(get()), get(), scope, get(), get(),
                    OfferImpressionTracker(Clock.System, scope, get()), LocationRepository(get(), get(), scope)).also { details = it }
            }
        })
    }

    @After
    fun tearDown() {
        // The screen's animations run out and it leaves with its view model, so no frame of it is
        // left pending for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        db.close()
        scope.cancel()
        koin.close()
        server.stop()
        oauth.stop()
    }

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            testing.settle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theListOfTheRouteShowsItsItemsAndASelectedItemIsCrossedOff() = runBlocking {
        val listId = db.getShoppingListDao().addList(ShoppingListData("Weekend")) as Long
        val repository = koin.koin.get<ShoppingListRepository>()
        repository.addItem(ShoppingListId(listId), NewShoppingItem("melk"))
        repository.addItem(ShoppingListId(listId), NewShoppingItem("brood"))
        // As on the overview, the screen is shown once its view model has read the list.
        val viewModel = koin.koin.get<ShoppingListViewModel> { parametersOf(ShoppingListId(listId)) }
        settle { viewModel.viewStateFlow.value.products.isNotEmpty() }
        val activity = screen.setup().get()
        activity.setContent {
            KoinIsolatedContext(koin) {
                val nav = rememberNavController()
                NavHost(nav, "ShoppingListDetails/{id}") {
                    composable("ShoppingListDetails/{id}", listOf(navArgument("id") { type = NavType.StringType; defaultValue = "$listId" })) {
                        DestinationContent.ShoppingListDetailsContent()
                    }
                }
            }
        }
        testing.settle()
        settle { "brood" in activity.texts() }
        assert(listOf("Weekend", "Producten", "melk", "brood").all { it in activity.texts() }) { activity.texts() }

        // The first box is the one of melk, the first item put on the list.
        activity.semanticsNodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        settle { "Afstrepen" in activity.texts() }
        activity.clickText("Afstrepen")

        settle { "Afgestreept" in activity.texts() }
        val checked = db.getShoppingListItemDao().observeItems(listId).first().associate { it.name to it.checked }
        assertEquals(mapOf("melk" to true, "brood" to false), checked)
    }
}
