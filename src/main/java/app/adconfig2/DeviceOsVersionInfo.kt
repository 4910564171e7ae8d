/*
 * Reports the device's Android API level as a decimal string, read once from Build.VERSION.SDK_INT
 * when the object is built.
 */
package app.adconfig2

import android.os.Build
import app.support2.MultiPurposeHolder

data class DeviceOsVersionInfo(
  val field: String,
  val device: MultiPurposeHolder
) : DeviceInfo2() {
  override val value: String = Build.VERSION.SDK_INT.toString()

  override fun toString(): String = "DeviceOsVersion(field=$field, device=$device)"
}
