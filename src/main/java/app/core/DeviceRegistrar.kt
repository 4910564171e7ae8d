/*
 * Holds the services that device registration uses and links this install to the signed-in
 * profile. DeviceIdUpdater takes an instance and reads its eventRouter, keyValueStore and api, so
 * both mutations use the same store and client.
 */
package app.core

import analytics.ContactKeys
import app.analytics.events.EventRouter
import app.analytics2.FavoritesSync
import app.config2.AsyncStore
import app.config2.Logger2
import app.coroutine3.NetworkMonitor
import app.location.LocationRepository
import app.ui2.AnalyticsFieldKeys
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import nl.alroren.api.AuthManager
import nl.alroren.api.LinkDeviceToProfileMutation
import nl.alroren.api.AlrorenApi
import nl.alroren.api.type.LinkDeviceToProfileInput

class DeviceRegistrar(
    val authManager: AuthManager,
    val eventRouter: EventRouter,
    val favoritesRepository: FavoritesSync,
    val api: AlrorenApi,
    val keyValueStore: AsyncStore,
    val scope: CoroutineScope,
    val profileRepository: NetworkMonitor,
    val locationRepository: LocationRepository,
    val exceptionLogger: Logger2,
) {
    val launchContext: CoroutineDispatcher = n10.e_2.b

    /**
     * Sends the stored install id in a LinkDeviceToProfile mutation. A missing id throws at !!,
     * and that exception, like any request error, is caught and passed to y80.a_2.a.n. The caller
     * therefore cannot tell a failure from a success.
     */
    suspend fun linkDeviceToProfile() {
        try {
            val installId = keyValueStore.loadString(AnalyticsFieldKeys.fieldKey(ContactKeys.INSTALL_ID))!!

            val input = LinkDeviceToProfileInput(installId)

            val result = api.mutation(LinkDeviceToProfileMutation(input))
            y80.a_2.a.k("sent link device to profile ($input) -> $result")
        } catch (e: Exception) {
            y80.a_2.a.n(e, "Failed to link device to profile")
        }
    }
}
