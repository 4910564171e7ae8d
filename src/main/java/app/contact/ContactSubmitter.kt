/*
 * Sends a contact form as a ContactMutation through the API. The user fields come from
 * ContactInputData, the device model, OS version and app version are read from the AsyncStore, and
 * the manufacturer comes from Build. Failures of the request itself are logged and not thrown.
 */
package app.contact

import android.os.Build

import app.config2.AsyncStore
import app.device.DeviceInfoProvider2
import app.device.DeviceStateProvider
import app.log.Logger2
import app.ui2.AnalyticsFieldKeys
import app.values.CardValueFactory

import analytics.ContactKeys

import nl.alroren.api.ContactMutation
import nl.alroren.api.AlrorenApi
import nl.alroren.api.type.ContactInput

class ContactSubmitter(private val api: AlrorenApi, private val keyValueStore: AsyncStore, private val deviceStateProvider: DeviceStateProvider) {

    suspend fun submitContactForm(input: ContactInputData): Unit {

        val email = input.email
        val name = input.name
        val postalCode = CardValueFactory.create(input.postalCode)
        val message = input.text
        val appName = "alroren"

        // The !! throws NullPointerException if a stored value is missing; this happens outside
        // the try, before any request, so the exception reaches the caller.
        val deviceModel = keyValueStore.loadString(AnalyticsFieldKeys.fieldKey(ContactKeys.DEVICE_MODEL))!!
        // The cast throws ClassCastException unless the provider is a DeviceInfoProvider2.
        val deviceInfoProvider = deviceStateProvider as DeviceInfoProvider2
        deviceInfoProvider.refresh()
        val manufacturer: String = Build.MANUFACTURER
        val os = "Android - " + keyValueStore.loadString(AnalyticsFieldKeys.fieldKey(ContactKeys.OS_VERSION))!!
        val appVersion = keyValueStore.loadString(AnalyticsFieldKeys.fieldKey(ContactKeys.APP_VERSION))!!

        val contactInput = ContactInput(name, email, message, postalCode, appName, appVersion, os, manufacturer, deviceModel)

        // Only the mutation is inside the try, so an Exception from it is logged and the function
        // still returns normally.
        try {
            val result = api.mutation(ContactMutation(contactInput))
            Logger2.info("sent contact form ($contactInput) -> $result")
        } catch (e: Exception) {
            Logger2.error(e, "Failed to send contact form")
        }
    }
}

/** Reads the device info again; the result is not used here. */
private fun DeviceInfoProvider2.refresh() = getDeviceInfo()
