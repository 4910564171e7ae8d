/*
 * Navigator that performs no navigation: each call only passes a message naming the request to
 * a_2.a, and observing a message yields a flow that completes without emitting.
 */
package nl.alroren.navigation.di

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator

import y80.a_2

/**
 * An object with no state, so one instance serves every injection.
 */
object NavigatorDummy : Navigator {
    override fun navigateTo(destination: Destination) {
        a_2.a.l("Navigation not implemented ($destination)")
    }
    override fun goBack() {
        a_2.a.l("Navigation not implemented (goBack)")
    }
    override fun resetNavigation() {
        // Reset and the message calls go through k, and restart goes through s, rather than l.
        a_2.a.k("resetNavigation not implemented")
    }
    override fun restart() {
        a_2.a.s("restart not implemented")
    }
    override fun share(text: String) {
        a_2.a.l("Navigation not implemented (share)")
    }
    override fun openInBrowser(uri: String) {
        // Only this call and navigateTo put their argument into the message; share, email and maps
        // drop theirs.
        a_2.a.l("Navigation not implemented (openInBrowser uri=$uri)")
    }
    override fun openEmail(emailAddress: String, emailSubject: String?, emailBody: String?) {
        a_2.a.l("Navigation not implemented (email)")
    }
    override fun openMaps(latitude: Double, longitude: Double, name: String?, address: String?) {
        a_2.a.l("Navigation not implemented (openMaps)")
    }

    override fun sendMessage(key: String, value: String) {
        // The key and value are not stored, so observeMessage never sees them.
        a_2.a.k("sendMessage not implemented key=$key value=$value")
    }

    override fun observeMessage(key: String): Flow<String?> {
        a_2.a.k("observeMessage not implemented key=$key")
        // Collectors complete at once and get no value, not even null.
        return emptyFlow()
    }
}
