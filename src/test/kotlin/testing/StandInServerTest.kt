package testing

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AuthManager
import org.junit.After
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import standin.events.EventsStandIn
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn

/**
 * The sign-in and GraphQL stand-in servers and the app scope that the API tests share. After each test
 * the scope is cancelled, then [close] runs (the test's own Koin, database ...), then the app's Koin of
 * [startApp] stops and the servers stop.
 */
abstract class StandInServerTest {
    protected val oauth = OAuthStandIn()
    protected val server = GraphQlStandIn(oauth::userFor)
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val events = lazy { EventsStandIn() }
    private var app: Koin? = null

    protected open fun close() {}

    /** Starts the app's own Koin over these servers ([startAppKoin]), [overrides] replacing what the test watches. */
    protected fun startApp(vararg overrides: Module): Koin =
        startAppKoin(server.url, oauth.baseUrl, events.value.url, scope, *overrides).koin.also { app = it }

    /** Signs [user] in through [auth] (the app's AuthManager by default) at the sign-in stand-in. */
    protected fun signIn(user: String, auth: AuthManager = app!!.get()) = runBlocking {
        val callback = Uri.parse(oauth.signIn(auth.getLoginUri(), user))
        auth.authCodeGrantCallback(callback.getQueryParameter("code")!!, callback.getQueryParameter("state")!!)
        withTimeout(10_000) { auth.isLoggedIn.first { it } }
    }

    @After
    fun stopServers() {
        scope.cancel()
        close()
        app?.run {
            get<AlrorenDatabase>().close()
            stopKoin()
        }
        if (events.isInitialized()) events.value.stop()
        server.stop()
        oauth.stop()
    }
}
