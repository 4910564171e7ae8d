// Stands for the banner ad SDK core's reader of a native template's values (the core is not in the tree):
// a template element names its value by valueType: an asset of the response ("title", "description",
// "image", "icon", "callToAction", "sponsoredBy", ...), an enrichment value, or a field of the raw element
// data; within a carousel item (parentElementId) the item's own field.
package retrieval

import ads.model.NativeAdResponseModel
import app.json.getStringOrNull

class NativeAdResponseModelValueRetriever(
    private val model: NativeAdResponseModel,
    var enrichment: Map<String, String>,
) {
    fun retrieveValue(valueType: String, parentElementId: Int?): String {
        if (parentElementId != null) {
            val item = model.ads.getOrNull(parentElementId)
            val value = when (valueType) {
                "title" -> item?.title
                "description", "body" -> item?.body
                "image" -> item?.image
                "callToAction" -> item?.callToAction
                "displayUrl" -> item?.displayUrl
                else -> null
            }
            if (value != null) return value
        }
        return when (valueType) {
            "none" -> ""
            "title" -> model.title
            "description" -> model.description
            "additionalDescription" -> model.additionalDescription
            "image" -> model.imageUrl
            "icon" -> model.iconUrl
            "sponsoredBy" -> model.sponsoredBy
            "callToAction" -> model.callToAction
            "clickUrl" -> model.clickUrl
            "price" -> model.price
            "salePrice" -> model.salePrice
            "address" -> model.address
            else -> enrichment[valueType] ?: getStringOrNull(model.containerData, valueType)
        } ?: ""
    }
}
