/*
 * Bundles the optional search filters (document type, offer filter, retailer filter), each
 * defaulting to null so callers pass only the ones they use.
 */
package nl.alroren.greenfield.content.model

import search.DocType
import com.squareup.moshi.Json

data class SearchParameters(
    @Json(name = "doc_type")
    val docType: DocType? = null,
    @Json(name = "offer")
    val offer: OfferSearchParameters? = null,
    @Json(name = "retailer")
    val retailer: RetailerSearchParameters? = null
)
