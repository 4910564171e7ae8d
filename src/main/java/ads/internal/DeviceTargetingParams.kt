/*
 * Builds a map of device targeting values for one request. deviceTargetingParams maps each
 * parameter name, such as "device_id", "ifa" or "model", to the output key, and only parameters
 * present in it produce entries. Each consent check asks consentProvider for a custom permission
 * and falls back to the primary provider's canUseDeviceClass flag when that call yields null, as
 * when consentProvider is null. Identifier entries depend on "share-ad-device-targeting-params",
 * while hardware and network entries depend on "share-ad-device-properties". The method suspends
 * because it waits on the id and tracking-limit lookups from device.
 */
package ads.internal

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.dispatch4.TaggedHolder
import app.support2.MultiPurposeHolder
import app.util2.Logger3

class DeviceTargetingParams(private val consentsManager: TaggedHolder)
{
  /**
   * Source of the id and the tracking-limit flag read in buildDeviceParams; it is created with
   * argument 2 and belongs to this instance.
   */
  private val device = MultiPurposeHolder(2);

  companion object
  {
  }

  /**
   * Result keys are the values of deviceTargetingParams, not the parameter names; for example,
   * {"model" to "dm"} yields "dm" to Build.MODEL with consent, or "dm" to null without it.
   */
  suspend fun buildDeviceParams(
    context: Context,
    deviceTargetingParams: Map<String, String>
  ): Map<String, String?>
  {
    return buildMap<String, String?> {
      deviceTargetingParams["device_id"]?.let {
        // With consent the ANDROID_ID setting is used, or "" if it reads null; without consent the
        // key is still put, with a null value.
        var d = if (consentsManager.consentProvider?.hasCustomPermission("share-ad-device-targeting-params")
            ?: consentsManager.primaryConsentProvider.canUseDeviceClass)
          Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID) ?: ""
        else
          null
        put(it, d)
      }

      // "udid" gets the same value under the same check as "device_id", so both keys can carry the
      // same id.
      deviceTargetingParams["udid"]?.let {
        var d = if (consentsManager.consentProvider?.hasCustomPermission("share-ad-device-targeting-params")
            ?: consentsManager.primaryConsentProvider.canUseDeviceClass)
          Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID) ?: ""
        else
          null
        put(it, d)
      }

      // The id is fetched before any consent check, so this lookup always runs; it is emitted only
      // when ifaAvailable is true.
      val ifa = device.fetchAdvertisingId(context)

      // The tracking-limit lookup is skipped when targeting consent is missing; otherwise
      // availability is the opposite of that flag.
      val ifaAvailable = if (!(consentsManager.consentProvider?.hasCustomPermission("share-ad-device-targeting-params")
          ?: consentsManager.primaryConsentProvider.canUseDeviceClass))
        false
      else
        !device.isLimitAdTrackingEnabled(context)

      deviceTargetingParams["ifa_available"]?.let {
        put(it, if (ifaAvailable) "1" else "0")
      }

      deviceTargetingParams["ifa"]?.let {
        // The fallback is the literal string "null", not a null value; limited tracking gives ifa
        // "null" and ifa_available "0".
        put(it, if (ifaAvailable && ifa.isNotEmpty()) ifa else "null")
      }

      deviceTargetingParams["targeted"]?.let {
        // The consent flag is sent as the text "true" or "false".
        put(it, consentsManager.hasAdTargetingConsent().toString())
      }

      deviceTargetingParams["make"]?.let {
        put(it, Build.MANUFACTURER)
      }

      deviceTargetingParams["operating_system"]?.let {
        put(it, "ANDROID")
      }

      // This uses a separate permission from the identifier entries above, so a user can allow one
      // group and refuse the other.
      val canUseDeviceClassInformation = consentsManager.consentProvider?.hasCustomPermission("share-ad-device-properties")
        ?: consentsManager.primaryConsentProvider.canUseDeviceClass

      // Device properties are only shared with consent; otherwise their keys are sent without a value.
      if (canUseDeviceClassInformation)
      {
        deviceTargetingParams["operating_system_version"]?.let {
          put(it, Build.VERSION.SDK_INT.toString())
        }

        deviceTargetingParams["model"]?.let {
          put(it, Build.MODEL)
        }

        deviceTargetingParams["density"]?.let {
          val density = context.resources.displayMetrics.density

          // Thresholds are checked from highest down and the first match wins: density 2.625 gives
          // "xhdpi", and 0.75 gives "ldpi".
          val densityString = when
          {
            density >= 4.0 -> "xxxhdpi"
            density >= 3.0 -> "xxhdpi"
            density >= 2.0 -> "xhdpi"
            density >= 1.5 -> "hdpi"
            density >= 1.0 -> "mdpi"
            else -> "ldpi"
          }

          put(it, densityString)
        }

        deviceTargetingParams["connection_type"]?.let {
          val connectionManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
          val networkInfoList = connectionManager.activeNetworkInfo

          // If activeNetworkInfo is null, both type checks fail, "Unknown connectivity type null"
          // is logged and "" is put.
          val connectionType = if (networkInfoList?.type == ConnectivityManager.TYPE_WIFI)
            "wifi"
          else if (networkInfoList?.type == ConnectivityManager.TYPE_MOBILE)
            // networkInfoList is non-null here because its type just matched TYPE_MOBILE; subtypes
            // not listed are logged and map to "".
            when (networkInfoList.subtype)
            {
              TelephonyManager.NETWORK_TYPE_GPRS -> "gprs"
              TelephonyManager.NETWORK_TYPE_EDGE -> "edge"
              TelephonyManager.NETWORK_TYPE_UMTS -> "umts"
              TelephonyManager.NETWORK_TYPE_CDMA -> "cdma"
              TelephonyManager.NETWORK_TYPE_EVDO_0 -> "evdo_0"
              TelephonyManager.NETWORK_TYPE_EVDO_A -> "evdo_a"
              TelephonyManager.NETWORK_TYPE_1xRTT -> "1xrtt"
              TelephonyManager.NETWORK_TYPE_HSDPA -> "hsdpa"
              TelephonyManager.NETWORK_TYPE_HSUPA -> "hsupa"
              TelephonyManager.NETWORK_TYPE_HSPA -> "hspa"
              TelephonyManager.NETWORK_TYPE_IDEN -> "iden"
              TelephonyManager.NETWORK_TYPE_EVDO_B -> "evdo_b"
              TelephonyManager.NETWORK_TYPE_LTE -> "lte"
              TelephonyManager.NETWORK_TYPE_EHRPD -> "ehrpd"
              TelephonyManager.NETWORK_TYPE_HSPAP -> "hspap"
              else ->
              {
                Logger3.log("Unknown network type " + networkInfoList.subtype)
                ""
              }
            }
          else
          {
            Logger3.log("Unknown connectivity type " + networkInfoList?.type)
            ""
          }

          put(it, connectionType)
        }

        deviceTargetingParams["carrier"]?.let {
          // The safe cast and elvis give "" when no TelephonyManager is returned or the operator
          // name is null.
          val carrier =
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName
              ?: ""
          put(it, carrier)
        }
      } // endif(canUseDeviceClassInformation)
      else
      {
        // Without device-properties consent, each of these parameters that is present in
        // deviceTargetingParams is put with a null value rather than left out.
        val paramKeysToRemove = listOf(
          DeviceParamKey.OPERATING_SYSTEM_VERSION, DeviceParamKey.MODEL,
          DeviceParamKey.DENSITY, DeviceParamKey.CONNECTION_TYPE,
          DeviceParamKey.CARRIER);
        paramKeysToRemove.forEach { p ->
          deviceTargetingParams[p.key]?.let { key -> put(key, null) }
        }
      }
    }
  }
}
