/*
 * Describes an opened offer for analytics. All seven constructor fields take part in equality and
 * hashing, and toAnalyticsMap turns them into a flat string map with fixed tags for the event kind
 * and the OfferDetails screen. Price is held as a string, so it goes into the map exactly as
 * given.
 */
package app.analytics.events

import app.folder5.OfferId

class OfferAnalyticsParams(val id: OfferId, val name: String, val price: String, val brand: String, val description: String, val taxonomyId: String, val retailerName: String) : AnalyticsParams {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferAnalyticsParams) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (brand != other.brand) return false
        if (description != other.description) return false
        if (taxonomyId != other.taxonomyId) return false
        if (retailerName != other.retailerName) return false

        return true
    }

    override fun hashCode(): Int {
        // Unlike the folder params, hashes the whole id object, then folds in each string with a
        // factor of 31.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + taxonomyId.hashCode()
        result = 31 * result + retailerName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Offer(id=$id, name=$name, price=$price, brand=$brand, description=$description, taxonomyId=$taxonomyId, retailerName=$retailerName)"
    }

    /**
     * Category slots three to five carry taxonomyId, description and retailerName in that order;
     * item_category and slot two are constants.
     */
    override fun toAnalyticsMap(): Map<String, String> {
        return mapOf(
            "item_id" to id.value,
            "item_name" to name,
            "price" to price,
            "item_brand" to brand,
            "item_category" to "offer_open",
            "item_category2" to "google",
            "item_category3" to taxonomyId,
            "item_category4" to description,
            "item_category5" to retailerName,
            "item_category6" to "",
            "page_screen_name" to "OfferDetails"
        )
    }
}
