package offer

import nl.alroren.data.greenfield.Offer

/** An offer row's click (kind 1 of the merged click lambda offerListItem builds): hands the row's offer to [onOfferClick]. */
class OfferItemClick(private val onOfferClick: (Offer) -> Unit, private val item: Offer, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        1 -> onOfferClick(item)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
