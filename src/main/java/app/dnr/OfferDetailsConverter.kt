package app.dnr

import java.net.URL
import kotlinx.datetime.Instant
import nl.alroren.api.greenfield.content.OfferDetailsDataRaw
import nl.alroren.data.greenfield.Offer

/**
 * The offer of the digital-native offer page, prices in cents: with [productId] the prices and the
 * image of that product where it has them, else the offer's sample price and first image.
 */
internal fun OfferDetailsDataRaw.toOffer(productId: String?): Offer {
    val product = productId?.let { id -> products.firstOrNull { it.productId == id } }
    return Offer(
        title = product?.title ?: title,
        description = product?.description ?: description,
        imageUrl = (product?.resources?.firstOrNull() ?: resources.firstOrNull() ?: products.firstNotNullOfOrNull { it.resources?.firstOrNull() })
            ?.let { runCatching { URL(it.bigger) }.getOrNull() },
        validFrom = Instant.parse(validFrom),
        validUntil = Instant.parse(validUntil),
        discountPrice = product?.discountPrice ?: samplePrice?.now?.toDouble(),
        originalPrice = product?.regularPrice ?: samplePrice?.was?.toDouble(),
        link = product?.url ?: url,
        badgeText = badge?.text,
        isBundle = products.size > 1,
        productIds = products.mapNotNull { it.productId },
        retailerName = retailer?.name,
        categoryName = retailer?.retailerCategorySlug,
    )
}
