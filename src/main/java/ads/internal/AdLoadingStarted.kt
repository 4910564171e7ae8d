package ads.internal

/** A notification that the slot's ad load has begun. */
object AdLoadingStarted : AdNotification() {
    override fun toString(): String = "Ad loading started."
}
