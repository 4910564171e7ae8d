package nl.alroren.api.type

import eg.Optional
import eg.OptionalAbsent

/**
 * Only the token has a default; the other six fields are required.
 */
data class UpdateDeviceInput(
  val deviceId: String,
  val firebaseNotificationToken: Optional<String?> = OptionalAbsent,
  val appPlatform: String,
  val appVersion: String,
  val deviceType: String,
  val deviceModel: String,
  val osVersion: String
) {
}
