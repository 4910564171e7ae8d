/*
 * Holds the auth manager, integrations manager, coroutine scope and activity together, with a
 * dispatcher for launching work.
 */
package app.privacy

import android.annotation.SuppressLint
import android.app.Activity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import n10.e_2
import nl.alroren.api.AuthManager

@SuppressLint("StaticFieldLeak")
class AuthIntegration(
    val authManager: AuthManager,
    val integrationsManager: IntegrationsManager,
    val scope: CoroutineScope,
    val activity: Activity,
) {
    /**
     * Read once, when the object is built.
     */
    val launchContext: CoroutineDispatcher = e_2.b
}
