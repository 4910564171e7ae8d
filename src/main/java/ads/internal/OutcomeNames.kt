package ads.internal

/** A failure with a message only; the Xandr listener and the Ad Manager forwarder name ErrorMessage2 so. */
typealias AdLoadFailure = ErrorMessage2

typealias ErrorMessage = ErrorMessage2

/** A notification that the ad's impression was recorded. */
object ImpressionRecorded : AdNotification() {
    val instance: ImpressionRecorded get() = this

    override fun toString(): String = "Ad impression recorded."
}
