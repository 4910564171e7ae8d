package m60

import app.core.updateUserIds
import app.privacy.AuthIntegration
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Start-up coroutine bodies; [kind] selects the body and [receiver] is what it works on.
 * 24: the integration SDKs get the user id on each login change, the current state first (AuthIntegration).
 */
class c_2(
    private val receiver: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> {
                val owner = receiver as AuthIntegration
                owner.authManager.addLoginListener { loggedIn -> updateUserIds(owner, loggedIn) }
            }
        }
    }
}
