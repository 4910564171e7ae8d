package price

/** The two price lines of an offer card: the current price and the struck-through previous one. */
class OfferPrice(val current: String?, val previous: String?) {
    companion object {
        /** Blank lines count as absent, so the card shows nothing for them. */
        fun from(current: String?, previous: String?): OfferPrice =
            OfferPrice(current?.takeIf { it.isNotBlank() }, previous?.takeIf { it.isNotBlank() })
    }
}
