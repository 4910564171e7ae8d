/*
 * Sends this install's stored device details and the current messaging token to the backend in an
 * UpdateDeviceId mutation. The token lookup and the readyGate call run before the try block, so
 * their exceptions reach the caller. Any exception after that is caught and passed to y80.a_2.a.n,
 * and the caller sees a normal return.
 */
package app.core

import analytics.AnalyticsTracker as AnalyticsEventRouter
import analytics.ContactKeys
import app.ui2.AnalyticsFieldKeys
import com.google.firebase.messaging.FirebaseMessaging
import com.apollographql.apollo.api.Optional
import g10.K
import app.util2.da_2
import app.util2.J
import eg.a
import nl.alroren.api.UpdateDeviceIdMutation
import nl.alroren.api.type.UpdateDeviceInput

class DeviceIdUpdater(private val owner: DeviceRegistrar) {
    suspend fun updateDeviceId() {
        val token = da_2.a(FirebaseMessaging.getInstance().token).J() as String
        (owner.eventRouter as AnalyticsEventRouter).readyGate.K()

        try {
            // Each !! throws if its key was never stored; that exception is caught below and no
            // mutation is sent.
            val installId = owner.keyValueStore.loadString(AnalyticsFieldKeys.fieldKey(ContactKeys.INSTALL_ID))!!
            val deviceType = owner.keyValueStore.loadString(AnalyticsFieldKeys.fieldKey(ContactKeys.DEVICE_TYPE))!!
            val osVersion = owner.keyValueStore.loadString(AnalyticsFieldKeys.fieldKey(ContactKeys.OS_VERSION))!!
            val appVersion = owner.keyValueStore.loadString(AnalyticsFieldKeys.fieldKey(ContactKeys.APP_VERSION))!!
            val deviceModel = owner.keyValueStore.loadString(AnalyticsFieldKeys.fieldKey(ContactKeys.DEVICE_MODEL))!!

            // The arguments are positional, so their order must match UpdateDeviceInput's
            // constructor, not the order the values were read in.
            val input = UpdateDeviceInput(
                installId,
                Optional.Companion.a(token),
                "android",
                appVersion,
                deviceType,
                deviceModel,
                osVersion
            )

            val result = owner.api.mutation(UpdateDeviceIdMutation(input))
            y80.a_2.a.k("sent device id ($input) -> $result")
        } catch (e: Exception) {
            y80.a_2.a.n(e, "Failed to update device id")
        }
    }
}
