/*
 * Pairs a retailer page view payload with a type enum whose single value is serialized as the
 * string RetailerPageView.
 */
package nl.alroren.greenfield.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class RetailerPageView(
    @Json(name = "data")
    val data: RetailerPageViewData,
    @Json(name = "type")
    val type: RetailerPageViewType
) {

    /**
     * No generated adapter; Moshi's standard enum adapter reads and writes the Json name.
     */
    @JsonClass(generateAdapter = false)
    enum class RetailerPageViewType(private val value: String) {
        @Json(name = "RetailerPageView")
        RetailerPageView("RetailerPageView");
    }
}
