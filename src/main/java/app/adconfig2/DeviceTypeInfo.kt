/*
 * Asks MultiPurposeHolder.getDeviceType for a device type string from the context once, at
 * construction, and reports it as value.
 */
package app.adconfig2

import android.content.Context
import app.support2.MultiPurposeHolder

data class DeviceTypeInfo(
  val field: String,
  val device: MultiPurposeHolder,
  val context: Context
) : DeviceInfo2() {
  override val value: String = MultiPurposeHolder.getDeviceType(context)

  override fun toString(): String = "DeviceType(field=$field, device=$device, context=$context)"
}
