/*
 * Marks that header bidding finished; any two instances are equal and share hash code zero.
 */
package ads.event

class AdHeaderBiddingFinished : AdEvent2() {
    override val description = "null ad header bidding finished"

    override fun equals(other: Any?): Boolean = this === other || other is AdHeaderBiddingFinished

    override fun hashCode(): Int = 0

    override fun toString(): String = "AdHeaderBiddingFinished(identifier=null)"
}
