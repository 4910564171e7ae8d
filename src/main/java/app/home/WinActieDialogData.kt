package app.home

/**
 * HTML fragments for the giveaway sign-up and confirmation sheets.
 */
data class WinActieDialogData(
    val header: HtmlContent,
    val introHtml: String,
    val signinConditionsHtml: String,
    val confirmationHtml: String,
    val confirmationConditionsHtml: String,
)
