/*
 * Maps raw content API payloads into the app's offer models. An offer details payload becomes an
 * Offer or an OfferDetailsData, a product details payload becomes an OfferDetailsData, and an
 * Offer becomes a ShoppingListItem. The converters are extension functions in the companion object
 * and share two private helpers: one picks the first parseable image URL and one flattens product
 * taxonomies. Timestamps go through Instant.parse, which throws on text that is not an ISO-8601
 * instant.
 */
package nl.alroren.data.greenfield.repositories

import java.net.MalformedURLException
import java.net.URL
import kotlinx.datetime.Instant
import nl.alroren.api.greenfield.content.ImageData
import nl.alroren.api.greenfield.content.OfferDetailsDataRaw
import nl.alroren.api.greenfield.content.ProductDetailsDataRaw
import nl.alroren.api.greenfield.content.ProductRaw
import nl.alroren.data.greenfield.Offer
import nl.alroren.data.greenfield.Taxonomy
import nl.alroren.domain.ShoppingListItemId
import app.folder5.OfferDetailsData
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.ShoppingListItem
import y80.a_2

class Converters {
    companion object {
        // Returns the URL of the first resource whose selected image parses as a URL.
        private fun getImageUrl(resources: List<ImageData>, imageSelector: (ImageData) -> String): URL? =
            resources.firstNotNullOfOrNull { data ->
                try {
                    val imageUrl = URL(imageSelector(data))
                    imageUrl
                } catch (e: MalformedURLException) {
                    // Returning null makes firstNotNullOfOrNull move on to the next resource, so
                    // one bad entry does not fail the conversion. The result is null only when the
                    // list is empty or no entry parses.
                    a_2.a.l("failed to parse image url: $data", e)
                    null
                }
            }

        /**
         * Collects every product's taxonomies into one list and keeps duplicates. A null product
         * list gives an empty list, and entries without a name or an id are dropped. The id goes
         * through toInt() and back to a string, so an id that converts to the integer 12 is stored
         * as "12".
         */
        private fun List<ProductRaw>?.toTaxonomies(): List<Taxonomy> =
            orEmpty().flatMap { product ->
                product.taxonomies.orEmpty().map { taxonomy ->
                    taxonomy.name?.let { name ->
                        taxonomy.taxonomyId?.let { id ->
                            Taxonomy(
                                id = id.toInt().toString(),
                                name = name
                            )
                        }
                    }
                }.mapNotNull { it }
            }

        /**
         * A productId that matches no product falls back to the first product with a non-empty
         * resources list. If there is no such product, product is null and each field below takes
         * the offer-level value. The default selector picks the bigger image size.
         */
        fun OfferDetailsDataRaw.toOffer(
            productId: String? = null,
            imageSelector: (ImageData) -> String = { image -> image.bigger }
        ): Offer {
            // Prefer the requested product, otherwise the first product that has images.
            val product: ProductRaw? = productId?.let { id -> products.firstOrNull { it.productId == id } }
                ?: products.firstOrNull { product -> product.resources?.isNotEmpty() == true }

            // reference falls back to externalId and then to an empty string, but name uses
            // reference alone, so name is empty when only externalId is set. containsOtherProducts
            // is true for two or more products, and productIds skips products without an id.
            return Offer(
                reference = reference ?: externalId.orEmpty(),
                title = product?.title ?: title,
                description = product?.description ?: description,
                imageUrl = getImageUrl(product?.resources ?: resources, imageSelector),
                validFrom = Instant.parse(validFrom),
                validUntil = Instant.parse(validUntil),
                discountPrice = product?.discountPrice ?: samplePrice?.now,
                originalPrice = product?.regularPrice ?: samplePrice?.was,
                name = reference.orEmpty(),
                productUrl = product?.url ?: url,
                categoryName = badge?.text,
                containsOtherProducts = products.size > 1,
                productIds = products.map { it.productId }.filterNotNull(),
                retailerName = retailer?.name,
                retailerCategorySlug = retailer?.retailerCategorySlug,
                taxonomies = products.toTaxonomies(),
                isOnList = isOnList
            )
        }

        /**
         * Without an id, the OfferId is built from this product's reference with a null productId.
         * Prices come from the offer product whose productId equals id?.productId and are divided
         * by 100, so 199 becomes 1.99f. When id is null, only a product with a null productId
         * matches. The retailer logo's URL constructor throws MalformedURLException on a bad
         * address.
         */
        fun ProductDetailsDataRaw.toOfferDetailsData(
            id: OfferId? = null,
            offer: OfferDetailsDataRaw? = null
        ) = OfferDetailsData(
            id = id ?: OfferId(
                offerReference = reference.orEmpty(),
                productId = null
            ),
            title = title,
            subtitle = null,
            imageUrl = getImageUrl(resources) { it.biggest },
            originalPrice = offer?.products?.firstOrNull { it.productId == id?.productId }
                ?.regularPrice?.div(100.0f),
            discountPrice = offer?.products?.firstOrNull { it.productId == id?.productId }
                ?.discountPrice?.div(100.0f),
            description = description,
            brand = null,
            retailerName = offer?.retailer?.name,
            retailerId = offer?.retailer?.slug?.let { slug -> RetailerId(slug) },
            retailerLogoUrl = offer?.retailer?.logoMain?.big?.let { url -> URL(url) },
            retailerSlug = offer?.retailer?.slug,
            retailerCategoryName = offer?.retailer?.retailerCategoryName,
            retailerCategorySlug = null,
            validFrom = offer?.validFrom?.let { Instant.parse(it) },
            validUntil = offer?.validUntil?.let { Instant.parse(it) },
            logoMain = null,
            termsAndConditions = null,
            disclaimer = null,
            brochure = null,
            brochurePage = null,
            productUrl = offer?.url,
            labels = null,
            taxonomies = null,
            productId = ""
        )

        /**
         * Builds an entry that is not yet on the list, with quantity 1, an UNKNOWN item id and an
         * empty retailer slug. A null image URL or retailer name becomes an empty string.
         * Taxonomies are joined with "|" using each Taxonomy's string form.
         */
        fun Offer.toShoppingListItem(id: OfferId) = ShoppingListItem(
            title = title,
            imageUrl = imageUrl?.toString().orEmpty(),
            originalPrice = originalPrice,
            discountPrice = discountPrice,
            retailerName = retailerName.orEmpty(),
            retailerSlug = "",
            retailerCategorySlug = retailerCategorySlug.orEmpty(),
            validFrom = validFrom,
            validUntil = validUntil,
            taxonomies = taxonomies.joinToString("|"),
            itemOnList = false,
            quantity = 1,
            offerId = id,
            shoppingListItemId = ShoppingListItemId.UNKNOWN,
            shoppingListState = null
        )

        /**
         * Uses samplePrice values unchanged, without the division by 100 done in the
         * product-details variant. The OfferId takes the first product's id, or null when products
         * is empty, and validFrom and validUntil are always parsed.
         */
        @Throws(MalformedURLException::class)
        fun OfferDetailsDataRaw.toOfferDetailsData(): OfferDetailsData {
            val product = products.firstOrNull()
            return OfferDetailsData(
                id = OfferId(
                    offerReference = reference.orEmpty(),
                    product?.productId
                ),
                title = title,
                subtitle = null,
                imageUrl = getImageUrl(resources) { it.biggest },
                originalPrice = samplePrice?.was,
                discountPrice = samplePrice?.now,
                description = description,
                brand = null,
                retailerName = retailer?.name,
                retailerId = null,
                retailerLogoUrl = retailer?.logoMain?.big?.let { url -> URL(url) },
                retailerSlug = retailer?.slug,
                retailerCategoryName = retailer?.retailerCategoryName,
                retailerCategorySlug = retailer?.retailerCategorySlug,
                validFrom = Instant.parse(validFrom),
                validUntil = Instant.parse(validUntil),
                logoMain = null,
                termsAndConditions = null,
                disclaimer = null,
                brochure = null,
                brochurePage = null,
                productUrl = url,
                labels = null,
                taxonomies = null,
                productId = ""
            )
        }
    }
}
