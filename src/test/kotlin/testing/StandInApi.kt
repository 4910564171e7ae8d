package testing

import android.content.Context
import app.analytics.events.EventRouter
import app.config2.AsyncStore
import app.config2.Logger2
import app.featureflags.RemoteConfigSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AlrorenApiTest
import nl.alroren.api.AuthManager
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/**
 * The app's API client as the screen tests bind it beside networkModule: the application context, an
 * in-memory store, a quiet logger, sign-in, remote config, no events, and a navigator that records
 * every destination it is sent to in [opened].
 */
fun standInApiModule(scope: CoroutineScope, opened: MutableList<Destination>) = module {
    single<Context> { RuntimeEnvironment.getApplication() }
    single<AsyncStore> { AlrorenApiTest.MemoryStore() }
    single<Logger2> { AlrorenApiTest.QuietLogger }
    single { AuthManager(get(), get(), scope, get()) }
    single { AlrorenApi(get(), get(), get()) }
    single { RemoteConfigSource(FirebaseRemoteConfig.getInstance()) }
    single<EventRouter> { NoEvents }
    // The device's layout class, which the folder lists read as the app's Koin holds it.
    single { app.device.DeviceTypeProvider }
    includes(recordingNavigator(opened))
}

/** A navigator that records every destination it is sent to in [opened]. */
fun recordingNavigator(opened: MutableList<Destination>) = module {
    single<Navigator> { object : Navigator by NavigatorDummy {
        override fun navigateTo(destination: Destination) { opened += destination }
    } }
}

/** The app's Koin modules as AlroRenApplication starts them, with [scope] as the app's CoroutineScope. */
fun appModules(scope: CoroutineScope) = listOf(module { factory<CoroutineScope> { scope } }) + nl.alroren.androidapp.appModule
