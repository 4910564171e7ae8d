/*
 * Holds the giveaway sheet's header and four HTML strings.
 */
package app.home

/**
 * Equality and copy cover only the five constructor fields; the aliases below are computed, not
 * stored.
 */
data class WinActieDialogData(
    val header: HtmlContent,
    val introHtml: String,
    val signinConditionsHtml: String,
    val confirmationHtml: String,
    val confirmationConditionsHtml: String,
) {
    // The names the giveaway sheet reads the fields by.
    val retailerLogo: HtmlContent get() = header
    val signupHtml: String get() = introHtml
    val signupCondaition: String get() = signinConditionsHtml
    val confirmHtml: String get() = confirmationHtml
    val confirmCondition: String get() = confirmationConditionsHtml
}
