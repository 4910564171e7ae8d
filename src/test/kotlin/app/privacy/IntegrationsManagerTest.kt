package app.privacy

import com.google.firebase.FirebaseApp
import nl.alroren.androidapp.appModule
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
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication().also { FirebaseApp.initializeApp(it) })
        modules(appModule)
    }.koin

    @After
    fun tearDown() = koin.close()

    @Test
    fun withoutTheUseDmoiPermissionNoUserIdsAreHandedOut() {
        assertEquals(emptyMap<String, String?>(), koin.get<IntegrationsManager>().getPermittedUserIds())
    }
}
