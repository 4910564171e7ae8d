package ads.internal

/** A notification that no ad is shown for this answer; an ad click is reported as this too. */
object NoAdResponse : AdNotification() {
    val instance: NoAdResponse get() = this

    override fun toString(): String = "No ad response."
}
