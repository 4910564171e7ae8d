/*
 * Holds device details for an update, where the notification token defaults to Optional.Absent, so
 * it is left out rather than sent as null.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.Optional

data class UpdateDeviceInput(
  val deviceId: String,
  val firebaseNotificationToken: Optional<String?> = Optional.Absent,
  val appPlatform: String,
  val appVersion: String,
  val deviceType: String,
  val deviceModel: String,
  val osVersion: String
) {
}
