/*
 * Beta screen state: whether DNR is offered, whether it is on, and the email.
 */
package app.notifications

data class BetaSettingsState(
    val digitalNativeFolderBetaOptionEnabled: Boolean,
    val digitalNativeFoldersEnabled: Boolean,
    val email: String
)
