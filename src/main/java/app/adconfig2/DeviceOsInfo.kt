/*
 * Reports the fixed OS name "ANDROID" as its value, whatever field or holder it wraps.
 */
package app.adconfig2

import app.support2.MultiPurposeHolder

data class DeviceOsInfo(
  val field: String,
  val device: MultiPurposeHolder
) : DeviceInfo2() {
  override val value: String
    get() = "ANDROID"

  override fun toString(): String = "DeviceOs(field=$field, device=$device)"
}
