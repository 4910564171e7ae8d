/*
 * Carries one offer's fields, all read-only except ref, which overrides the ContentItem member and
 * can be reassigned after construction.
 */
package nl.alroren.data.greenfield

import java.net.URL

import kotlinx.datetime.Instant

/**
 * Every parameter has a default, so Offer() gives a blank id and title, null prices and dates, and
 * empty lists.
 */
data class Offer(
    val id: String = "",
    val title: String = "",
    val description: String? = null,
    val imageUrl: URL? = null,
    val validFrom: Instant? = null,
    val validUntil: Instant? = null,
    val discountPrice: Double? = null,
    val originalPrice: Double? = null,
    override var ref: String = "",
    val link: String? = null,
    val badgeText: String? = null,
    val isBundle: Boolean = false,
    val productIds: List<String> = emptyList(),
    val retailerName: String? = null,
    val categoryName: String? = null,
    val taxonomies: List<Taxonomy> = emptyList(),
    val isOnList: Boolean = false
) : ContentItem {

}
