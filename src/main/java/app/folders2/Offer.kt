package app.folders2

import app.folder5.BaseOffer
import app.folder5.OfferId
import java.util.Date
import kotlinx.datetime.Clock
import kotlinx.datetime.toKotlinInstant

/**
 * An offer on the favourites tab with the favourite categories or brands it is listed under. Equality is
 * by reference: an offer and the groups that list it refer to each other.
 */
class Offer(val offer: BaseOffer, val categories: MutableList<OffersWithCategory> = mutableListOf()) {
    val id: OfferId get() = offer.id

    /** Its validity ended before now. */
    val isExpired: Boolean get() = offer.validThru?.let { it < Clock.System.now() } ?: false

    /** It has no validity period; the offers carry no postal codes, so [postalCode] does not change that. */
    fun isUnset(postalCode: String?): Boolean = offer.validFrom == null && offer.validThru == null

    /** [date] lies within its validity period (an open end counts as valid). */
    fun isValidFor(date: Date, postalCode: String?): Boolean {
        val at = date.toInstant().toKotlinInstant()
        return (offer.validFrom?.let { it <= at } ?: true) && (offer.validThru?.let { at <= it } ?: true)
    }

    fun copy(categories: MutableList<OffersWithCategory> = this.categories) = Offer(offer, categories)
}
