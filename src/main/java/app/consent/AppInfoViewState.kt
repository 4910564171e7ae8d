/*
 * Holds the texts shown for the build, device, Firebase identifiers, test group and subscriptions.
 */
package app.consent

data class AppInfoViewState(
    val version: String,
    val deviceId: String,
    val firebaseMessagingToken: String,
    val firebaseInstallationId: String,
    val firebaseInstallationToken: String,
    val abTestingGroup: String,
    val subscriptionSettings: String
)
