package ads.internal

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.delay

/**
 * Each public call makes its own attempts, so calling both functions can query the service up to
 * six times.
 */
object AdvertisingIdHelper {

  /**
   * Fetches advertising identifier and returns it as a String? or null out incase any errors in fetching advertiserId from Google Play Service.
   */
  suspend fun getAdvertisingId(context: Context): String? {
    val advertisingIdInfo = getAdvertisingIdInfoWithRetry(
      context = context,
      maxRetries = 3,
      delayMillis = 100L
    );
    return advertisingIdInfo?.id;
  }

  /**
   * Fetches advertising identifier status and true/false representing enable/disable ad tracking
   */
  suspend fun isLimitAdTrackingEnabled(
    context: Context
  ): Boolean {
    val advertisingIdInfo = getAdvertisingIdInfoWithRetry(
      context = context,
      maxRetries = 3,
      delayMillis = 100L
    )
    // Reports false when no info could be fetched, even after all attempts.
    return advertisingIdInfo?.isLimitAdTrackingEnabled ?: false
  }

  suspend fun getAdvertisingIdInfoWithRetry(
    context: Context,
    maxRetries: Int,
    delayMillis: Long
  ): AdvertisingIdClient.Info? {
    // Any exception counts as a failed attempt. If maxRetries is zero or less, the service is
    // never called and null is returned.
    repeat(maxRetries) {
      val advertisingIdInfo: AdvertisingIdClient.Info? = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context);
      } catch (e: Exception) {
        null;
      }
      if (advertisingIdInfo != null) {
        return advertisingIdInfo;
      }

      // The delay also follows the last failed attempt, so three failures take at least 300 ms.
      delay(delayMillis)
    }
    return null
  }
}
