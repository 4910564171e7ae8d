/*
 * Holds serializable product search parameters with snake_case wire names; the companion builds
 * requests that filter only by external ids.
 */
package nl.alroren.api.greenfield.content

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductSearchRequest(
    val size: String = "64",
    val after: String? = null,
    @SerialName("brand_slug") val brandSlug: String? = null,
    @SerialName("external_id") val externalIds: List<String>? = null,
) {
    companion object {
        fun fromExternalId(externalId: String) = fromExternalIds(listOf(externalId))

        /**
         * Each id goes through UUID.fromString, so malformed input throws IllegalArgumentException
         * and valid ids are sent in lowercase canonical form.
         */
        fun fromExternalIds(externalIds: List<String>) =
            ProductSearchRequest(externalIds = externalIds.map { UUID.fromString(it).toString() })
    }
}
