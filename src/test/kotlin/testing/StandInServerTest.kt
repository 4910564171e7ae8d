package testing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn

/**
 * The sign-in and GraphQL stand-in servers and the app scope that the API tests share. After each test
 * the scope is cancelled, then [close] runs (the test's own Koin, database ...), then the servers stop.
 */
abstract class StandInServerTest {
    protected val oauth = OAuthStandIn()
    protected val server = GraphQlStandIn(oauth::userFor)
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    protected open fun close() {}

    @After
    fun stopServers() {
        scope.cancel()
        close()
        server.stop()
        oauth.stop()
    }
}
