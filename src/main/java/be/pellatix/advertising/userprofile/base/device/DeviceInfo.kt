/*
 * Collects device identity for a user profile: the fixed OS name, device type, version, model and
 * manufacturer from DeviceHelper, plus the Android ID, the advertising id and the app set id.
 * advertisingId runs a fetch through AdvertisingInfo, then reads the limit flag through a cache
 * that is cleared on each fetch. Failures are logged and yield an empty string. appSetId suspends
 * until the Play services task settles.
 */
package be.pellatix.advertising.userprofile.base.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import be.pellatix.advertising.userprofile.base.Logger
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceInfo internal constructor(
    private val advertisingInfo: AdvertisingInfo = AdvertisingInfo(),
    private val appSetIdClientProvider: AppSetIdClientProvider = AppSetIdClientProvider(),
    private val deviceHelper: DeviceHelper = DeviceHelper()
) {

    /**
     * Stays null until the first check, then keeps the value of the latest fetch until the next fetch.
     */
    private var cachedLimitAdTrackingEnabled: Boolean? = null

    val os: String = deviceHelper.os()

    fun type(context: Context) = deviceHelper.type(context)

    val systemVersion: String
        get() = deviceHelper.systemVersion()

    val model: String
        get() = deviceHelper.model()

    val manufacturer: String
        get() = deviceHelper.manufacturer()

    @SuppressLint("HardwareIds")
    fun deviceId(context: Context): String {
        // orEmpty turns a null ANDROID_ID result into an empty string.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }

    /**
     * Returns an empty string when the user limits ad tracking or any exception occurs, and
     * otherwise the fetched id, or empty if it was null. Clearing the cache right after the fetch
     * makes the flag read below come from this fetch rather than an earlier one.
     */
    fun advertisingId(context: Context): String {
        return try {
            advertisingInfo.fetch(context)
            cachedLimitAdTrackingEnabled = null
            // The limit flag of this fetch counts.
            if (isLimitAdTrackingEnabled()) {
                return ""
            }
            advertisingInfo.advertisingId.orEmpty()
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger.w("Play services are not available. Could not get the advertising id.")
            ""
        } catch (e: GooglePlayServicesRepairableException) {
            Logger.w("Play services are not installed/up-to-date/enabled. Could not get the advertising id.")
            ""
        } catch (e: Exception) {
            Logger.w("Something happened while trying to fetch the advertising id: ${e.message}")
            ""
        }
    }

    private fun isLimitAdTrackingEnabled(): Boolean {
        // A cached value is reused until the next fetch clears it.
        cachedLimitAdTrackingEnabled?.let { return it }
        val limitAdTrackingEnabled = advertisingInfo.isLimitAdTrackingEnabled
        cachedLimitAdTrackingEnabled = limitAdTrackingEnabled
        return limitAdTrackingEnabled
    }

    /**
     * Suspends on the client's task and resumes with the id on success, or with an empty string on
     * cancel or failure.
     */
    suspend fun appSetId(context: Context): String {
        val appSetInfoTask = appSetIdClientProvider.provide(context).appSetIdInfo
        return suspendCoroutine { continuation ->
            appSetInfoTask
                .addOnSuccessListener { appSetIdInfo ->
                    appSetIdInfo.id.also { continuation.resume(it) }
                }
            appSetInfoTask
                .addOnCanceledListener {
                    "".also { continuation.resume(it) }
                }
            appSetInfoTask
                .addOnFailureListener {
                    "".also { continuation.resume(it) }
                }
        }
    }
}
