package feedback

/** The kind of message the feedback form sends. */
enum class FeedbackType {
    QUESTION,
    COMPLAINT,
    FEEDBACK,
}
