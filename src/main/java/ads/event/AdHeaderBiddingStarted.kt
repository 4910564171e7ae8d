/*
 * Marks that header bidding started; any two instances are equal and share hash code zero.
 */
package ads.event

class AdHeaderBiddingStarted : AdEvent2() {
    override val description = "null ad header bidding started"

    override fun equals(other: Any?): Boolean = this === other || other is AdHeaderBiddingStarted

    override fun hashCode(): Int = 0

    override fun toString(): String = "AdHeaderBiddingStarted(identifier=null)"
}
