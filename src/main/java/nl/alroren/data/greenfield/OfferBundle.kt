/*
 * Pairs a main offer with the offers listed as its products.
 */
package nl.alroren.data.greenfield

data class OfferBundle(
    val offer: Offer,
    val products: List<Offer>
)
