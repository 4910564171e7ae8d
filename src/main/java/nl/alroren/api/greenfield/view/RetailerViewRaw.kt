package nl.alroren.api.greenfield.view

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Raw payload of a greenfield retailer view. */
@Serializable
data class RetailerViewRaw(
    val content: Content? = null,
    @SerialName("global-meta") val globalMeta: GlobalMeta? = null,
    @SerialName("view-meta") val viewMeta: ViewMeta? = null,
)
