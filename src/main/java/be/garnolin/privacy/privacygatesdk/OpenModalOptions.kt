/*
 * Optional settings for opening the gate: a purpose to highlight and dark mode.
 */
package be.garnolin.privacy.privacygatesdk

class OpenModalOptions(
    val purposeToHighlight: String? = null,
    val darkModeEnabled: Boolean? = false,
)
