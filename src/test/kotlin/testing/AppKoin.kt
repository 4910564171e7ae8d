package testing

import app.config2.AsyncStore
import push.OneSignalWrapper
import kotlinx.coroutines.CoroutineScope
import nl.alroren.androidapp.appModule
import nl.alroren.api.AlrorenApiTest
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app's own Koin (appModule, as the Application does) over the stand-in servers, with the
 * test's app scope, an in-memory key-value store (the app's DataStore outlives a test's
 * Application) and no push triggers (the push SDK starts on the app's start path, after the
 * consent, which these tests skip); [overrides] replace what the test watches. Stop it with stopKoin().
 */
fun startAppKoin(apolloUrl: String, ssoUrl: String, eventsUrl: String, scope: CoroutineScope, vararg overrides: Module): KoinApplication {
    initFirebaseForTests()
    return startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        properties(mapOf("apolloUrl" to apolloUrl, "ssoUrl" to ssoUrl, "eventsUrl" to eventsUrl))
        modules(appModule + module {
            single<CoroutineScope> { scope }
            single<AsyncStore> { AlrorenApiTest.MemoryStore() }
        } + noPush + overrides)
    }
}

/** No push triggers or tags: the push SDK is set up by the app's initializer, which these tests do not run. */
val noPush = module {
    single<OneSignalWrapper> { object : OneSignalWrapper {
        override fun setTrigger(key: String, value: String?) = Unit
        override suspend fun setTag(key: String, value: String) = Unit
    } }
}
