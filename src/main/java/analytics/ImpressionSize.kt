package analytics

/** How large an offer was shown when its impression counted; [value] is the name sent. */
enum class ImpressionSize(val value: String) {
    SMALL("small"),
    MEDIUM("medium"),
}
