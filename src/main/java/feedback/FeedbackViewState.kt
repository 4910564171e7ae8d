package feedback

/**
 * Form fields; feedbackType stays null until chosen or prefilled.
 */
data class FeedbackViewState(
    val feedbackType: FeedbackType? = null,
    val name: String = "",
    val email: String = "",
    val feedbackMessage: String = "",
)
