/*
 * Tracks device location through the fused location provider. Updates start the first time an
 * activity resumes while a location permission is granted and OptOutAdvertising.gpsServicesEnabled
 * is on. Because init registers for activity lifecycle callbacks on the application, the
 * permission check reruns on every resume, so a permission granted later is still noticed. Updates
 * are requested at most once per instance, and each result replaces location with the newest fix
 * in its batch.
 */
package nl.selsaren.optoutadvertising.sdk.datacollection

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import nl.selsaren.optoutadvertising.sdk.OptOutAdvertising
import nl.selsaren.optoutadvertising.sdk.utils.SimpleActivityLifecycleCallbacks

internal class LocationDataCollectorImpl(private val context: Context) :
    SimpleActivityLifecycleCallbacks(), LocationDataCollector {

    /**
     * lazy delays creating the client until updates are first requested.
     */
    private val locationClient = lazy<FusedLocationProviderClient?> {
        LocationServices.getFusedLocationProviderClient(context)
    }

    internal var hasPermission: Boolean = false
    override var location: Location? = null
    /**
     * Set once updates are requested, so later resumes do not register a second callback.
     */
    private var updatesRequested = false

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        // Either coarse or fine location is enough; this is recomputed on each resume.
        hasPermission =
            listOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            ).any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

        if (hasPermission && !updatesRequested && OptOutAdvertising.gpsServicesEnabled) {
            requestLocationUpdates()
        }
    }

    private fun requestLocationUpdates() {
        val request = LocationRequest.create()
        val locationCallback = object : LocationCallback() {

            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.locations.apply {
                    // lastOrNull takes the newest fix; an empty batch sets location to null.
                    location = lastOrNull()
                }
            }
        }
        when {
            hasPermission -> {
                // Passing the main looper delivers location results on the main thread.
                locationClient.value?.requestLocationUpdates(
                    request,
                    locationCallback,
                    Looper.getMainLooper()
                )
                updatesRequested = true
            }
        }
    }

}
