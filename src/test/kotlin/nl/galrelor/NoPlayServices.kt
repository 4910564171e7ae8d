package nl.galrelor

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtilLight
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The test device has no Play services. Play services caches the app's manifest version once per
 * process, and a background Firebase thread can read it while one test's environment is torn
 * down; answering here keeps the map screens independent of test order.
 */
@Implements(GooglePlayServicesUtilLight::class)
object NoPlayServices {
    @JvmStatic
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SERVICE_MISSING
}
