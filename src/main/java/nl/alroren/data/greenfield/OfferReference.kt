/*
 * A content item carrying only a ref and an optional image string.
 */
package nl.alroren.data.greenfield

data class OfferReference(
    override val ref: String,
    val image: String? = null
) : ContentItem
