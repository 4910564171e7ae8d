package app.dnr

/**
 * Offer references and offers are kept in separate maps, both keyed by String.
 */
data class NewDnrUiState(
    val visibleAisles: List<OfferListUiState>,
    val offersReferenceMap: Map<String, List<OfferReference>>,
    val offersMap: Map<String, List<Offer>>,
    val metaInfo: MetaInfo,
)
