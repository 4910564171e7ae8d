package nl.alroren.data.greenfield

import java.net.URL
import kotlin.reflect.full.memberProperties
import kotlinx.datetime.toKotlinInstant
import nl.alroren.greenfield.content.client.OffersClient
import nl.alroren.greenfield.content.models.ApiLanguage
import nl.alroren.greenfield.content.models.ApiOffer
import nl.alroren.greenfield.content.models.ApiProduct
import nl.alroren.greenfield.content.models.ApiResources
import y80.a_2

fun String.asImageUrl(baseUrl: String): String = "$baseUrl/$this"

// Reads the resource property whose name equals the requested resolution size.
fun ApiResources.getImageResolution(resolution: ImageResolution): String? {
    // Lookup uses the runtime class, so a resolution with no matching property, or one whose value
    // is not a String, gives null instead of throwing.
    val property = this::class.memberProperties.find { it.name == resolution.size }
    return property?.getter?.call(this) as? String
}

fun OffersClient.loadOffer(
    language: ApiLanguage, reference: String,
): ApiOffer? {
    val response = offerByReference(language.value, reference)

    // Any status outside 200..299, such as 404, returns null to the caller instead of throwing.
    if (!response.statusCode.successful) {
        a_2.a.k("API call failed with status code ${response.statusCode} for ref $reference")
        return null
    }
    return response.data!!
}

fun ApiOffer.resolveImageUrl(
    baseUrl: String, imageResolution: ImageResolution = ImageResolution.SIZE_120x120,
): String? {
    // Only one resource is tried: the offer's own first resource, or else the first resource of
    // the first product that has any; if it lacks the resolution the result is null.
    return (
        resources.firstOrNull()
            ?: products.firstNotNullOfOrNull { it.resources.firstOrNull() }
        )
        ?.getImageResolution(imageResolution)?.asImageUrl(baseUrl)
}

fun ApiOffer.toBundle(
    reference: String, baseUrl: String, imageResolution: ImageResolution,
): OfferBundle {
    // The parent is built first so its id, dates and badge can be copied into every product entry.
    val offer = toDomain(reference, baseUrl, imageResolution)
    // Each product becomes its own non-bundle Offer, sharing the parent's id, validity
    // dates and badge.
    val offers = products.map {
        Offer(
            id = offer.id,
            title = it.title ?: "<no response>",
            description = it.description,
            imageUrl = it.resources.firstNotNullOfOrNull { res ->
                res.getImageResolution(imageResolution)?.asImageUrl(baseUrl)?.let { URL(it) }
            },
            validFrom = offer.validFrom,
            validUntil = offer.validUntil,
            discountPrice = it.discountPrice?.toDouble(),
            originalPrice = it.regularPrice?.toDouble(),
            ref = it.productId,
            link = it.url,
            badgeText = offer.badgeText,
            isBundle = false,
            retailerName = retailer.name,
            categoryName = retailer.retailerCategorySlug,
            taxonomies = it.taxonomies.map {
                Taxonomy(
                    it.taxonomyId.toString(),
                    it.name,
                )
            },
        )
    }

    return OfferBundle(offer = offer, products = offers)
}

fun ApiOffer.toDomain(
    reference: String, baseUrl: String, imageResolution: ImageResolution,
): Offer {
    val imageUrl = resolveImageUrl(baseUrl, imageResolution)

    // Marked a bundle when there is more than one product; taxonomies from all products are
    // concatenated without removing duplicates.
    return Offer(
        id = externalId.toString(),
        title = title ?: "<no response>",
        description = description,
        imageUrl = imageUrl?.let { URL(it) },
        validFrom = validFrom.toKotlinInstant(),
        validUntil = validUntil.toKotlinInstant(),
        discountPrice = samplePrice.now?.toDouble(),
        originalPrice = samplePrice.was?.toDouble(),
        ref = reference,
        link = url,
        badgeText = badge?.text,
        isBundle = products.size > 1,
        productIds = products.map { it.productId },
        retailerName = retailer.name,
        categoryName = retailer.retailerCategorySlug,
        taxonomies = products.map { it.taxonomies }.flatMap { taxonomies ->
            taxonomies.map {
                Taxonomy(
                    it.taxonomyId.toString(),
                    it.name,
                )
            }
        },
    )
}

/**
 * Defaults to 800x800 rather than the offer-level 120x120, and only the first resource is
 * consulted.
 */
fun ApiProduct.resolveImageUrl(
    baseUrl: String,
    imageResolution: ImageResolution = ImageResolution.SIZE_800x800,
): String? = resources.firstOrNull()?.getImageResolution(imageResolution)?.asImageUrl(baseUrl)
