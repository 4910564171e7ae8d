/*
 * Builds the app's full Koin graph on a fresh Application and checks that IntegrationsManager
 * hands out no user ids when the UseDmoi permission is absent.
 */
package app.privacy

import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import testing.appModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IntegrationsManagerTest {
    private val scope = CoroutineScope(Dispatchers.Default)
    private val koin = koinApplication {
        // FirebaseApp is initialised on the same Application before the modules are loaded into
        // this graph.
        androidContext(RuntimeEnvironment.getApplication().also { FirebaseApp.initializeApp(it) })
        modules(appModules(scope))
    }.koin

    @After
    fun tearDown() {
        koin.close()
        scope.cancel()
    }

    @Test
    fun withoutTheUseDmoiPermissionNoUserIdsAreHandedOut() {
        // A freshly built graph, with no permission set up by this test, gives an empty map.
        assertEquals(emptyMap<String, String?>(), koin.get<IntegrationsManager>().getPermittedUserIds())
    }
}
