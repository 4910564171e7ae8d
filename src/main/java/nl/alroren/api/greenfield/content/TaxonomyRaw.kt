package nl.alroren.api.greenfield.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A product taxonomy as the content API sends it. */
@Serializable
data class TaxonomyRaw(
    @SerialName("taxonomy_id") val taxonomyId: Int,
    val name: String,
)
