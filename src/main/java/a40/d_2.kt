package a40

import app.core.AppInitializerImpl
import app.core.DeviceIdUpdater
import app.core.DeviceRegistrar
import app.core.OneSignalManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Start-up coroutine bodies; [kind] selects the body and [receiver] is what it works on.
 * 10: the stored postal code goes to the push "postal_code" tag (AppInitializerImpl).
 * 11: the device and its push token are registered now, and again on each login, when the device is also
 *     linked to the profile (DeviceRegistrar).
 */
class d_2(
    private val receiver: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            10 -> {
                val owner = receiver as AppInitializerImpl
                // Without a stored postal code no tag is set.
                val code = owner.store.loadString("postalCode")
                if (code != null) {
                    (owner.oneSignalWrapper as OneSignalManager).setTag("postal_code", code)
                }
            }
            else -> {
                val owner = receiver as DeviceRegistrar
                owner.exceptionLogger.logWith("Failed to register device") { DeviceIdUpdater(owner).updateDeviceId() }
                // The login listener is added only after awaitReady returns.
                owner.authManager.awaitReady()
                owner.authManager.addLoginListener { loggedIn ->
                    if (!loggedIn) return@addLoginListener
                    DeviceIdUpdater(owner).updateDeviceId()
                    owner.linkDeviceToProfile()
                }
            }
        }
    }
}
