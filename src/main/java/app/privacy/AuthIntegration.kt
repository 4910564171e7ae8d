package app.privacy

import android.annotation.SuppressLint
import android.app.Activity
import g10.b0_2
import g10.x_2
import n10.e_2
import nl.alroren.api.AuthManager

/**
 * Keeps an Activity reference, so an instance must not outlive that activity.
 */
@SuppressLint("StaticFieldLeak")
class AuthIntegration(
    val authManager: AuthManager,
    val integrationsManager: IntegrationsManager,
    val scope: b0_2,
    val activity: Activity,
) {
    val launchContext: x_2 = e_2.b
}
